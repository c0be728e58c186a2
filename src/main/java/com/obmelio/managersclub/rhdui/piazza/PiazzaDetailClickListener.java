/*
 * Opens the detail screen for one post after closing the list screen's keyboard and reply area.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdPiazzaEntity;
import com.obmelio.managersclub.rhdui.activity.piazza.RhdPiazzaDetailActivity;

class PiazzaDetailClickListener
  implements View.OnClickListener
{
  final PiazzaAdapter owner;
  final RhdPiazzaEntity piazza;

  PiazzaDetailClickListener(PiazzaAdapter owner, RhdPiazzaEntity piazza)
  {
    this.owner = owner;
    this.piazza = piazza;
  }

  @Override
  public void onClick(View view)
  {
    // The keyboard and reply area are closed and the post is stored on the activity before
    // launching. As a result, the selected post is already set when the result for request code 4
    // comes back.
    this.owner.activity.hideKeyboard();
    this.owner.activity.getReplyParent().setVisibility(View.GONE);
    this.owner.activity.setSelectedPiazza(this.piazza);
    Intent intent = new Intent(this.owner.activity, RhdPiazzaDetailActivity.class);
    intent.putExtra("piazzaId", this.piazza.getId());
    this.owner.activity.startActivityForResult(intent, 4);
  }
}
