/*
 * Holds the child views of one project row. They are filled once when the row is inflated and read
 * back from the row's tag on reuse.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.volley.toolbox.NetworkImageView;

public class ProjectViewHolder {
	/** 图标 **/
	NetworkImageView icon;
	/** 项目名称 **/
	TextView nameText;
	/** 描述 **/
	TextView descriptionText;
	/** 是否被删除 **/
	ImageView deleteIcon;
	/** 项目阶段 **/
	TextView stageText;
}
