/*
 * Caches the header label and the content views of an event row, so one layout serves both header
 * rows and ordinary items.
 */
package com.obmelio.managersclub.rhdui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelio.managersclub.volley.toolbox.NetworkImageView;

public class HuodongViewHolder {
	LinearLayout itemContent;
	TextView huiguItem;//回顾标志
	NetworkImageView image;
	TextView title;
	TextView time;
	TextView location;
	TextView personCount;//参与人数
}
