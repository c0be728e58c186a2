/*
 * Caches the five child views of one ZixunAdapter row; the adapter fills them when the row is
 * first inflated.
 */
package com.obmelio.managersclub.rhdui.zixun;

import android.widget.TextView;

import com.obmelio.managersclub.volley.toolbox.NetworkImageView;

public class ZixunViewHolder {

	NetworkImageView image;

	TextView time;
	TextView count;
	TextView author;
	TextView title;
	
}
