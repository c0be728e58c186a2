/*
 * Holds the views of one picker row, both the section label and the member content, so
 * CreateGroupAdapter can switch between them on a recycled view. It also keeps a reference to its
 * adapter.
 */
package com.obmelio.managersclub.rhdui.groups;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.widget.RhdImageView;

class CreateGroupViewHolder{
	
	final CreateGroupAdapter adapter;
	
	CreateGroupViewHolder(CreateGroupAdapter adapter) {
		this.adapter = adapter;
	}
	
	View contentLayout;
	ImageView selectImage;
	RhdImageView headImage;
	ImageView vipFlag;
	TextView nameText;
	TextView sessionLabel;
}
