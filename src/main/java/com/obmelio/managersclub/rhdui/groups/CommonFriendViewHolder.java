/*
 * Caches the views of one common-friend row, so CommonFriendAdapter looks them up once per
 * inflated layout and reuses them through the view tag.
 */
package com.obmelio.managersclub.rhdui.groups;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.widget.RhdImageView;

public class CommonFriendViewHolder{
	RhdImageView headImage;
	TextView titleText;
	TextView companyText;
	Button recommendButton;
	ImageView vipFlag;
}
