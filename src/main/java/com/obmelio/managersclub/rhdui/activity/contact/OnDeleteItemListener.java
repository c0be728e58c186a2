/*
 * Receives the adapter position of a row whose delete button was clicked.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

public interface OnDeleteItemListener {

	public abstract void onDeleteItem(int i);
}
