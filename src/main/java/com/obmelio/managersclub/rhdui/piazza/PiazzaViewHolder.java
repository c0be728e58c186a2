/*
 * Caches the child views of one feed row: the author header, text content, images, source, praise
 * and comment counts and layouts, a pager, and footer widgets. The fields are package-visible, and
 * the class has no constructor logic. Whatever code inflates a row assigns them, and any field
 * left unassigned stays null, so code reading the holder must allow for views a layout lacks.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.volley.toolbox.NetworkImageView;
import com.obmelio.managersclub.widget.CommentsView;
import com.obmelio.managersclub.widget.PiazzaTextView;
import com.obmelio.managersclub.widget.PraiseGrid;
import com.obmelio.managersclub.widget.RhdImageView;

public class PiazzaViewHolder {

	View root;

	TextView name;
	TextView time;
	View avatarParent;
	RhdImageView avatar;
	ImageView vipFlag;	
	

	PiazzaTextView content;

	NetworkImageView image;

	RhdImageView photo;
	TextView photoCount;

	TextView source;

	View praiseLayout;
	ImageView praiseIcon;
	TextView praiseCount;
	View commentLayout;
	TextView commentCount;
	
	View divider;
	TextView status;
	TextView viewCount;
	TextView likeCount;
	TextView relation;
	TextView company;
	TextView shareCount;
	TextView replyCount;

	TextView position;

	View actions;
	ViewPager pager;
	TextView dateText;
	TextView authorText;
	ImageView authorIcon;
	View authorContainer;
	View pagerContainer;
	View deleteButton;
	TextView tagText;
	TextView fromText;
	
	View bottomLine;	

	TextView reply;
	
	View moreButton;
	RhdImageView thumbnail;
	TextView location;
	View footer;
	PraiseGrid praiseGrid;
	CommentsView comments;
	View commentsContainer;
	
	TextView distance;
}
