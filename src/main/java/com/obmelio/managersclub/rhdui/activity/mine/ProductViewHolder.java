/*
 * Holds a product row's icon, price and description views, so recycled rows skip findViewById.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.widget.TextView;

import com.obmelio.managersclub.volley.toolbox.NetworkImageView;

public class ProductViewHolder {
	NetworkImageView icon;
	TextView price;
	TextView desc;
}
