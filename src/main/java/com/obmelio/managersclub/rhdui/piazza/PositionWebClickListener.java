/*
 * Opens FuwuZhiweiWebActivity for one position, passing the position id and position uid captured
 * at construction as extras.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdui.activity.fuwu.position.FuwuZhiweiWebActivity;

class PositionWebClickListener
  implements View.OnClickListener
{
  final PiazzaAdapter owner;
  final String positionId;
  final String positionUid;

  PositionWebClickListener(PiazzaAdapter owner, String positionId, String positionUid)
  {
    this.owner = owner;
    this.positionId = positionId;
    this.positionUid = positionUid;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.owner.activity, FuwuZhiweiWebActivity.class);
    // Both values are passed unchanged, null included.
    intent.putExtra("position_id", this.positionId);
    intent.putExtra("position_uid", this.positionUid);
    this.owner.activity.startActivity(intent);
  }
}
