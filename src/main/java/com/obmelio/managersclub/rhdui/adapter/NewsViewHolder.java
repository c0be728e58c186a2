/*
 * Plain field holder for one news row, filled by NewsAdapter.newView and kept as the row view's
 * tag.
 */
package com.obmelio.managersclub.rhdui.adapter;

import android.view.View;
import android.widget.TextView;

import com.obmelio.managersclub.volley.toolbox.NetworkImageView;

public class NewsViewHolder {

	View itemParent;
	TextView title;
	TextView author;
	TextView time;
	TextView count;
	NetworkImageView image;
	View topParent;
	NetworkImageView topImage;
	TextView topTitle;
}
