/*
 * Caches the header text and the friend and group sub-layouts of one result row.
 * FriendGroupAdapter shows one of the three on each bind and passes the holder to its click
 * listeners.
 */
package com.obmelio.managersclub.rhdui.groups;

import android.view.View;
import android.widget.TextView;

import com.obmelio.managersclub.widget.RhdImageView;

public class FriendGroupViewHolder{
	final FriendGroupAdapter adapter;
	public FriendGroupViewHolder(FriendGroupAdapter adapter) {
		this.adapter = adapter;
	}
	TextView headerText; 
	
	View friendItem;
	RhdImageView friendIcon;
	TextView friendNameText;
	TextView friendCompanyText;
	
	View groupItem;
	RhdImageView groupIcon;
	TextView groupNameText;
	TextView groupMemberCount;
	TextView groupLastMessage;
}
