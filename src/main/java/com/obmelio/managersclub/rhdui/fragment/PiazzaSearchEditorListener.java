package com.obmelio.managersclub.rhdui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.obmelio.managersclub.rhdnetwork.RhdApiClient;

class PiazzaSearchEditorListener implements TextView.OnEditorActionListener {
    final RhdPiazzaFragment fragment;

    PiazzaSearchEditorListener(RhdPiazzaFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the send action does anything, but returning true consumes every editor action.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            // Without a focused view there is no window token, so the keyboard stays open.
            if (fragment.getActivity().getCurrentFocus() != null) {
                InputMethodManager manager = (InputMethodManager) fragment.replyEditText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            String content = fragment.replyEditText.getText().toString();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(fragment.getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
            } else {
                // With no selectedPiazza nothing is sent and no loading shows. Otherwise the text
                // goes out with that piazza's id and searchType.
                if (fragment.selectedPiazza != null) {
                    String pId = fragment.selectedPiazza.getId();
                    RhdApiClient.getInstance().sendComment(pId, fragment.commentId,
                            content, fragment.sendCommentCallback, RhdPiazzaFragment.TAG);
                    fragment.showLoading("正在提交...");
                }
            }
        }

        return true;
    }
}
