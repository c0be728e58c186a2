/*
 * Forwards a click to the adapter's itemListener using the stored view and row position, ignoring
 * which view received the click.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.view.View;

class ViewPositionClickListenerC
  implements View.OnClickListener
{
  final PiazzaAdapter owner;
  final View view;
  final int position;

  ViewPositionClickListenerC(PiazzaAdapter owner, View view, int position)
  {
    this.owner = owner;
    this.view = view;
    this.position = position;
  }

  @Override
  public void onClick(View clickedView)
  {
    // No call is made while itemListener is null.
    if (this.owner.itemListener != null)
      this.owner.itemListener.onItemClick(this.view, this.position);
  }
}
