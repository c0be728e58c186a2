/*
 * Binds selectable entities to rows that show their value and a check image, whose drawable
 * follows isSelected. A SelectViewHolder stored as the view tag is reused across binds.
 */
package com.obmelio.managersclub.rhdui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.Entity;

public class SelectListAdapter extends RhdBaseListAdapter<Entity> {

	@Override
	protected View newView(int position, View convertView,
			ViewGroup parent, int viewType) {
		Entity entity = items.get(position);
		SelectViewHolder vh = null;
		if (convertView == null) {
			convertView = getInflater(parent.getContext()).inflate(
					R.layout.select_item_layout, parent, false);
			vh = new SelectViewHolder();
			vh.text = (TextView) convertView.findViewById(R.id.select_item_text);
			vh.checkImage = (ImageView) convertView.findViewById(R.id.select_check_img);
			convertView.setTag(vh);
		} else {
			vh = (SelectViewHolder) convertView.getTag();
		}
		// A null value leaves whatever text the recycled view already had.
		if(entity.getValue() != null){
			vh.text.setText(entity.getValue());
		}
		// Selection is read from the entity on each bind, so a changed selection appears only
		// after the entity is updated and the adapter redraws.
		if(entity.isSelected()){
			vh.checkImage.setImageResource(R.drawable.choes_btn_press);
		}else{
			vh.checkImage.setImageResource(R.drawable.chose_btn);
		}
		
		return convertView;
	}
}
