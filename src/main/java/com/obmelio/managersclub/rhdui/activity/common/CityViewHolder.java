/*
 * Holds the label view of one picker row, cached in the row's tag by SelectCityAdapter.
 */
package com.obmelio.managersclub.rhdui.activity.common;

import android.widget.TextView;

public class CityViewHolder {
	TextView label;
}
