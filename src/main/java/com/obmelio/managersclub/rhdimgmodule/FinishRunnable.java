/*
 * Final step of the submit flow: on the UI thread it hides the loading indicator, returns
 * RESULT_OK and closes the grid activity.
 */
package com.obmelio.managersclub.rhdimgmodule;

import android.app.Activity;

class FinishRunnable implements Runnable {
    final SaveSelectedRunnable saveTask;

    FinishRunnable(SaveSelectedRunnable saveTask){
        super();
        this.saveTask = saveTask;
    }

    @Override
    public void run() {
        saveTask.activity.hideLoading();
        saveTask.activity.setResult(Activity.RESULT_OK);
        saveTask.activity.finish();
    }
}
