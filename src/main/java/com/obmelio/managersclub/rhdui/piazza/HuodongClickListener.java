/*
 * Opens FuwuHuodongWebActivity from the adapter's activity, passing the id captured when the
 * listener was created as the "id" extra.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdui.activity.fuwu.event.FuwuHuodongWebActivity;

class HuodongClickListener
  implements View.OnClickListener
{
  final PiazzaAdapter owner;
  final String id;

  HuodongClickListener(PiazzaAdapter owner, String id)
  {
    this.owner = owner;
    this.id = id;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.owner.activity, FuwuHuodongWebActivity.class);
    intent.putExtra("id", this.id);
    this.owner.activity.startActivity(intent);
  }
}
