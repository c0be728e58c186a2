/*
 * Runs the opportunity search when the keyboard's search action fires. It hides the soft keyboard
 * if a view has focus and warns when the search box is empty. Otherwise it stores the text as the
 * fragment's keyword and opens the search result screen.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.obmelio.managersclub.rhdui.activity.IntentLauncher;

class SearchOpportunityEditorActionListener implements TextView.OnEditorActionListener {
    final RhdSearchOppotunityFragment fragment;

    SearchOpportunityEditorActionListener(RhdSearchOppotunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // 3 == EditorInfo.IME_ACTION_SEARCH
        if(actionId == 3) {
            View currentFocus = this.fragment.getActivity().getCurrentFocus();
            if(currentFocus != null) {
                InputMethodManager inputMethodManager = (InputMethodManager)this.fragment.searchEdit.getContext().getSystemService("input_method");
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
            }

            String text = this.fragment.searchEdit.getText().toString();
            // Only a zero-length text counts as empty; whitespace-only input still starts a
            // search.
            if(TextUtils.isEmpty(text)) {
                Toast.makeText(this.fragment.getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
            } else {
                this.fragment.keyword = text;
                IntentLauncher.startSearchOpportunityResult(this.fragment.getActivity(), this.fragment.keyword, Boolean.valueOf(false));
            }
        }

        // Returns true for every action id, not only search, so all editor actions count as
        // handled.
        return true;
    }
}
