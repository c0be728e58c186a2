/*
 * Long-click handler bound to one comment position; it fetches that comment from the owner when
 * pressed and forwards it with the view and position to the owner's listener.
 */
package com.obmelio.managersclub.widget;

import android.view.View;

class CommentLongClickListener implements View.OnLongClickListener {
	final CommentsView owner;
	final int position;

	CommentLongClickListener(CommentsView owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		if (owner.itemLongClicker != null) {
			owner.itemLongClicker.onCommentLongClick(v, position, owner.getComment(position));
		}
		// The long press is consumed even when no listener is set.
		return true;
	}

}
