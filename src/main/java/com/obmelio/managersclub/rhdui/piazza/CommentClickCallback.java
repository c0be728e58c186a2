/*
 * Forwards a click on one comment to the adapter's commentListener. It reports the row position
 * captured when the callback was created, not the comment's index within its own list.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdPiazzaCommentEntity;
import com.obmelio.managersclub.widget.OnCommentClickListener;

class CommentClickCallback
  implements OnCommentClickListener
{
  final PiazzaAdapter owner;
  final int position;

  CommentClickCallback(PiazzaAdapter owner, int position)
  {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void onCommentClick(View view, int index, RhdPiazzaCommentEntity comment)
  {
    // Nothing happens while the adapter has no commentListener, and the incoming index is dropped.
    if (this.owner.commentListener != null)
      this.owner.commentListener.onCommentClick(view, this.position, comment);
  }
}
