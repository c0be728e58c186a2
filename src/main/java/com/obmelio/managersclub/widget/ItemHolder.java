/*
 * Plain data holder for a view, its container, a tag and a selection flag.
 */
package com.obmelio.managersclub.widget;

import android.view.View;
import android.view.ViewGroup;

class ItemHolder {
	public View view;
	public ViewGroup container;
	public Object tag;
	public boolean selected;
}
