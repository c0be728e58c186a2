/*
 * On confirm, takes the entry at index1 from the "公司类型" dictionary list. Its id is stored as a
 * string in positionNature and its value is shown in positionNatureText; other actions do nothing.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbeans.Entity;
import com.obmelio.managersclub.rhdui.dialog.WheelDialogCallback;
import com.obmelio.managersclub.utils.DictionaryUtils;

class CompanyTypePickListener implements WheelDialogCallback {
	final FuwuZhiweiSendActivity activity;

	CompanyTypePickListener(FuwuZhiweiSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogAction(int action, int index1, int index2) {
		switch (action) {
		case R.id.fuwu_zhiwei_filter_ok:
			// index1 must be within that dictionary list's size, or get throws.
			Entity entity = (Entity) DictionaryUtils.getJsonEntities(activity, "公司类型").get(index1);
			activity.positionNature = String.valueOf(entity.getId());
			String content = entity.getValue();
			activity.positionNatureText.setText(content);
			break;
		default:
			break;
		}
	}

}
