/*
 * Toggles a brand's checked flag when its row in the brand list is tapped, and refuses to check a
 * sixth brand while checkedCount is 5. After each toggle it redraws the list through brandAdapter,
 * records the tapped brand name as brandKeyword, and calls updateCheckedBrands to refresh the
 * activity's checked state.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;


/**
 * 项目点击监听器
 */
class BrandItemClickListener implements OnItemClickListener {

    final FuwuZhiweiBrandListActivity activity;

    BrandItemClickListener(FuwuZhiweiBrandListActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!activity.brands.get(position).getIsCheck()) {
            // The limit only guards checking; unchecking is never refused, so a full set of five
            // can still shrink.
            if (activity.checkedCount == 5) {
                activity.showShortToast("最多选择五个");
                return;
            }
            activity.brands.get(position).setIsCheck(
                    !activity.brands.get(position).getIsCheck());
            activity.brandAdapter.notifyDataSetChanged();
            activity.brandKeyword = activity.brands.get(position).getBrand_name();
            activity.updateCheckedBrands();
        } else {
            activity.brands.get(position).setIsCheck(
                    !activity.brands.get(position).getIsCheck());
            activity.brandAdapter.notifyDataSetChanged();
            activity.brandKeyword = activity.brands.get(position).getBrand_name();
            activity.updateCheckedBrands();
        }
    }
}
