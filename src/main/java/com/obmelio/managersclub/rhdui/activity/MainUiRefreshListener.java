/*
 * Adapts the DataChangeListener interface to the main activity by passing each onDataChanged call
 * straight to onSessionDataChanged, with no filtering or thread switch.
 */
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
     * Any data change refreshes the main activity's badges.
     */
    public void onDataChanged()
    {
        activity.onSessionDataChanged();
    }

}
