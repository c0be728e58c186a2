/*
 * Handles the search key in the create-group search box. It hides the soft keyboard, then either
 * prompts for input with a toast or passes the entered text to RhdCreateGroupActivity.search.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class CreateGroupSearchActionListener
    implements android.widget.TextView.OnEditorActionListener {

    final RhdCreateGroupActivity activity;

    CreateGroupSearchActionListener(RhdCreateGroupActivity rhdcreategroupactivity) {
        activity = rhdcreategroupactivity;
    }

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        // 3 is EditorInfo.IME_ACTION_SEARCH. Every action is consumed because the method returns
        // true in all cases.
        if (i == 3) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                InputMethodManager inputmethodmanager = (InputMethodManager)activity.searchEdit.getContext().getSystemService("input_method");
                // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, and the window token is taken from
                // the currently focused view.
                inputmethodmanager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
            }
            String s = activity.searchEdit.getText().toString();
            // Empty text shows a short toast instead of running the search.
            if (TextUtils.isEmpty(s)) {
                activity.showShortToast("\u8BF7\u8F93\u5165\u641C\u7D22\u5185\u5BB9");
            } else {
                RhdCreateGroupActivity.search(activity, s);
            }
        }
        return true;
    }
}
