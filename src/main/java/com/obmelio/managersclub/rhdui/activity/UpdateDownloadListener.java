/*
 * Download listener for the update. When the download ends, it replaces the supplied TextView's
 * text with a fixed message; start and progress events are ignored.
 */
package com.obmelio.managersclub.rhdui.activity;

import android.widget.TextView;

class UpdateDownloadListener implements com.umeng.update.UmengDownloadListener {
    final RhdMainActivity activity;
    final TextView view;

    UpdateDownloadListener(RhdMainActivity activity1,TextView textview)
    {
        super();
        activity = activity1;
        view = textview;
    }


    public void OnDownloadEnd(int i, String s) {
        view.setText("正在下载, 请完成版本更新");


    }


    public void OnDownloadStart() {


    }


    public void OnDownloadUpdate(int i) {

    }



}
