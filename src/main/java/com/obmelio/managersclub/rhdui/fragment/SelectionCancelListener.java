/*
 * Handles cancelling the copy dialog when the dismiss listener is not set: it removes the all-text
 * selection made on the long-pressed comment.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.content.DialogInterface;
import android.text.Selection;
import android.text.Spannable;

class SelectionCancelListener implements DialogInterface.OnCancelListener {
    final CommentLongClickListener owner;
    final Spannable text;

    SelectionCancelListener(CommentLongClickListener l, Spannable s){
        owner = l;
        text = s;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Selection.removeSelection(text);
    }
}
