/*
 * Adapts trade records into rows showing the jifen amount, content and creation time. The amount's
 * colour and an indicator icon depend on the record's CType. Rows are reused through
 * TradeRecordViewHolder.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.RhdTradeRecordEntity;
import com.obmelio.managersclub.utils.DateUtils;

public class TradeRecordAdapter extends RhdBaseListAdapter<RhdTradeRecordEntity> {
	final RhdShopRecordsActivity activity;
	
	public TradeRecordAdapter(RhdShopRecordsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected View newView(int position, View convertView, ViewGroup parent,
			int viewType) {
		TradeRecordViewHolder holder;
		// A new row is inflated once and its holder stored in the tag; recycled rows read the
		// holder back.
		if (convertView == null) {
			holder = new TradeRecordViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.shop_record_item, parent, false);
			holder.integralView = (TextView) convertView
					.findViewById(R.id.shop_record_integral);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.shop_record_item_title);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.shop_record_item_time);
			holder.indicatorView = (ImageView) convertView
					.findViewById(R.id.shop_record_item_indicator);
			
			convertView.setTag(holder);
		} else {
			holder = (TradeRecordViewHolder) convertView.getTag();
		}
		RhdTradeRecordEntity entity = getItemAt(position);
		// A null record leaves the row as it was, so a recycled row keeps its old content.
		if (entity != null) {
			holder.integralView.setText(entity.getJifen());
			holder.titleView.setText(entity.getContent());
			// create_time is parsed as a date-time and reformatted with a year, month, day pattern
			// plus hours and minutes.
			String dataStr = DateUtils.formatDate(DateUtils.parseDateTime(entity.getCreate_time()),
					"yyyy年MM月dd日 HH:mm");
			holder.timeView.setText(dataStr);
			String cTyep = entity.getCType();
			// CType "1" uses the sui_head_bg colour and shows the indicator; "2", "3" and "4"
			// share the fixed blue and hide it. Any other value sets neither, so colour and
			// visibility stay as they were from the row's last use.
			if ("1".equals(cTyep)) {
				holder.integralView.setTextColor(parent.getContext().getResources()
						.getColor(R.color.sui_head_bg));
				holder.indicatorView.setVisibility(View.VISIBLE);
			} else if ("2".equals(cTyep)) {
				holder.integralView.setTextColor(Color
						.parseColor("#53A4F3"));
				holder.indicatorView.setVisibility(View.GONE);
			} else if ("3".equals(cTyep)) {
				holder.integralView.setTextColor(Color
						.parseColor("#53A4F3"));
				holder.indicatorView.setVisibility(View.GONE);
			} else if ("4".equals(cTyep)) {
				holder.integralView.setTextColor(Color
						.parseColor("#53A4F3"));
				holder.indicatorView.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
}
