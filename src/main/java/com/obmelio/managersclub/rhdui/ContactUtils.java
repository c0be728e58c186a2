/*
 * Builds text messages through the Easemob chat SDK, tags them with custom attributes, stores the
 * peer's profile in UserSessionManager and adds them to the conversation keyed by the peer's
 * username. sendTextMessage sends one message, sendShareMessages sends a plain message followed by
 * an attributed share message, and sendMessageAndOpenChat records one message and then starts
 * RhdChatActivity. In every method the session update and setMessageExtras run before a message is
 * added to the conversation.
 */
package com.obmelio.managersclub.rhdui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.activity.circle.RhdChatActivity;
import com.obmelio.managersclub.rhdui.chat.ChatMessageAdapter;
import com.obmelio.managersclub.utils.JsonUtils;

import java.io.Serializable;

public class ContactUtils{
	/**
	 * Optional parts are skipped rather than written empty: renmai only when non-null, messageType
	 * and replyType only when non-empty, so null and "" behave alike.
	 */
	public static void sendTextMessage(String toChatUsername,String img_name,
			String real_name,String company,String position,String role,String usertype, String message,ChatMessageAdapter listener,RecommendFriend renmai,String messageType,String replyType){
			EMConversation conversation = EMChatManager.getInstance().getConversation(toChatUsername);
			EMMessage emmessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
			TextMessageBody txtBody = new TextMessageBody(message);
			emmessage.addBody(txtBody);
			if(renmai!=null){
				emmessage.setAttribute("renmai", JsonUtils.toJsonString(renmai));
			}
			if(!TextUtils.isEmpty(messageType)){
				emmessage.setAttribute("messageType", messageType);
			}
			if(!TextUtils.isEmpty(replyType)){
				emmessage.setAttribute("replyType", replyType);
			}
			
			// Stores the peer's profile under toChatUsername; the later methods fill the same
			// argument slots from differently named parameters, so order matters here.
			UserSessionManager.getInstance().setUserInfo(
					real_name, company, toChatUsername, 
					position, img_name, usertype, role, "1");
			RhdChatActivity.setMessageExtras(emmessage,toChatUsername, 1, conversation);
			ChatSendCallback callBack = new ChatSendCallback(listener);
			
			emmessage.setReceipt(toChatUsername);
			conversation.addMessage(emmessage);
			// The message is already in the conversation when sending starts; ChatSendCallback
			// then refreshes listener on error, progress and success, and skips that when listener
			// is null.
			EMChatManager.getInstance().sendMessage(emmessage, callBack);
		}
	
	/**
	 * context must be able to start an activity; the intent carries toChatUsername as userId,
	 * husername as myusername and id as myid.
	 */
	public static void sendMessageAndOpenChat(String message, String imgUrl, String imgSmall, 
			String mid, String toChatUsername,String img_name,String uname, String id, String husername,String company,String position,
			String messages,Context context,RecommendFriend renmai){
		EMConversation conversation2 = EMChatManager.getInstance().getConversation(toChatUsername);
		EMMessage emmessage2 = EMMessage.createSendMessage(EMMessage.Type.TXT);
		TextMessageBody txtBody2=new TextMessageBody(message);
		emmessage2.addBody(txtBody2);
		emmessage2.setAttribute("attribute5", true);
		emmessage2.setAttribute("attribute2", imgUrl);
		emmessage2.setAttribute("attribute3",imgSmall );
		emmessage2.setAttribute("attribute4", mid);
		emmessage2.setAttribute("othermessage", messages);
		if(renmai!=null){
			emmessage2.setAttribute("renmai", JsonUtils.toJsonString(renmai));
		}
		// Here uname, id, husername, position and company fill the slots that sendTextMessage
		// fills with real_name, company, position, usertype and role.
		UserSessionManager.getInstance().setUserInfo(
				uname, id, toChatUsername, 
				husername, img_name, position, company, "1");
		RhdChatActivity.setMessageExtras(emmessage2,toChatUsername, 1, conversation2);
		// the message is only stored locally as failed; the chat screen is opened instead of sending
		emmessage2.status=EMMessage.Status.FAIL;
		emmessage2.setReceipt(toChatUsername);
		conversation2.addMessage(emmessage2);
		Bundle bundle=new Bundle();
		bundle.putString("userId", toChatUsername);
		bundle.putString("myusername", husername);
		bundle.putString("myid", id);
		Intent in=new Intent(context,RhdChatActivity.class);
		in.putExtras(bundle);
		context.startActivity(in);
		
	}
	
