/*
 * Holds the views of one row_contact row in the row's tag, so GroupMemberAdapter.getView can
 * rebind a recycled row without repeating findViewById.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.widget.RhdImageView;

class MemberViewHolder {

	View divider;
	TextView friendsNum;
	TextView header;
	View parentView;
	TextView number;
	ImageView newFlag;
	RhdImageView avatar;
	ImageView vipFlag;
	ImageView ownerFlag;
	TextView name;
	TextView company;
	Button inviteButton;

	MemberViewHolder() {
	}
}
