/*
 * Keeps the city wheel in step with the province wheel. Each time the province wheel changes, the
 * city names of the newly selected province replace the second wheel's adapter.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import com.obmelio.managersclub.rhdbeans.FuwuZhiweiFilterEntity;
import com.obmelio.managersclub.rhdui.dialog.CountryWheelAdapter;
import com.obmelio.managersclub.utils.DictionaryUtils;

import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class ProvinceScrollListener implements OnWheelChangedListener {
	final FuwuZhiweiSendActivity activity;
	final List      areas;

	ProvinceScrollListener(FuwuZhiweiSendActivity activity, List areas) {
		this.activity = activity;
		this.areas = areas;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int index2) {
		// The third argument is the wheel's new item index, so it picks the province now shown
		// from areas.
		List<String> citys = DictionaryUtils.getAreaNames(
				((FuwuZhiweiFilterEntity) areas.get(index2)).getId(), 0);
		activity.wheelDialog
				.setSecondAdapter(new CountryWheelAdapter(activity, citys));
	}

}
