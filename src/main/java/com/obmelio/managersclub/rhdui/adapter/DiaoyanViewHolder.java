/*
 * Holds the four child views of a survey row, so they are looked up once per inflated view.
 */
package com.obmelio.managersclub.rhdui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.volley.toolbox.NetworkImageView;

public class DiaoyanViewHolder {
	NetworkImageView image;
	TextView title;
	TextView time;
	ImageView endImage;
}
