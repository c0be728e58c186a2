/*
 * Caches the text and check image of a selectable row.
 */
package com.obmelio.managersclub.rhdui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class SelectViewHolder {
	TextView text;
	ImageView checkImage;
}
