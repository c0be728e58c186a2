/*
 * Caches the child views of one talent row; TalentAdapter.newView fills it once and stores it as
 * the row view's tag.
 */
package com.obmelio.managersclub.rhdui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.widget.PraiseGrid;
import com.obmelio.managersclub.widget.RhdImageView;

public class RealnameTalentViewHolder {

	TextView jobTitle;	//求职标题
	TextView salary;	//求职薪资范围
	TextView location;	//求职所在城市
	/**
	 * TalentAdapter only ever hides this flag; newFlag below is the one shown for new entries.
	 */
	View newResumeFlag;		//最新简历标识
	RhdImageView avatar;
	TextView name;
	View locationDivider;
	TextView jobPosition;
	TextView introduction;

	TextView tagsLabel;
	PraiseGrid tagsGrid;

	TextView requestButton;
	TextView liveMessage;
	View buttonsParent;
	View divider;
	ImageView deletedFlag;
	View newFlag;	//新标识
}
