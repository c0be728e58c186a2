/*
 * Turns a tap on a comment row in JobWantedAnonymityDetailActivity into a reply. It records the
 * comment id as the reply target and, for another user's comment, shows the reply bar, focuses its
 * editor and brings up the keyboard.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.obmelio.managersclub.rhdbeans.RhdJobWantedCommentEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final JobWantedAnonymityDetailActivity activity;

    CommentItemClickListener(JobWantedAnonymityDetailActivity jobWantedAnonymityDetailActivity) {
        this.activity = jobWantedAnonymityDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object object = activity.jobWantedListView.getAdapter().getItem(position);
        if (object instanceof RhdJobWantedCommentEntity) {
            RhdJobWantedCommentEntity entity = (RhdJobWantedCommentEntity) object;
            // replyTargetId is set before the ownership check, so tapping one's own comment still
            // changes the target while the reply bar stays as it was.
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
                // toggleSoftInput flips the keyboard's current state rather than forcing it open.
                activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
