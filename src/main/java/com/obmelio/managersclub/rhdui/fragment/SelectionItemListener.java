/*
 * Handles item selection in the copy dialog on versions without the dismiss listener: both a
 * selected item and a cleared selection remove the highlight that CommentLongClickListener placed
 * over the whole comment text.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.AdapterView;

class SelectionItemListener implements AdapterView.OnItemSelectedListener {
    final CommentLongClickListener owner;
    final Spannable text;

    SelectionItemListener(CommentLongClickListener l, Spannable s){
        owner = l;
        text = s;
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
