/*
 * Stores the area chosen in the wheel dialog on RecommendMyselfActivity. Its id goes into payment
 * and, when an entity is loaded, into the entity, and its name is shown in salaryText. No reload
 * happens here.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbeans.FuwuZhiweiFilterEntity;
import com.obmelio.managersclub.rhdui.dialog.WheelDialogCallback;
import com.obmelio.managersclub.utils.DictionaryUtils;

class RecommendAreaFilterCallback implements WheelDialogCallback {
    final RecommendMyselfActivity activity;

    RecommendAreaFilterCallback(RecommendMyselfActivity recommendMyselfActivity) {
        this.activity = recommendMyselfActivity;
    }

    @Override
    public void onDialogAction(int resId, int index, int subIndex) {
        switch (resId) {
            case R.id.fuwu_zhiwei_filter_ok:
                FuwuZhiweiFilterEntity fuwuZhiweiFilterEntity = (FuwuZhiweiFilterEntity) DictionaryUtils.getScaleFilters(true).get(index);
                String areaName = fuwuZhiweiFilterEntity.getArea_name();
                this.activity.payment = fuwuZhiweiFilterEntity.getId();
                this.activity.salaryText.setText(areaName);
                // salaryText switches to the normal text color once a value is chosen; only the OK
                // button id reaches this code.
                this.activity.salaryText.setTextColor(this.activity.getResources().getColor(R.color.sui_bottom_txt_normal));
                // entity may be null, in which case only payment keeps the choice.
                if (this.activity.entity != null) {
                    this.activity.entity.setPayMent(this.activity.payment);
                }
                break;
        }
    }
}
