/*
 * Holds the child views of one row_contact row, found once in NoFriendListAdapter.getView and
 * stored as the row's tag for reuse.
 */
package com.obmelio.managersclub.rhdui.contacts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.widget.RhdImageView;

class NoFriendViewHolder {
		View divider;

		TextView friendsNum;

		TextView header;

		View parentView;

		RhdImageView avatar;

		ImageView newFlag;

		TextView name;

		TextView number;
		
		TextView company;
		
		Button inviteButton;
	}
