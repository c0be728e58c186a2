package com.obmelio.managersclub.rhdui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.obmelio.managersclub.rhdui.activity.circle.RhdQZSearchGroupOrFriendActivity;

class QuanziSearchEditorListener implements TextView.OnEditorActionListener {
    final RhdQuanziFragment fragment;

    QuanziSearchEditorListener(RhdQuanziFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action does anything, but returning true consumes every editor action,
        // including the others.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // With no focused view there is no window token, so the keyboard is left open.
            if (fragment.getActivity().getCurrentFocus() != null) {
                InputMethodManager manager = (InputMethodManager) fragment.queryInput.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            String content = fragment.queryInput.getText().toString();
            // TextUtils.isEmpty rejects only null or zero length. Whitespace-only text passes and
            // is searched.
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(fragment.getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
            } else {
                // The query is passed untrimmed, exactly as typed.
                Intent intent = new Intent(fragment.getActivity(),
                        RhdQZSearchGroupOrFriendActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("searchkey", content);
                intent.putExtras(bundle);
                fragment.startActivity(intent);
            }
        }
        return true;
    }
}
