/*
 * Holds the child views of one group row so GroupAdapter can rebind a recycled row without
 * repeated lookups.
 */
package com.obmelio.managersclub.rhdui.contacts;

import android.view.View;
import android.widget.TextView;

import com.obmelio.managersclub.widget.RhdImageView;

public class GroupViewHolder {

    final GroupAdapter adapter;

    public GroupViewHolder(GroupAdapter adapter) {
        this.adapter = adapter;
    }

    View itemBackground;
    RhdImageView avatar;
    TextView titleText;
    TextView descriptionText;
}
