/*
 * Timer task that triggers the list activity's refresh and then sets its loading flag, so later
 * loads do not schedule another refresh.
 */
package com.obmelio.managersclub.rhdbase;

import java.util.TimerTask;

class DelayedRefreshTask extends TimerTask {
    final ActivityListLoadTask task;
    DelayedRefreshTask(ActivityListLoadTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        task.activity.onRefresh();
        task.activity.loading = true;
    }
}
