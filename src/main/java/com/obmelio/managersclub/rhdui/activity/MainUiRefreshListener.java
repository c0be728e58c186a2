package com.obmelio.managersclub.rhdui.activity;

class MainUiRefreshListener implements com.obmelio.managersclub.rhdmanager.DataChangeListener
{

    final RhdMainActivity activity;

    MainUiRefreshListener(RhdMainActivity activity1)
    {
        super();
        activity = activity1;
    }


    /**
     * Any data change cancels the main activity's pending load task.
     */
    public void onDataChanged()
    {
        activity.cancelLoadTask();
    }

}
