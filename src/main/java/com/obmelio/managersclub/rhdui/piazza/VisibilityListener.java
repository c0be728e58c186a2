/*
 * Mirrors a widget's visibility changes onto one TextView, showing it when visible. Otherwise it
 * uses GONE, so the TextView takes no layout space.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.view.View;
import android.widget.TextView;

import com.obmelio.managersclub.widget.OnVisibilityChangeListener;

class VisibilityListener
  implements OnVisibilityChangeListener
{
  final PiazzaAdapter owner;
  final TextView textView;

  VisibilityListener(PiazzaAdapter owner, TextView textView)
  {
    this.owner = owner;
    this.textView = textView;
  }

  @Override
  public void onVisibilityChanged(boolean visible)
  {
    if (visible)
    {
      this.textView.setVisibility(View.VISIBLE);
      return;
    }
    this.textView.setVisibility(View.GONE);
  }
}
