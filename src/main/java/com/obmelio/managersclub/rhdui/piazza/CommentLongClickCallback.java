/*
 * Forwards a long click on one comment to the adapter's praiseListener. It reports the row
 * position captured at construction instead of the comment's index in its list.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdPiazzaCommentEntity;
import com.obmelio.managersclub.widget.OnCommentLongClickListener;

class CommentLongClickCallback
  implements OnCommentLongClickListener
{
  final PiazzaAdapter owner;
  final int position;

  CommentLongClickCallback(PiazzaAdapter owner, int position)
  {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void onCommentLongClick(View view, int index, RhdPiazzaCommentEntity comment)
  {
    // Does nothing if praiseListener is null at the moment of the long click.
    if (this.owner.praiseListener != null)
      this.owner.praiseListener.onCommentLongClick(view, this.position, comment);
  }
}
