/*
 * Handles the article-info response for ZixunInfoActivity: a failure hides the loading view and
 * shows a network-error toast, while a success goes to runRequestTask with an
 * ArticleInfoResultHandler, which stores the article.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.information;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class ArticleInfoCallback implements ResponseListener<String> {
        final ZixunInfoActivity activity;

        ArticleInfoCallback(ZixunInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onError(String url, int errorCode) {
            activity.hideLoading();
            activity.showShortToast("网络错误");
        }

        @Override
        public void onSuccess(String tag, int statusCode, String response) {
            activity.runRequestTask(tag, response, new ArticleInfoResultHandler(this));
        }  
    }
