/*
 * Handles the confirm button of the area wheel picker on the profile screen. The chosen row is
 * looked up in the scale filter list. That entry's id is stored on the activity as pendingTag, and
 * its name is shown in salaryText in the normal text colour. Any other dialog action does nothing.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import java.util.List;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbeans.FuwuZhiweiFilterEntity;
import com.obmelio.managersclub.rhdui.dialog.WheelDialogCallback;
import com.obmelio.managersclub.utils.DictionaryUtils;

class AreaPickerCallback implements WheelDialogCallback {
    final RhdMyProfileActivity activity;

    AreaPickerCallback(RhdMyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogAction(int action, int type, int currentItem) {
        switch (action) {
            case R.id.fuwu_zhiwei_filter_ok: {
                // The list is fetched again here, so currentItem is used directly as an index into
                // it; an index past the end throws.
                List<?> list = DictionaryUtils.getScaleFilters(true);
                FuwuZhiweiFilterEntity entity = (FuwuZhiweiFilterEntity) list.get(currentItem);
                String txt = entity.getArea_name();
                activity.pendingTag = entity.getId();

                activity.salaryText.setText(txt);
                activity.salaryText.setTextColor(activity.getResources().getColor(R.color.sui_bottom_txt_normal));
                break;
            }
            default:
                break;
        }
    }
}
