/*
 * Starts a reply when a comment row in JobWantedAnonymityDetailActivity is tapped. The comment id
 * becomes replyTargetId, and for someone else's comment the reply bar is shown, the face panel
 * hidden, the editor focused with the author's name as hint, and the keyboard toggled.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.obmelio.managersclub.rhdbeans.RhdJobWantedCommentEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;

class ReplyItemClickListener implements AdapterView.OnItemClickListener {
    final JobWantedAnonymityDetailActivity activity;

    ReplyItemClickListener(JobWantedAnonymityDetailActivity jobWantedAnonymityDetailActivity) {
        this.activity = jobWantedAnonymityDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object object = activity.jobWantedListView.getAdapter().getItem(position);
        if (object instanceof RhdJobWantedCommentEntity) {
            RhdJobWantedCommentEntity entity = (RhdJobWantedCommentEntity) object;
            // The target is updated before the ownership check, so a tap on one's own comment
            // changes replyTargetId but leaves the reply bar untouched.
            activity.replyTargetId = entity.getId();
            String uid = entity.getUid();
            // only comments of other users can be replied to
            if (!UserSessionManager.getInstance().getLoginAccount().getId().equals(uid)) {
                activity.replyParent.setVisibility(View.VISIBLE);
                activity.faceContainer.setVisibility(View.GONE);
                activity.replyEditor.setFocusable(true);
                activity.replyEditor.setFocusableInTouchMode(true);
                activity.replyEditor.requestFocus();
                activity.replyEditor.setHint("回复" + entity.getReal_name() + ":");
                // toggleSoftInput flips whatever keyboard state is current instead of forcing it
                // to show.
                activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
