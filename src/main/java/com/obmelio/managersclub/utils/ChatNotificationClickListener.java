/*
 * Builds the intent that opens RhdChatActivity when the user taps a chat notification, taking the
 * context from the ChatSdkHelper it was given.
 */
package com.obmelio.managersclub.utils;

import android.content.Intent;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.OnNotificationClickListener;
import com.easemob.exceptions.EaseMobException;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.activity.circle.RhdChatActivity;

class ChatNotificationClickListener implements OnNotificationClickListener {
	final ChatSdkHelper helper;

	ChatNotificationClickListener(ChatSdkHelper helper) {
		this.helper = helper;
	}

	@Override
	public Intent onNotificationClick(EMMessage message) {
		// helper.context is set by init, so a click before initialisation builds the intent with
		// a null context.
		Intent intent = new Intent(helper.context,
				RhdChatActivity.class);
		ChatType chatType = message.getChatType();
		// One-to-one chats pass the sender as userId with chatType 1. Anything else is treated as
		// a group, keyed by the message's recipient with chatType 2.
		if (chatType == ChatType.Chat) { // 单聊信息
			intent.putExtra("userId", message.getFrom());
			intent.putExtra("chatType", 1);
		} else {
			intent.putExtra("groupId", message.getTo());
			intent.putExtra("chatType", 2);
			// Group details from the message attributes are stored in UserSessionManager before
			// the activity opens. If reading an attribute fails, the error is printed, the later
			// attributes are skipped, and the intent is still returned.
			try {
				// 群聊信息
				UserSessionManager
						.getInstance()
						.setCurrentGroupId(
								message.getStringAttribute("hgroupid"));
				UserSessionManager.getInstance().putExtra("id",
						message.getStringAttribute("id"));
				UserSessionManager.getInstance().putExtra("name",
						message.getStringAttribute("name"));
				UserSessionManager.getInstance().putExtra("hgroupid",
						message.getStringAttribute("hgroupid"));
				UserSessionManager.getInstance().putExtra("img_name",
						message.getStringAttribute("img_name"));
				UserSessionManager.getInstance().putExtra("description",
						message.getStringAttribute("description"));
			} catch (EaseMobException e) {
				e.printStackTrace();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
		return intent;
	}
}
