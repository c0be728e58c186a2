/*
 * Plain holder of view references for one chat message row, with fields named for text, image,
 * voice, file, location, reply and menu parts. It has no methods or constructor logic, so every
 * field starts null until the code that builds the row fills it.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmelio.managersclub.widget.RhdImageView;

/**
 * The class is public but its fields are package-private, so only code in this package can read or
 * set them.
 */
public class MessageViewHolder {
	ImageView imageContent;
	TextView tipText;
	ProgressBar progressBar;
	ImageView playIcon;
	RhdImageView avatarImage;
	TextView voiceLengthText;
	ImageView statusIcon;
	TextView nameText;
	TextView timeText;
	LinearLayout leftContainer;
	LinearLayout rightContainer;
	ImageView errorIcon;
	TextView locationText;
	TextView messageText;
	TextView voiceStatusText;
	TextView durationText;
	TextView fileNameText;
	View bubbleView;
	TextView fileSizeText;
	TextView extraText;
	TextView titleText;
	ImageView vipIcon;
	RelativeLayout rootLayout;
	View highlightView;
	TextView dateText;
	TextView subtitleText;

	ImageView avatarIcon;
	ImageView contentIcon;
	View dividerView;
	TextView countText;
	View replyView;
	TextView captionText;
	TextView linkText;
	View stateView;
	View selectionView;
	ImageView thumbnailImage;
	ImageView muteIconImage;
	View menuView;
	View menuContainer;
	/**
	 * Three avatar fields use RhdImageView, while the other image fields are plain ImageViews.
	 */
	RhdImageView largeAvatar;
	ImageView verifiedIcon;
	TextView replyNameText;
	TextView replyTimeText;
	View badgeView;
	TextView callText;
	RhdImageView secondDegreeAvatar;
	RhdImageView photoImage;
	ImageView vipImage;
	TextView deliveredText;
}
