/*
 * Opens RhdUserInfoActivity with tag 3 and the stored resume id. Unlike PiazzaUserClickListener,
 * it makes no role, status or own-account check.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdui.activity.mine.RhdUserInfoActivity;

class UserInfoClickListener
  implements View.OnClickListener
{
  final PiazzaAdapter owner;
  final String resumeId;

  UserInfoClickListener(PiazzaAdapter owner, String resumeId)
  {
    this.owner = owner;
    this.resumeId = resumeId;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.owner.activity, RhdUserInfoActivity.class);
    intent.putExtra("tag", 3);
    intent.putExtra("resumeid", this.resumeId);
    this.owner.activity.startActivity(intent);
  }
}
