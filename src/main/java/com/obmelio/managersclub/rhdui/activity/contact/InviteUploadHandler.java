/*
 * Parses and applies the result of the contact upload. request looks up a parser by response type
 * and returns null when none exists. onResult always hides loading. On status 0 it stores two
 * "true" flags in UserConfigStore, toasts success and calls onNoDataAvailable. Any other status
 * toasts a failure message.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import android.text.TextUtils;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdmanager.UserConfigStore;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class InviteUploadHandler implements RhdRequestCallback {
	
	final InviteActivityCallback callback;
	
	InviteUploadHandler(InviteActivityCallback callback) {
		this.callback = callback;
	}
	

	@Override
	public RhdResult request(String responseType, String supTag) {
		ResponseParser parser = ParserFactory.getParser(responseType);
		if (parser != null) {
			return parser.parse(supTag);
		}
		return null;
	}

	@Override
	public void onResult(RhdResult result) {
		
		callback.activity.hideLoading();
		// A null result, for example when no parser matched, only hides loading; no toast is
		// shown.
		if (result != null) {
			if (result.getStatusCode() == 0) {
				
				// Both flags are stored as the string "true" through String.valueOf.
				UserConfigStore.getInstance().setProperty("importedContacts", String.valueOf(true));
				UserConfigStore.getInstance().setProperty("synchronizedContacts", String.valueOf(true));
				
				callback.activity.showShortToast("上传成功");
				
				callback.activity.onNoDataAvailable();
			} else {
				// For a message "x" this shows "上传失败: x". A null or empty message shows "上传失败"
				// alone, since TextUtils.isEmpty covers both cases.
				callback.activity.showShortToast("上传失败" + (TextUtils.isEmpty(result.getMsg()) ? "" : ": " +  result.getMsg()));
			}
		}
	}
}
