/*
 * Feeds a ListView with brand rows grouped by initial letter, showing a letter header only on the
 * first row of each group and a check image that follows each brand's check flag. Sections are
 * character codes: getSectionForPosition returns a row's first initial character, and
 * getPositionForSection finds the first row whose upper-cased initial matches it. getView combines
 * the two to decide whether a row shows its header. Rows sharing an initial must be adjacent, or a
 * group is split and only its earliest row gets a header.
 */
package com.obmelio.managersclub.widget.sidebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbeans.BrandEntity;

import java.util.List;

/**
 * 自定义Adapter，使ListView中的数据显示到TextView上
 */
public class BrandAdapter extends BaseAdapter implements SectionIndexer{
	private Context context;	
	private List<BrandEntity> brands = null;
	private int selectedPosition = -1;// 选中的位置
	
	public BrandAdapter(Context context, List<BrandEntity> data) {
		this.context = context;
		this.brands = data;
	}

	@Override
	public int getCount() {
		return this.brands.size();
	}

	@Override
	public Object getItem(int position) {
		return this.brands.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section){
		// Linear scan, so each call costs time proportional to the list size, and it returns -1
		// when no row matches. Every initial must be non-empty, or charAt(0) throws.
		for (int i = 0; i < getCount(); i++){
			String sortStr = brands.get(i).getInitial();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section){
				return i;
			}
		}
		return -1;
    }

	@Override
	public int getSectionForPosition(int position){
		return brands.get(position).getInitial().charAt(0);
    }
	
	@Override
	public Object[] getSections(){
		return null;
    }
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {		
		ViewHolder holder = null;
		final BrandEntity mContent = brands.get(position);

		// A new row is inflated only when no recycled view is offered; a recycled row reuses the
		// holder stored in its tag and skips the lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.selectbranditem, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
			holder.checkView = (ImageView) convertView.findViewById(R.id.city_duigou);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Example: initials A, A, B give section 65 for row 1, whose first match is row 0, so row
		// 1 hides its header while row 2 shows B.
		int sectionPosition = getPositionForSection(getSectionForPosition(position));
		if (position == sectionPosition) {//指定位置显示首字母
			holder.catalogView.setVisibility(View.VISIBLE);
			holder.catalogView.setText(mContent.getInitial());
		} else {
			holder.catalogView.setVisibility(View.GONE);
		}

		holder.titleView.setText(this.brands.get(position).getBrand_name());	
		if(mContent.getIsCheck()){
			holder.checkView.setImageResource(R.drawable.choes_btn_press);
		}else{
			holder.checkView.setImageResource(R.drawable.chose_btn);
		}	
		return convertView;
	}
}