	/**
	 * Two messages go to one peer: the first has other as its body, the second has message as its
	 * body plus share attributes, with messages in attribute2 and mid in both attribute4 and
	 * shareUrl.
	 */
	public static void sendShareMessages(String message, String messages, String imgSmall, 
			String mid, String toChatUsername,String img_name,String uname, String id, String husername,String company,
			String position,String other,ChatMessageAdapter listener,RecommendFriend renmai,
			String messageType,String replyType,int flag){
		EMConversation conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		EMMessage emmessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
		TextMessageBody txtBody = new TextMessageBody(other);
		emmessage.addBody(txtBody);
		emmessage.setReceipt(toChatUsername);
		EMMessage emmessage2 = EMMessage.createSendMessage(EMMessage.Type.TXT);
		TextMessageBody txtBody2 = new TextMessageBody(message);
		emmessage2.addBody(txtBody2);
		emmessage2.setAttribute("attribute1", "1");
		emmessage2.setAttribute("attribute2", messages);
		emmessage2.setAttribute("attribute3",imgSmall );
		emmessage2.setAttribute("attribute4", mid);
		emmessage2.setAttribute("shareUrl", mid);
		if(renmai!=null){
			emmessage2.setAttribute("renmai", JsonUtils.toJsonString(renmai));
		}
		// messageType reaches both messages; the first gets replyType "4" only when flag is 1 and
		// messageType is non-empty, the second gets the replyType argument when non-empty.
		// Example: messageType "a", replyType "", flag 1 gives the first "a" and "4", the second
		// only "a".
		if(!TextUtils.isEmpty(messageType)){
			emmessage2.setAttribute("messageType", messageType);
			emmessage.setAttribute("messageType", messageType);
			if(flag==1){
				emmessage.setAttribute("replyType", "4");
			}
		}
		if(!TextUtils.isEmpty(replyType)){
			emmessage2.setAttribute("replyType", replyType);
		}
		UserSessionManager.getInstance().setUserInfo(
				uname, id, toChatUsername, 
				husername, img_name, position, company, "1");
		RhdChatActivity.setMessageExtras(emmessage2,toChatUsername, 1, conversation);
	    RhdChatActivity.setMessageExtras(emmessage,toChatUsername, 1, conversation);
		// One callback instance serves both sends, so the listener refreshes on events from either
		// message.
		ChatSendCallback callBack = new ChatSendCallback(listener);
		// The plain message is added and sent before the share message, whose recipient is set
		// just before it is added.
		conversation.addMessage(emmessage);
		EMChatManager.getInstance().sendMessage(emmessage, callBack);
		emmessage2.setReceipt(toChatUsername);
		conversation.addMessage(emmessage2);
		EMChatManager.getInstance().sendMessage(emmessage2, callBack);
	}

	/**
	 * Serializable profile of a recommended contact; each method that receives one embeds it
	 * through JsonUtils.toJsonString under the renmai attribute.
	 */
	public static class RecommendFriend implements Serializable{
	    private String uid;
	    private String img_name;
	    private String real_name;
	    private String company;
	    private String position;
	    private String user_status;
	    private String husername;
	    private String role;
	    
	    
		public String getUid() {
			return uid;
		}
		public String getImg_name() {
			return img_name;
		}
		public String getReal_name() {
			return real_name;
		}
		public String getCompany() {
			return company;
		}
		public String getPosition() {
			return position;
		}
		public String getUser_status() {
			return user_status;
		}
		public String getHusername() {
			return husername;
		}
		public String getRole() {
			return role;
		}
		public void setUid(String uid) {
			this.uid = uid;
		}
		public void setImg_name(String img_name) {
			this.img_name = img_name;
		}
		public void setReal_name(String real_name) {
			this.real_name = real_name;
		}
		public void setCompany(String company) {
			this.company = company;
		}
		public void setPosition(String position) {
			this.position = position;
		}
		public void setUser_status(String user_status) {
			this.user_status = user_status;
		}
		public void setHusername(String husername) {
			this.husername = husername;
		}
		public void setRole(String role) {
			this.role = role;
		}
	}
}
