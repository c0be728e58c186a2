/*
 * Prefills the chat input with an @-mention of a message's sender, read from its sender_real_name
 * attribute; an EaseMobException from that lookup is only printed and leaves the input unchanged.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.obmelio.managersclub.rhdui.chat.MessageCallback;

class AtMessageListener implements MessageCallback {

	final RhdChatActivity activity;

	AtMessageListener(RhdChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(EMMessage message) {
		if (message != null) {
			try {
				String realName = message.getStringAttribute("sender_real_name");
				String content = "@" + realName + " ";

				activity.editText.setText(content);
				// The cursor goes after the trailing space, e.g. index 4 for "@Li ".
				activity.editText.setSelection(content.length());
			} catch (EaseMobException e) {
				e.printStackTrace();
			}
		}
	}

}
