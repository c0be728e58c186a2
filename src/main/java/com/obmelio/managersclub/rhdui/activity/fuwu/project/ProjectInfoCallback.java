/*
 * Network listener for ProjectInfoActivity's project request: every error shows the same toast
 * whatever the tag or state, and each successful reply goes with its action to runRequestTask,
 * parsed by ProjectInfoResultCallback.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.project;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class ProjectInfoCallback implements ResponseListener<String> {
    final ProjectInfoActivity activity;

    ProjectInfoCallback( ProjectInfoActivity activity ) {
        this.activity = activity;
    }
    @Override
    public void onError( String tag, int state ) {
        activity.showShortToast( "网络错误" );
    }
    @Override
    public void onSuccess( String action, int state, String result ) {
        activity.runRequestTask( action, result, new ProjectInfoResultCallback( this ) );
    }
}
