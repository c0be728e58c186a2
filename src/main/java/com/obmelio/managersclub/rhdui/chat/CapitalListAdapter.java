/*
 * Fills one list row per funding entry, reusing inflated rows through a holder kept in each row's
 * tag. A row shows the joined industry names, an amount with its currency name, the contributor or
 * an anonymous label, the creation date and a deleted marker. Item storage, inflation and the call
 * into newView come from the base list adapter.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.FuwuCapitalEntity;
import com.obmelio.managersclub.utils.DateUtils;
import com.obmelio.managersclub.utils.DictionaryUtils;

import java.io.Serializable;

public class CapitalListAdapter extends RhdBaseListAdapter<FuwuCapitalEntity> {
	
	public CapitalListAdapter() {
		super();
	}

	@Override
	protected View newView(int position, View convertView, ViewGroup parent, int type) {

		CapitalViewHolder holder;
		// A new row is inflated and its child views are looked up once. Recycled rows reuse the
		// holder stored in the tag, so findViewById runs only when a row is first created.
		if (convertView == null) {
			holder = new CapitalViewHolder();
			convertView = getInflater(parent.getContext()).inflate(R.layout.activity_find_capital_list_item, parent, false);
			holder.areaText = (TextView) convertView.findViewById(R.id.find_capital_area_text);
			holder.moneyText = (TextView) convertView.findViewById(R.id.find_capital_money_text);
			holder.contributorText = (TextView) convertView.findViewById(R.id.find_capital_contributor_text);
			holder.timeText = (TextView) convertView.findViewById(R.id.find_capital_time);
			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.capital_is_del);
			convertView.setTag(holder);
		} else {
			holder = (CapitalViewHolder) convertView.getTag();
		}
		
		// The item is type-checked before the cast. If it is not a funding entity, the row is
		// returned unchanged.
		Serializable object = getItemAt(position);
		if (object instanceof FuwuCapitalEntity) {
			FuwuCapitalEntity capital = (FuwuCapitalEntity) object;

			String industry = capital.getIndustry();
			if (industry != null) {
				holder.areaText.setText(DictionaryUtils.joinIndustryNames(industry));
			}
			
			String isAnonymous = capital.getIs_anonymous();
			String realName = capital.getReal_name();
			// The real name appears only when is_anonymous is exactly "0" and a name exists. A
			// null flag, any other flag value or a missing name shows the anonymous label.
			if(isAnonymous != null && isAnonymous.equals("0") && realName != null){
				holder.contributorText.setText(realName);
			}else{
				holder.contributorText.setText("匿名");
			}
			
			// 根据单位，设置金额显示文字
			String money = capital.getMoney();
			if (money != null) {
				// Money is shown as a count of ten-thousands: money "50" becomes "50万" followed by
				// whatever name the dictionary returns for money_unit.
				holder.moneyText.setText(money + "万" + DictionaryUtils.getCurrencyName(capital.getMoney_unit()));
			}

			String updateTime = capital.getCreate_time();
			if (updateTime != null) {
				// Only the date part of create_time is shown.
				holder.timeText.setText(DateUtils.formatDateOnly(updateTime));
			}
			
			String is_del = capital.getIs_del();
			// Comparing from the literal keeps a null is_del from throwing. Only "1" shows the
			// marker; anything else hides it with GONE so it takes no space.
			if("1".equals(is_del)){
				holder.deleteIcon.setVisibility(View.VISIBLE);
			}else{
				holder.deleteIcon.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

}
