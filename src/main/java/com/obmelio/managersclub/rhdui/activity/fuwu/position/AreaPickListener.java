/*
 * Handles confirm on a two-wheel province/city picker. index1 picks a province from areas, and
 * index2 picks a city from that province's city list. The pair is added to the activity as a
 * SelectedArea, and all place tags are then redrawn.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbeans.FuwuZhiweiFilterEntity;
import com.obmelio.managersclub.rhdui.dialog.WheelDialogCallback;
import com.obmelio.managersclub.utils.DictionaryUtils;

import java.util.List;

class AreaPickListener implements WheelDialogCallback {
	final FuwuZhiweiSendActivity activity;
	final List      areas;

	AreaPickListener(FuwuZhiweiSendActivity activity, List areas) {
		this.activity = activity;
		this.areas = areas;
	}

	@Override
	public void onDialogAction(int action, int index1, int index2) {
		switch (action) {
		case R.id.fuwu_zhiwei_filter_ok:
			// 处理第一级选项
			String provinceName = ((FuwuZhiweiFilterEntity) areas.get(index1))
					.getArea_name();
			activity.province = ((FuwuZhiweiFilterEntity) areas.get(index1))
					.getId();
			// The city list is fetched again from the chosen province id, so index2 must be in
			// range for this list. ProvinceScrollListener fills the second wheel from getAreaNames
			// with the same id.
			List<FuwuZhiweiFilterEntity> citys = DictionaryUtils
					.getAreaFilters(
							((FuwuZhiweiFilterEntity) areas.get(index1)).getId(), 0);

			// 处理第二级选项
			String cityName = citys.get(index2).getArea_name();
			activity.city = citys.get(index2).getId();

			activity.selectedPlaces.add(new SelectedArea(activity, cityName,
					provinceName, activity.city, activity.province));
			// Clearing before re-adding keeps one tag view per stored area. The "province city"
			// label built here must match the one AreaTagRemoveListener compares against.
			activity.placesWrapView.removeAllViews();
			for (SelectedArea area : activity.selectedPlaces) {
				activity.addPlaceView(area.getProvinceName() + " " + area.getCityName());
			}
			break;
		default:
			break;
		}

	}
}
