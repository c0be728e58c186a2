/*
 * Caches one row's child views so BrandAdapter avoids repeated findViewById lookups.
 */
package com.obmelio.managersclub.widget.sidebar;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	TextView titleView;
	TextView catalogView;
	ImageView checkView;
}
