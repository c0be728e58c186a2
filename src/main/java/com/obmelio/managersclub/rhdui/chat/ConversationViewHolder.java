/*
 * Groups the views of one conversation row (avatar, name, unread count, last message, time, VIP
 * flag, state) in package-private fields, with no behaviour.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmelio.managersclub.widget.RhdImageView;

class ConversationViewHolder {
	RhdImageView avatarView;
	TextView nameText;
	TextView unreadCountText;
	TextView messageText;
	TextView timeText;
	ImageView vipFlag;
	View stateView;
	RelativeLayout itemLayout;
}
