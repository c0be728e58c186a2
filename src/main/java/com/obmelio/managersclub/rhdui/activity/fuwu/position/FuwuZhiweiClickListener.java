/*
 * Click handler for the position screen that reacts only to the positive button, by hiding the
 * keyboard; clicks on any other view are ignored.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import android.view.View;

import com.obmelio.managersclub.R;

/**
 * 点击事件监听器
 */
class FuwuZhiweiClickListener implements View.OnClickListener {

    final FuwuZhiweiActivity activity;

    FuwuZhiweiClickListener(FuwuZhiweiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.positive_button:
                activity.hideKeyboard();
                break;

            default:
                break;
        }
    }
}
