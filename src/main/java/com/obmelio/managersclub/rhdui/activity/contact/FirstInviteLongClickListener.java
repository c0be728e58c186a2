/*
 * On a long press, copies the trimmed text of the activity's inviteLinkText view to the system
 * clipboard as unlabeled plain text, then shows a short confirmation toast.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

class FirstInviteLongClickListener implements View.OnLongClickListener {
    
    final RhdInviteFriendFirstActivity activity;
    
    FirstInviteLongClickListener(RhdInviteFriendFirstActivity activity) {
    	this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onLongClick(View v) {
		ClipboardManager cm =(ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText(null, activity.inviteLinkText.getText().toString().trim()));
		activity.showShortToast("复制成功");
		
		// Returning false leaves the long click unconsumed, so the view's own long-click handling
		// can still run after the copy.
		return false;
	}
}
