/*
 * Adapts the chat SDK send callback so that every outcome, whether error, progress update or
 * success, asks the given adapter to refresh, and does nothing when the adapter is null.
 */
package com.obmelio.managersclub.rhdui;

import com.easemob.EMCallBack;
import com.obmelio.managersclub.rhdui.chat.ChatMessageAdapter;

class ChatSendCallback implements EMCallBack {
	
	private ChatMessageAdapter listener = null;
	
	public ChatSendCallback(ChatMessageAdapter listener) {
		this.listener = listener;
	}
	
	@Override
	public void onError(int code,String message) {
		if(listener!=null)
			listener.refresh();
	}

	@Override
	public void onProgress(int progress, String status) {
		if(listener!=null)
			listener.refresh();
	}

	@Override
	public void onSuccess() {
		if(listener!=null)
			listener.refresh();
	}

}
