/*
 * Handles a tap on a comment in the search result list by recording the tapped comment and its
 * post on the activity. For someone else's comment it opens the reply box, and for the user's own
 * comment it opens the share dialog. The activity fields selectedComment, selectedPiazza, targetId
 * and replyComment are set here and shared with the activity.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obmelio.managersclub.rhdbeans.RhdPiazzaCommentEntity;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.widget.OnCommentClickListener;

import java.io.Serializable;

class CommentClickHandler implements OnCommentClickListener {

    final RhdSearchOppotunityResultActivity activity;

    CommentClickHandler(RhdSearchOppotunityResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentClick(View view, int postion, RhdPiazzaCommentEntity comment) {
        activity.selectedComment = comment;
        // The adapter can hold items other than posts, and for those only replyComment is updated
        // below.
        Serializable serial = activity.piazzaAdapter.getItemAt(postion);
        if (serial instanceof RhdPiazzaEntity) {
            activity.selectedPiazza = (RhdPiazzaEntity) serial;
            activity.targetId = comment.getId();
            // The user's own comments lead to the share dialog, while anyone else's comment opens
            // the reply box after the role, status and VIP checks.
            if (!UserSessionManager.getInstance().getLoginAccount().getId().equals(comment.getUid())) {
                if (activity.isCustomerManager()) {
                    activity.showShortToast("客户经理不能进行此操作");
                    // Returning here skips the replyComment update at the end, so the last replied
                    // comment stays as it was; the VIP return below does the same.
                    return;
                }
                // If checkUserStatus fails nothing is shown, but replyComment is still updated at
                // the end.
                if (activity.checkUserStatus()) {
                    if (!activity.checkVip()) {
                        return;
                    }
                    String realName = comment.getReal_name();
                    // replyComment still holds the previous tap at this point, so a draft is kept
                    // when the same comment is tapped again and cleared when a different one is
                    // tapped.
                    if (activity.replyComment != activity.selectedComment) {
                        activity.replyEditor.setText("");
                    }
                    activity.replyEditor.setHint("回复" + realName + ": ");
                    activity.replyEditor.setSelection(activity.replyEditor.getText().length());
                    activity.replyParent.setVisibility(View.VISIBLE);
                    activity.faceContainer.setVisibility(View.GONE);
                    activity.replyEditor.setFocusable(true);
                    activity.replyEditor.setFocusableInTouchMode(true);
                    activity.replyEditor.requestFocus();
                    // 切换系统输入法
                    activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } else {
                activity.showShareDialog();
            }
        }
        // This runs last so that the comparison above sees the earlier comment.
        activity.replyComment = activity.selectedComment;
    }

}
