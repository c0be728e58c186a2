/*
 * Caches the clickable row root and the avatar, VIP badge, title and company views of one search
 * result, so SearchFriendAdapter looks them up once per inflated layout.
 */
package com.obmelio.managersclub.rhdui.groups;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.widget.RhdImageView;

public class SearchFriendViewHolder{
	
	final SearchFriendAdapter adapter;
	
	public SearchFriendViewHolder(SearchFriendAdapter adapter) {
		this.adapter = adapter;
	}
	View itemView;
	RhdImageView headImage;
	ImageView vipFlag;
	TextView titleText;
	TextView companyText;
}
