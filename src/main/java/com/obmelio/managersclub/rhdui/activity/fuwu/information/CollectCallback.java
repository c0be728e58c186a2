/*
 * Receives the collect response for ZixunInfoActivity: both outcomes hide the loading view started
 * by the collect tap; an error shows a network-error toast, and a success goes to runRequestTask
 * with a CollectResultHandler.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.information;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class CollectCallback implements ResponseListener<String> {
        final ZixunInfoActivity activity;

        CollectCallback(ZixunInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onError(String url, int errorCode) {
            activity.hideLoading();
            activity.showShortToast("网络错误");
        }

        @Override
        public void onSuccess(String tag, int statusCode, String response) {
            activity.hideLoading();
            activity.runRequestTask(tag, response, new CollectResultHandler(this));
        }

    }
