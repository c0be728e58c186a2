/*
 * Holds a mention row's avatar and name views, cached in the row's tag.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.widget.TextView;

import com.obmelio.managersclub.widget.RhdImageView;

public class AtSomebodyViewHolder {
	RhdImageView icon;
	TextView name;
}
