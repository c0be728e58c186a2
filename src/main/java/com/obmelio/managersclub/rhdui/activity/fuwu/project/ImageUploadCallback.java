/*
 * The ErrorCallback receives every upload outcome in onError: status 200 sends the body to
 * runRequestTask with an ImageUploadResultCallback, and any other status posts an
 * UploadFailureRunnable to the UI thread.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.project;

import com.obmelio.managersclub.rhdnetwork.ErrorCallback;

class ImageUploadCallback implements ErrorCallback {
    final SendProjectActivity activity;

    ImageUploadCallback( SendProjectActivity activity ) {
        this.activity = activity;
    }
    @Override
    public void onError( int state, String result ) {
        if ( state == 200 ) {
            activity.runRequestTask( null, result, new ImageUploadResultCallback( this ) );
        } else {
            activity.runOnUiThread( new UploadFailureRunnable( this, state ) );
        }
    }
}
