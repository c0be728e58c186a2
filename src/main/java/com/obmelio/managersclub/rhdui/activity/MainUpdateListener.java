/*
 * Umeng update listener for the main activity. onUpdateReturned receives the status and the
 * response but takes no action.
 */
package com.obmelio.managersclub.rhdui.activity;

import com.umeng.update.UpdateResponse;

class MainUpdateListener implements com.umeng.update.UmengUpdateListener {
    final RhdMainActivity activity;

    MainUpdateListener(RhdMainActivity activity1) {
        activity = activity1;
    }


    public void onUpdateReturned(int i, UpdateResponse updateresponse)
    {
    }

}
