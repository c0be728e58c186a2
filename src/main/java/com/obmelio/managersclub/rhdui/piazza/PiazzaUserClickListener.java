/*
 * Opens a user's profile screen from a post's author area, gated by the activity's role and status
 * checks.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdbase.RhdBaseActivity;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.activity.mine.RhdUserInfoActivity;

class PiazzaUserClickListener
  implements View.OnClickListener
{
  final PiazzaAdapter owner;
  final RhdPiazzaEntity piazza;
  final String resumeId;

  PiazzaUserClickListener(PiazzaAdapter owner, RhdPiazzaEntity piazza, String resumeId)
  {
    this.owner = owner;
    this.piazza = piazza;
    this.resumeId = resumeId;
  }

  @Override
  public void onClick(View view)
  {
    // This test also fails when activity is null, and then the click does nothing.
    if (this.owner.activity instanceof RhdBaseActivity)
    {
      RhdBaseActivity activity = this.owner.activity;
      // Customer managers get a short toast and go no further. Anyone else navigates only when
      // checkUserStatus returns true.
      if (activity.isCustomerManager())
      {
        activity.showShortToast("客户经理不能进行此操作");
      }
      else if (activity.checkUserStatus())
      {
        Intent intent = new Intent(this.owner.activity, RhdUserInfoActivity.class);
        // A null uid never equals the login id, so it takes the other-user path with tag 3 and the
        // stored resume id.
        String uid = this.piazza.getUid();
        // Another user's post opens that user's resume; one's own post opens one's own profile
        if (!UserSessionManager.getInstance().getLoginAccount().getId().equals(uid))
        {
          intent.putExtra("tag", 3);
          intent.putExtra("resumeid", this.resumeId);
        }
        this.owner.activity.startActivity(intent);
      }
    }
  }
}
