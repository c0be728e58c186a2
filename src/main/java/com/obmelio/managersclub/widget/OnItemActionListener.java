/*
 * Callback reporting an action with the source view, the clicked view, an int id and a tag.
 */
package com.obmelio.managersclub.widget;

import android.view.View;

public interface OnItemActionListener {

	public void onItemAction(View view, View clickView, int viewId, String tag);

}
