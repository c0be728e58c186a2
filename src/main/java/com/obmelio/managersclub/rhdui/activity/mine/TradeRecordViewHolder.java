/*
 * Caches a trade record row's amount, indicator, title and time views for reuse.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.widget.ImageView;
import android.widget.TextView;

public class TradeRecordViewHolder {
	TextView integralView;
	ImageView indicatorView;
	TextView titleView;
	TextView timeView;
}
