/*
 * Holds references to the child views of one contact row, such as divider, header, avatar, flags,
 * text fields and invite button, with no behaviour of its own.
 */
package com.obmelio.managersclub.rhdui.contacts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.widget.RhdImageView;

class ContactViewHolder {
		View divider;

		TextView friendsNum;

		TextView header;

		View parentView;

		RhdImageView avatar;

		ImageView vipFlag;

		TextView name;

		TextView number;

		ImageView newFlag;
		
		TextView company;
		
		TextView friendType;
		
		Button inviteButton;
	}
