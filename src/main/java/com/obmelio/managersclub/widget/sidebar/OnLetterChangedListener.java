/*
 * Callback that receives a letter whenever a caller reports a letter change.
 */
package com.obmelio.managersclub.widget.sidebar;

public interface OnLetterChangedListener {
	public abstract void onLetterChanged(String letter);
}
