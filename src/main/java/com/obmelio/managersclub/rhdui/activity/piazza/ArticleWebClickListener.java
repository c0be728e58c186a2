/*
 * Opens the help web screen for an article on tap, passing either the captured URL or a URL built
 * from the article uid under the "url" extra.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obmelio.managersclub.rhdui.activity.mine.RhdHelpWebActivity;

class ArticleWebClickListener implements android.view.View.OnClickListener
{
	final RhdPiazzaDetailActivity activity;
	final String uid;
	final String url;

	ArticleWebClickListener(RhdPiazzaDetailActivity activity, String uid,
			String url)
	{
		super();
		this.activity = activity;
		this.uid = uid;
		this.url = url;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, RhdHelpWebActivity.class);
		// A null or empty uid uses url as given; otherwise url is ignored and the uid is appended
		// as a query parameter to a fixed article-content address.
		if (TextUtils.isEmpty(uid))
		{
			intent.putExtra("url", url);
		}
		else
		{
			intent.putExtra("url",
					"http://app.example/interface/h5/articlecontent.php?uid="
							+ uid);
		}
		activity.startActivity(intent);
	}
}
