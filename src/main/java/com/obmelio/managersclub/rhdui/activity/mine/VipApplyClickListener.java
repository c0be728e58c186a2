/*
 * Handles the two buttons of the VIP apply dialog. The negative button sends the VIP application
 * through RhdApiClient with the activity's callback and class tag, and the positive button just
 * dismisses the dialog.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;

class VipApplyClickListener implements View.OnClickListener {

    final RhdVipApplyActivity activity;

    VipApplyClickListener(RhdVipApplyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Clicks on views with any other id are ignored.
        switch (v.getId()) {
            case R.id.negative_button:
                RhdApiClient.getInstance().applyVip(activity.callback, RhdVipApplyActivity.simpleName);
                break;
            case R.id.positive_button:
                activity.dismissDialog();
                break;
        }
    }
}
