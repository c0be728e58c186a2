/*
 * Companion to CancelSelectionListener in CopyLongClickListener's menu when hasJellyBeanMr1 is
 * false. It removes the text selection when the menu's list reports an item selected and also when
 * it reports nothing selected.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.AdapterView;

class ItemSelectionListener implements AdapterView.OnItemSelectedListener {

	final CopyLongClickListener parent;

	final Spannable text;

	ItemSelectionListener(final CopyLongClickListener parent, final Spannable text) {
		super();
		this.parent = parent;
		this.text = text;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Selection.removeSelection(text);
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		Selection.removeSelection(text);
	}
}
