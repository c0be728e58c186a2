/*
 * Forwards a long press on a comment to the adapter's itemLongActionListener, together with the
 * stored list position.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdPiazzaCommentEntity;
import com.obmelio.managersclub.widget.OnCommentLongClickListener;

class CommentItemSecondaryListener implements OnCommentLongClickListener {

    final HomePiazzaAdapter owner;
    final int position;

    CommentItemSecondaryListener(HomePiazzaAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onCommentLongClick(View v, int action, RhdPiazzaCommentEntity comment) {
        if (owner.itemLongActionListener != null) {
            owner.itemLongActionListener.onCommentLongClick(v, position, comment);
        }
    }

}
