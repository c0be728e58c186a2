/*
 * Opens RhdHelpWebActivity with a url extra taken from either a stored uid or a stored URL.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obmelio.managersclub.rhdui.activity.mine.RhdHelpWebActivity;

class HelpWebClickListener
  implements View.OnClickListener
{
  final PiazzaAdapter owner;
  final String uid;
  final String url;

  HelpWebClickListener(PiazzaAdapter owner, String uid, String url)
  {
    this.owner = owner;
    this.uid = uid;
    this.url = url;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.owner.activity, RhdHelpWebActivity.class);
    // TextUtils.isEmpty covers both null and "", so either uses the stored url as is. A non-empty
    // uid ignores the stored url and builds an article address by appending the uid as a query
    // parameter.
    if (TextUtils.isEmpty(this.uid))
    {
      intent.putExtra("url", this.url);
      this.owner.activity.startActivity(intent);
      return;
    }
    intent.putExtra("url", "http://app.service.example/interface/h5/articlecontent.php?uid=" + this.uid);
    this.owner.activity.startActivity(intent);
  }
}
