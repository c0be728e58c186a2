/*
 * Clickable span for a user name, drawn in a fixed link color with no underline. A tap opens the
 * user-info screen. For anyone other than the logged-in account it adds tag 3 and resumeid, the
 * same extras AccountClickListener uses, so the user's own profile opens without them.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.activity.mine.RhdUserInfoActivity;

/**
 * 点击打开用户资料
 */
public class UserSpan extends ClickableSpan {

	private Context context;
	
	private String userId;
	
	public UserSpan(Context context, String userId) {
		this.context = context;
		this.userId = userId;
	}

	@Override
	public void onClick(View widget) {
		Intent intent = new Intent(context, RhdUserInfoActivity.class);
		// The logged-in account and its id must be non-null here; a null userId simply counts as a
		// different user.
		if (!UserSessionManager.getInstance().getLoginAccount().getId().equals(userId)) {
			intent.putExtra("tag", 3);
			intent.putExtra("resumeid", userId);
		}
		context.startActivity(intent);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(Color.parseColor("#576b95"));
		ds.setUnderlineText(false);
	}
}
