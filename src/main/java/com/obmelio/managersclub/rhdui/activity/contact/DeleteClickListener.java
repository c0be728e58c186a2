/*
 * Click handler for the delete button of one member row. It forwards the position captured when
 * the row was bound to the adapter's OnDeleteItemListener, and does nothing if none is set.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import android.view.View;

class DeleteClickListener implements android.view.View.OnClickListener {

    final GroupMemberAdapter adapter;
    final int position;

    DeleteClickListener(GroupMemberAdapter contactadapter, int i) {
        this.adapter = contactadapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null)
            adapter.listener.onDeleteItem(position);
    }
}
