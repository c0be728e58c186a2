/*
 * Removes the comment text highlight when a dialog list item is selected or the selection is
 * cleared. CommentLongPressHandler uses it alongside SelectionCancelListener when
 * VersionUtils.hasJellyBeanMr1() is false.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.AdapterView;

class SelectionItemListener implements AdapterView.OnItemSelectedListener {

    final CommentLongPressHandler parent;
    final Spannable text;

    SelectionItemListener(CommentLongPressHandler parent, Spannable text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int posiion, long id) {
        Selection.removeSelection(text);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Selection.removeSelection(text);
    }

}
