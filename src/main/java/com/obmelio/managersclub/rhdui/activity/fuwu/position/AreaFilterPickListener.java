/*
 * Handles the confirm action of a one-wheel picker: index1 selects an entry from the scale filter
 * list. The entry's id is stored in the activity's payment field, and its area name is shown in
 * salaryView.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbeans.FuwuZhiweiFilterEntity;
import com.obmelio.managersclub.rhdui.dialog.WheelDialogCallback;
import com.obmelio.managersclub.utils.DictionaryUtils;

class AreaFilterPickListener implements WheelDialogCallback {
	final FuwuZhiweiSendActivity activity;

	AreaFilterPickListener(FuwuZhiweiSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogAction(int action, int index1, int index2) {
		switch (action) {
		case R.id.fuwu_zhiwei_filter_ok:
			// 处理第一级选项
			FuwuZhiweiFilterEntity entity = (FuwuZhiweiFilterEntity) DictionaryUtils
					.getScaleFilters(false).get(index1);
			String content = entity.getArea_name();
			activity.payment = entity.getId();
			activity.salaryView.setText(content);
			break;
		// Any other action, such as cancel, reaches this branch and leaves the activity unchanged.
		default:
			break;
		}

	}

}
