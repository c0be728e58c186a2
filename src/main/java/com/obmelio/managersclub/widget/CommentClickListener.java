/*
 * Click handler bound to one comment position: at click time it fetches that comment from the
 * owner and forwards view, position and comment, or does nothing when no listener is set.
 */
package com.obmelio.managersclub.widget;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
	final CommentsView owner;
	final int position;

	CommentClickListener(CommentsView owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (owner.itemClicker != null) {
			owner.itemClicker.onCommentClick(v, position, owner.getComment(position));
		}
	}

}
