/*
 * Holds the child views of one résumé row. They are looked up once at inflation and read back from
 * the row's tag when the row is reused.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.widget.RhdImageView;

class ResumeViewHolder {
	/** 头像 **/
	RhdImageView image;
	/** VIP用户标志 **/
	ImageView vipFlag;
	/** 姓名 **/
	TextView nameText;
	/** 职位 **/
	TextView positionText;
	/** 公司名称 **/
	TextView companyText;
	/** 时间 **/
	TextView timeText;
	/** 标记 **/
	TextView tagText;
	
}
