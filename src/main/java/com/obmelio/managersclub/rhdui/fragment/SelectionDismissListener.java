/*
 * Handles closing the copy dialog on versions where CommentLongClickListener sets a dismiss
 * listener: whenever the dialog closes, for any reason, it removes the selection over the comment
 * text.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.content.DialogInterface;
import android.text.Selection;
import android.text.Spannable;

class SelectionDismissListener implements DialogInterface.OnDismissListener {
    final CommentLongClickListener owner;
    final Spannable text;

    SelectionDismissListener(CommentLongClickListener l, Spannable s){
        owner = l;
        text = s;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Selection.removeSelection(text);
    }
}
