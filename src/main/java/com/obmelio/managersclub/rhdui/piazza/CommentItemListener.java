/*
 * Forwards a comment tap to the adapter's itemActionListener, tagged with the list position this
 * listener was built for.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdPiazzaCommentEntity;
import com.obmelio.managersclub.widget.OnCommentClickListener;

class CommentItemListener implements OnCommentClickListener {

    final HomePiazzaAdapter owner;
    final int position;

    CommentItemListener(HomePiazzaAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onCommentClick(View view, int action, RhdPiazzaCommentEntity comment) {
        if (owner.itemActionListener != null) {
            owner.itemActionListener.onCommentClick(view, position, comment);
        }
    }

}
