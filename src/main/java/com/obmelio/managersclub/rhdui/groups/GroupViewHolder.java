/*
 * Holds the views of one group_result_item row plus the adapter that built it, stored as the row
 * tag for reuse.
 */
package com.obmelio.managersclub.rhdui.groups;

import android.view.View;
import android.widget.TextView;

import com.obmelio.managersclub.widget.RhdImageView;

public class GroupViewHolder {
	final GroupListAdapter adapter;

	TextView titleText;

	View parentView;

	RhdImageView icon;

	TextView groupName;

	TextView userCount;

	TextView lastMessage;

	public GroupViewHolder(GroupListAdapter adapter) {
		this.adapter = adapter;
	}
}
