/*
 * Click listener for share buttons that maps each view id to a share action on the base activity.
 * Both WeChat ids lead to shareWechat, and both message ids lead to shareSms. The in-app share and
 * publish actions run only when checkUserStatus returns true, and all other ids are ignored.
 */
package com.obmelio.managersclub.rhdbase;

import android.view.View;

import com.obmelio.managersclub.R;

class ShareClickListener implements View.OnClickListener{
    final RhdBaseActivity activity;
    ShareClickListener(RhdBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.share_wechat:
            case R.id.share_wechat_line_3:
                activity.shareWechat();
                break;
            case R.id.share_wechat_moment:
                activity.shareWechatMoments();
                break;
            case R.id.share_massage:
            case R.id.share_massage_line_3:
                activity.shareSms();
                break;
            case R.id.share_sina:
                activity.shareWeibo();
                break;
            case R.id.share_obmelio:
                if (activity.checkUserStatus())
                    activity.shareToApp();
                break;
            case R.id.share_piazza:
                if (activity.checkUserStatus())
                    activity.publishMessage();
                break;
        }
    }
}
