/*
 * Clickable span that opens the dialer with its number prefilled through a "tel:" URI; it does not
 * place the call. It draws in the paint's link color with no underline.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 打电话的ClickableSpan
 */
public class PhoneSpan extends ClickableSpan {

	private Context context;
	private String phone;
	
	public PhoneSpan(Context context, String phone) {
		this.context = context;
		this.phone = phone;
	}

	@Override
	public void onClick(View widget) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		// NEW_TASK lets the dialer start even when the context is not an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(ds.linkColor);
		ds.setUnderlineText(false);
	}
}
