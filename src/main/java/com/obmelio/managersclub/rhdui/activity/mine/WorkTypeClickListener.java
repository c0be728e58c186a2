/*
 * Toggles one company type chip on the work experience screen. A checked chip is unchecked and
 * turned gray at once. An unchecked chip is checked and highlighted only if canAddCompanyType
 * allows it; otherwise a toast refuses. The position indexes the activity's companyTypes list, so
 * the list must keep its order while the chip is shown.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.view.View;
import android.widget.TextView;

import com.obmelio.managersclub.R;

class WorkTypeClickListener implements View.OnClickListener {

    final int position;
    final TextView tv;
    final RhdWorkExperienceActivity activity;

    WorkTypeClickListener(RhdWorkExperienceActivity activity, int position, TextView tv) {
        this.activity = activity;
        this.position = position;
        this.tv = tv;
    }
    @Override
    public void onClick(View v) {
        activity.companyTypes.get(position).getId();
        if (activity.companyTypes.get(position).isChecked()) {
            tv.setBackgroundResource(R.drawable.fuwu_zhiwei_work_type);
            tv.setTextColor(activity.getResources().getColor(R.color.gray));
            // Negating the flag always unchecks here, because this branch runs only for a checked
            // item.
            activity.companyTypes.get(position).setChacked(!activity.companyTypes.get(position).isChecked());
        } else {
            // Asked before the flag flips, so this chip is still unchecked when the limit is
            // tested.
            if (activity.canAddCompanyType()) {
                tv.setBackgroundResource(R.drawable.fuwu_zhiwei_item_place_salary_shape);
                // 选中
                tv.setTextColor(activity.getResources().getColor(R.color.fuwu_zhiwei_item_place_salary_stroke));
                activity.companyTypes.get(position).setChacked(!activity.companyTypes.get(position).isChecked());
            } else {
                // 不可再选
                activity.showShortToast("最多选择5项");
            }
        }
    }
}
