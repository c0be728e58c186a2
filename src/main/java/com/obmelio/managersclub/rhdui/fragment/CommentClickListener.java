/*
 * Handles a tap on a comment under a post in RhdPiazzaFragment. It records the tapped comment and
 * its post on the fragment. If the comment is the logged-in user's own, it opens the publish
 * dialog; otherwise, after role, auth and VIP checks, it prepares the reply bar with a reply hint
 * and raises the keyboard. commentEntity remembers the last tapped comment, so tapping the same
 * comment again keeps the typed draft.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obmelio.managersclub.rhdbeans.RhdPiazzaCommentEntity;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.widget.OnCommentClickListener;

import java.io.Serializable;

class CommentClickListener implements OnCommentClickListener {
    final RhdPiazzaFragment fragment;

    CommentClickListener(RhdPiazzaFragment f){
        fragment = f;
    }

    @Override
    public void onCommentClick(View view, int position, RhdPiazzaCommentEntity entity) {
        // selectedComment is updated even when the item at this position is not a post.
        fragment.selectedComment = entity;
        Serializable obj = fragment.piazzaAdapter.getItemAt(position);
        if (obj instanceof RhdPiazzaEntity) {
            fragment.selectedPiazza = (RhdPiazzaEntity) obj;
            fragment.commentId = entity.getId();
            String uid = entity.getUid();
            String accountId = UserSessionManager.getInstance().getLoginAccount().getId();
            // The comparison uses equals on the login id, so a comment with a null uid goes to the
            // reply branch.
            if (accountId.equals(uid)) {
                fragment.showPublishDialog();
            } else {
                // This return and the failed-VIP return below skip the commentEntity update at the
                // end, so the previously recorded comment stays.
                if (fragment.isManagerRole()) {
                    fragment.showToast("客户经理不能进行此操作");
                    return;
                }
                if (fragment.checkAuthStatus()) {
                    if (!fragment.checkVipStatus()) {
                        return;
                    }
                    String realName = entity.getReal_name();
                    // This is a reference comparison: the draft is cleared only when a different
                    // comment object is tapped.
                    if (fragment.commentEntity != fragment.selectedComment) {
                        fragment.replyEditText.setText("");
                    }
                    fragment.replyEditText.setHint("回复" + realName + ": ");
                    fragment.replyEditText.setSelection(fragment.replyEditText.getText().length());
                    fragment.bottomBar.setVisibility(View.VISIBLE);
                    fragment.expressionLayout.setVisibility(View.GONE);
                    fragment.replyEditText.setFocusable(true);
                    fragment.replyEditText.setFocusableInTouchMode(true);
                    fragment.replyEditText.requestFocus();
                    fragment.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        fragment.commentEntity = fragment.selectedComment;
    }
}
