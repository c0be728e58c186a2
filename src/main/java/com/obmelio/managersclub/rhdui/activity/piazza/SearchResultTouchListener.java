/*
 * Hides the keyboard and the reply panel on any touch of the attached view.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.view.MotionEvent;
import android.view.View;

class SearchResultTouchListener implements View.OnTouchListener {

    final RhdSearchOppotunityResultActivity activity;

    SearchResultTouchListener(RhdSearchOppotunityResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        activity.replyParent.setVisibility(View.GONE);
        // Returning false leaves the event unconsumed, so the view still scrolls and handles
        // clicks.
        return false;
    }

}
