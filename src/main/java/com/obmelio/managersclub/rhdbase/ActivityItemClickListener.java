/*
 * Forwards each list item click to the owning list activity's onItemClick with the same parent,
 * view, position and id.
 */
package com.obmelio.managersclub.rhdbase;

import android.view.View;
import android.widget.AdapterView;

class ActivityItemClickListener implements AdapterView.OnItemClickListener{
    final RhdBaseListActivity activity;
    ActivityItemClickListener(RhdBaseListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onItemClick(parent, view, position, id);
    }
}
