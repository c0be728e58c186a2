/*
 * Supplies notification content for incoming chat messages on behalf of BaseHXSDKModel. The title
 * is built from a message attribute plus a label for the message type, and the launch Intent opens
 * RhdChatActivity carrying the conversation's details. It reads state held on the manager
 * (msgTypeTexts and appContext) and resets its notificationSet and notificationCount. Both digest
 * methods return null and the small icon is 0.
 */
package com.obmelio.managersclub.applib.model;

import android.content.Intent;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.exceptions.EaseMobException;
import com.obmelio.managersclub.rhdui.activity.circle.RhdChatActivity;

import java.util.HashSet;

class ChatNotificationBase implements MessageDisplayHelper {
    /**
     * The owning model whose fields this class reads and resets; it is not null-checked.
     */
    final BaseHXSDKModel manager;

    ChatNotificationBase(BaseHXSDKModel manager) {
        this.manager = manager;
    }

    @Override
    public String getDigest(EMMessage message) {
    	return null;
    }

    @Override
    public String getDigest(EMMessage message, int userCount, int msgCount) {
    	return null;
    }

    @Override
    public String getTitle(EMMessage message) {
        // Returns null when the message has no sender_real_name attribute. Otherwise it returns
        // the name, a space, and a label from manager.msgTypeTexts chosen by type; an IMAGE
        // message from sender X gives "X " plus msgTypeTexts[1]. Types not listed keep the
        // trailing space with no label.
        String title = message.getStringAttribute("sender_real_name", null);
        if (title != null) {
            title += " ";
            // msgTypeTexts needs at least six entries: indexes 0 to 5 stand for TXT, IMAGE, VOICE,
            // LOCATION, VIDEO and FILE in that order.
            switch (message.getType()) {
                case TXT:
                	title += manager.msgTypeTexts[0];
                    break;
                case IMAGE:
                	title += manager.msgTypeTexts[1];
                    break;
                case VOICE:
                	title += manager.msgTypeTexts[2];
                    break;
                case LOCATION:
                	title += manager.msgTypeTexts[3];
                    break;
                case VIDEO:
                	title += manager.msgTypeTexts[4];
                    break;
                case FILE:
                	title += manager.msgTypeTexts[5];
                    break;
                default:
                    break;
            }
        }
        return title;
    }

    @Override
    public int getSmallIcon(EMMessage message) {
        return 0;
    }

    @Override
    public Intent getLaunchIntent(EMMessage message) {
        // Side effect: clears the manager's pending notification set and count as soon as the
        // intent is built, before it is ever fired.
        manager.notificationSet = new HashSet<>();
        manager.notificationCount = 0;
        // 跳转到具体聊天界面
        Intent intent = new Intent(manager.appContext, RhdChatActivity.class);
        ChatType chatType = message.getChatType();
        if (chatType == ChatType.Chat) { // 单聊信息
        	// One-to-one chat gets chatType 1 and the sender's details from message attributes.
        	// Missing attributes fall back to empty strings, and the display name falls back to a
        	// fixed default string.
        	intent.putExtra("chatType", 1);
        	intent.putExtra("userId", message.getFrom());
        	String sender_real_name = message.getStringAttribute("sender_real_name", "\u804a\u5929");
        	intent.putExtra("myusername", sender_real_name);
        	String sender_id = message.getStringAttribute("sender_id", "");
        	String sender_img_name = message.getStringAttribute("sender_img_name", "");
        	String company = message.getStringAttribute("sender_company", "");
        	String position = message.getStringAttribute("sender_position", "");
        	intent.putExtra("myid", sender_id); 
        	intent.putExtra("img_name", sender_img_name);
        	intent.putExtra("company", company);
        	intent.putExtra("position", position);
        } else {
            // Group attributes use the throwing getStringAttribute; if one is missing, the
            // exception is printed and the extras after it are not added.
            try {
                intent.putExtra("mygroupid", message.getStringAttribute("id"));
                intent.putExtra("groupname", message.getStringAttribute("name"));
                intent.putExtra("groupId", message.getStringAttribute("hgroupid"));
                intent.putExtra("img_name", message.getStringAttribute("img_name"));
                intent.putExtra("description", message.getStringAttribute("description"));
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
            // Only GroupChat sets chatType 2; any other non-Chat type leaves chatType absent from
            // the intent.
            if (chatType == ChatType.GroupChat) { // 群聊信息
            	intent.putExtra("chatType", 2);
            }
        }
        return intent;
    }
}
