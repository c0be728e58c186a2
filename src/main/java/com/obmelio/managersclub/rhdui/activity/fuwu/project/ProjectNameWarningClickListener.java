/*
 * Confirm-button handler for the name-length warning shown by ProjectNameWatcher; it only
 * dismisses the dialog on that watcher's activity.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.project;

import android.view.View;

class ProjectNameWarningClickListener implements View.OnClickListener {
    final ProjectNameWatcher watcher;

    ProjectNameWarningClickListener( ProjectNameWatcher watcher ) {
        this.watcher = watcher;
    }
    @Override
    public void onClick( View v ) {
        watcher.activity.dismissDialog();
    }
}
