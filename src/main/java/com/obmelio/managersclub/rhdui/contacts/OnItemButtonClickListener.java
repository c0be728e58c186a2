/*
 * Callback receiving the clicked invite button and its row's adapter position.
 */
package com.obmelio.managersclub.rhdui.contacts;

import android.view.View;

public interface OnItemButtonClickListener {
	public void onItemButtonClick(View view, int position);
}
