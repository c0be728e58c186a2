/*
 * Receives the reply to a friend and group search in RhdQZSearchGroupOrFriendActivity. An error
 * reports the code, hides the loading indicator and stops the list's refresh. A reply goes to
 * runRequestTask with SearchFriendResultCallback.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class SearchFriendCallback implements ResponseListener<String>{
    
    final RhdQZSearchGroupOrFriendActivity activity;
    
    SearchFriendCallback(RhdQZSearchGroupOrFriendActivity activity){
        
        this.activity = activity;
    }

    @Override
    public void onError(String reqTag, int errorNo) {
        
        activity.onRequestError(errorNo);
        activity.hideLoading();
        activity.resultList.stopRefresh();
    }

    @Override
    public void onSuccess(String reqTag, int statusCode, String jsonResult) {
        
        activity.runRequestTask(reqTag, jsonResult, new SearchFriendResultCallback(this));
    }

}
