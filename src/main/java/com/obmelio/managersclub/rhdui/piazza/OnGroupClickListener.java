/*
 * Callback for a tap on a view that stands for an RhdGroup.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdGroup;

public interface OnGroupClickListener {

	abstract void onGroupClick(View view, RhdGroup group);
}
