/*
 * Holds the child views of one search-result row so FindSomebodyAdapter looks them up once per
 * inflated row. The adapter assigns the view fields after construction, not the constructor.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.widget.RhdImageView;

public class FindSomebodyViewHolder {

	final FindSomebodyAdapter adapter;
	
	public FindSomebodyViewHolder(FindSomebodyAdapter adapter) {
		this.adapter = adapter;
	}
	
	RhdImageView avatar;
	ImageView vipFlag;
	TextView name;
	TextView company;
	ImageView helpFlag;
}
