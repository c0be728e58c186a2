/*
 * Removes the select-all highlight that CommentLongPressHandler set on the comment text when the
 * copy dialog is cancelled. It is used only where the dismiss listener is not set.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.content.DialogInterface;
import android.text.Selection;
import android.text.Spannable;

class SelectionCancelListener implements DialogInterface.OnCancelListener {

    final CommentLongPressHandler parent;
    final Spannable text;

    SelectionCancelListener(CommentLongPressHandler parent, Spannable text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Selection.removeSelection(text);
    }

}
