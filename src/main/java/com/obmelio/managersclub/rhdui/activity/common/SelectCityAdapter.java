/*
 * Adapter of plain name strings for both picker columns. It reuses row views through
 * CityViewHolder and can give each newly inflated row a background drawable.
 */
package com.obmelio.managersclub.rhdui.activity.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;

public class SelectCityAdapter extends RhdBaseListAdapter<String> {
	/**
	 * -1 means no background. The value is applied only when a row is inflated, so it must be set
	 * before rows are created.
	 */
	private int backgroundRes = -1;
	final RhdSelectCityActivity activity;

	public SelectCityAdapter(RhdSelectCityActivity   activity) {
		this.activity = activity;
	}

	@Override
	protected View newView(int position, View convertView, ViewGroup parent, int viewType) {

		final CityViewHolder holder;
		if (convertView == null) {
			holder = new CityViewHolder();
			convertView = getInflater(parent.getContext()).inflate(
				R.layout.select_city_item, parent, false);
			holder.label = (TextView) convertView.findViewById(R.id.select_city_item_text);
			if(backgroundRes != -1) {
				convertView.setBackgroundResource(backgroundRes);
			}
			convertView.setTag(holder);
		} else {
			// A recycled row carries the holder stored in its tag when it was first inflated, so
			// no findViewById is needed.
			holder = (CityViewHolder) convertView.getTag();
		}

		String item = getItemAt(position);
		if (item != null) {
			holder.label.setText(item);
		}
		return convertView;
	}

	public void setBackgroundRes(int backgroundRes) {
		this.backgroundRes = backgroundRes;
	}
}
