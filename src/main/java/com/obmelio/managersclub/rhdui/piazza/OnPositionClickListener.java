/*
 * Callback for a tap on a view, identified by its list position.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.view.View;

public interface OnPositionClickListener {

	abstract void onItemClick(View view, int position);
}
