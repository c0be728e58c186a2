/*
 * Caches the child views of one position row so PositionAdapter can rebind a recycled row without
 * findViewById, and keeps the adapter passed in when it was created.
 */
package com.obmelio.managersclub.rhdui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.widget.RhdImageView;
import com.obmelio.managersclub.widget.view.WordWrapView;

class PositionViewHolder {

	final PositionAdapter adapter;

	PositionViewHolder(final PositionAdapter inst) {

		this.adapter = inst;
	}

	TextView title;	//职位标题
	TextView company;	//公司名称
	TextView place;	//所在省市
	TextView salary;	//薪水
	/**
	 * In PositionAdapter mode 1 this view shows application counts instead of a time.
	 */
	TextView time;	//发表时间：2个月前
	View skillsTopLine;
	TextView newResumeFlag;	//新标识
	ImageView deletedFlag;//删除标识
	ImageView selectedFlag;//选中标识
	ImageView likeFlag;//感兴趣标识
	TextView property;
	WordWrapView skills;
	TextView seeCount;		//阅读量
	RhdImageView avatar;	//用户头像
	ImageView vipFlag;	//用户VIP标识
	TextView userName;		//用户名称
}
