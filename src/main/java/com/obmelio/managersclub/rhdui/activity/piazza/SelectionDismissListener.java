/*
 * Removes the select-all highlight from the comment text whenever the copy dialog is dismissed,
 * which covers both copying and cancelling. CommentLongPressHandler uses it when
 * VersionUtils.hasJellyBeanMr1() is true.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.content.DialogInterface;
import android.text.Selection;
import android.text.Spannable;

class SelectionDismissListener implements DialogInterface.OnDismissListener {

    final CommentLongPressHandler parent;
    final Spannable text;

    SelectionDismissListener(CommentLongPressHandler parent, Spannable text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Selection.removeSelection(text);
    }

}
