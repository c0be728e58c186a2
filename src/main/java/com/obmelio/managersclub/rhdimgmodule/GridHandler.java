/*
 * Main-thread handler owned by ImageGridActivity and passed to its adapter; a message whose what
 * is 0 shows a short toast carrying the activity's maxCount.
 */
package com.obmelio.managersclub.rhdimgmodule;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class GridHandler extends Handler {
    final ImageGridActivity activity;

    GridHandler(ImageGridActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored.
        switch (msg.what) {
            case 0:
                Toast.makeText(activity,
                        String.format("最多选择%d张图片",activity.maxCount),
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
