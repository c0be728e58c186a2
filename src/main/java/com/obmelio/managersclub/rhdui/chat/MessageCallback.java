/*
 * Callback with one method that receives a chat message.
 */
package com.obmelio.managersclub.rhdui.chat;

import com.easemob.chat.EMMessage;

public interface MessageCallback {

	void onMessage(EMMessage msg);

}
