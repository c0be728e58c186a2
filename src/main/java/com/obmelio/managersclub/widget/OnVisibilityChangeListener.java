/*
 * Single-method callback that is given the new visibility as a boolean.
 */
package com.obmelio.managersclub.widget;

public interface OnVisibilityChangeListener {

	/**
	 * 视图状态发生变化
	 **/
	public void onVisibilityChanged(boolean visible);

}
