package com.obmelio.managersclub.rhdui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.obmelio.managersclub.rhdui.activity.IntentLauncher;

class FindSomebodyEditorListener implements TextView.OnEditorActionListener {
    final RhdSearchFindSomebodyFragment fragment;

    FindSomebodyEditorListener(RhdSearchFindSomebodyFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action does anything, but returning true consumes every editor action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The focused view is read once and reused for its window token. If it is null, the
            // keyboard stays open.
            View view = fragment.getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager manager = (InputMethodManager) fragment.searchEdit.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            String content = fragment.searchEdit.getText().toString();
            // Only null or empty text is rejected. Whitespace-only text passes.
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(fragment.getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
            } else {
                // The raw, untrimmed query opens the result screen.
                IntentLauncher.startFindSomebodyResult(fragment.getActivity(), null, content);
            }
        }
        return true;
    }
}
