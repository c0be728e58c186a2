/*
 * Applies the confirmed wheel-dialog choice to AnonymityJobwantedFragment. The picked entry's id
 * becomes salaryFilter, its area name is shown in salaryText, and the list reloads.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbeans.FuwuZhiweiFilterEntity;
import com.obmelio.managersclub.rhdui.dialog.WheelDialogCallback;
import com.obmelio.managersclub.utils.DictionaryUtils;

class AnonymityAreaFilterCallback implements WheelDialogCallback {
    final AnonymityJobwantedFragment fragment;

    AnonymityAreaFilterCallback(AnonymityJobwantedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogAction(int resId, int index, int subIndex) {
        switch (resId) {
            case R.id.fuwu_zhiwei_filter_ok:
                // index is the wheel position and must fall within the list from
                // DictionaryUtils.getScaleFilters(true). Any other dialog button id falls to
                // default and changes nothing.
                FuwuZhiweiFilterEntity fuwuZhiweiFilterEntity = (FuwuZhiweiFilterEntity) DictionaryUtils.getScaleFilters(true).get(index);
                String areaName = fuwuZhiweiFilterEntity.getArea_name();
                this.fragment.salaryFilter = fuwuZhiweiFilterEntity.getId();
                this.fragment.salaryText.setText(areaName);
                // cursor is cleared before onRefresh so the reload does not continue from the
                // previous cursor.
                this.fragment.cursor = null;
                this.fragment.onRefresh();
                break;
            default:
                break;
        }
    }
}
