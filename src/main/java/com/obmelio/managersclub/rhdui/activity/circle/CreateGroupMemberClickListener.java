/*
 * Toggles the selection of a member row in the create-group list when that row is tapped.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.view.View;
import android.widget.AdapterView;

import com.obmelio.managersclub.rhdbeans.RhdCreateGroupMembersEntity;

class CreateGroupMemberClickListener implements AdapterView.OnItemClickListener {
    final RhdCreateGroupActivity activity;

    CreateGroupMemberClickListener(RhdCreateGroupActivity rhdcreategroupactivity) {
        activity = rhdcreategroupactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {
        // Only member entities toggle, so header and other rows are ignored. The click position
        // counts header views, so subtracting them gives the adapter index: position 3 with one
        // header toggles index 2.
        if (activity.listView.getAdapter().getItem(position) instanceof RhdCreateGroupMembersEntity) {
            int selectedPosition = position - activity.listView.getHeaderViewsCount();
            activity.adapter.toggleSelection(selectedPosition);
        }
    }
}
