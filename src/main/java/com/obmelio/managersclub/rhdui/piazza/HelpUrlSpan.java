/*
 * Link span that overrides URLSpan's default click. It opens the URL inside RhdHelpWebActivity,
 * passing it as the "url" extra with a fixed "details" title.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.content.Context;
import android.content.Intent;
import android.text.style.URLSpan;
import android.view.View;

import com.obmelio.managersclub.rhdui.activity.mine.RhdHelpWebActivity;

public class HelpUrlSpan extends URLSpan {

	private Context context;
	
	public HelpUrlSpan(Context context, String url) {
		super(url);
		this.context = context;
	}

	@Override
	public void onClick(View widget) {
		Intent intent = new Intent();
		intent.setClass(context, RhdHelpWebActivity.class);
		intent.putExtra("url", getURL());
		intent.putExtra("title", "详情");
		context.startActivity(intent);
	}
}
