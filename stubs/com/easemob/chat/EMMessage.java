/*
 * Models one chat message. Each new message gets a random UUID id and the current time. A sent
 * message starts read and takes the logged-in user as sender; a received one takes that user as
 * receiver. Attributes keep the type they were stored with; the typed getters convert text, and
 * the getters with defaults return the default on failure.
 */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the EaseMob chat SDK's message: type, chat type, direction, status, sender and
 * receiver, one body and typed attributes. Attributes read the way the SDK's JSON does: a number or
 * boolean stored as text reads back as one.
 */
public class EMMessage {

	public enum Type {
		TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
	}

	public enum ChatType {
		Chat, GroupChat
	}

	public enum Direct {
		SEND, RECEIVE
	}

	public enum Status {
		SUCCESS, FAIL, INPROGRESS, CREATE
	}

	public Direct direct;
	public Status status = Status.CREATE;
	public boolean isAcked;
	public boolean isDelivered;
	public int progress;
	boolean unread = true;
	boolean isListened;

	final Type type;
	ChatType chatType = ChatType.Chat;
	String from;
	String to;
	String msgId;
	long msgTime;
	MessageBody body;
	final Map<String, Object> attributes = new HashMap<String, Object>();

	EMMessage(Type type, Direct direct) {
		this.type = type;
		this.direct = direct;
		this.msgId = UUID.randomUUID().toString();
		this.msgTime = System.currentTimeMillis();
	}

	public static EMMessage createSendMessage(Type type) {
		EMMessage message = new EMMessage(type, Direct.SEND);
		message.from = EMChatManager.getInstance().getCurrentUser();
		message.unread = false;
		return message;
	}

	public static EMMessage createReceiveMessage(Type type) {
		EMMessage message = new EMMessage(type, Direct.RECEIVE);
		message.to = EMChatManager.getInstance().getCurrentUser();
		return message;
	}

	/** The receiver's copy of a sent message: same id, time and attributes. */
	EMMessage copyForReceiver() {
		EMMessage copy = new EMMessage(type, Direct.RECEIVE);
		copy.msgId = msgId;
		copy.msgTime = msgTime;
		copy.chatType = chatType;
		copy.from = from;
		copy.to = to;
		copy.status = Status.SUCCESS;
		copy.body = body == null ? null : body.copyForReceiver();
		copy.attributes.putAll(attributes);
		return copy;
	}

	public Type getType() {
		return type;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	/** Sets the receiver: a user name, or a group id for a group chat. */
	public void setReceipt(String to) {
		this.to = to;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public MessageBody getBody() {
		return body;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public boolean isListened() {
		return isListened;
	}

	public void setAttribute(String key, String value) {
		attributes.put(key, value);
	}

	public void setAttribute(String key, boolean value) {
		attributes.put(key, value);
	}

	public void setAttribute(String key, int value) {
		attributes.put(key, value);
	}

	public String getStringAttribute(String key) throws EaseMobException {
		Object value = attributes.get(key);
		if (value == null) {
			throw new EaseMobException("attribute " + key + " not found");
		}
		return String.valueOf(value);
	}

	public String getStringAttribute(String key, String defaultValue) {
		Object value = attributes.get(key);
		return value == null ? defaultValue : String.valueOf(value);
	}

	public int getIntAttribute(String key) throws EaseMobException {
		Object value = attributes.get(key);
		if (value instanceof Integer) {
			return (Integer) value;
		}
		try {
			// A missing key becomes the text "null", which fails to parse, so an absent int
			// attribute throws just as unparsable text does.
			return Integer.parseInt(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			throw new EaseMobException("attribute " + key + " is not an int");
		}
	}

	public int getIntAttribute(String key, int defaultValue) {
		try {
			return getIntAttribute(key);
		} catch (EaseMobException e) {
			return defaultValue;
		}
	}

	public boolean getBooleanAttribute(String key) throws EaseMobException {
		Object value = attributes.get(key);
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		if ("true".equalsIgnoreCase(String.valueOf(value))) {
			return true;
		}
		if ("false".equalsIgnoreCase(String.valueOf(value))) {
			return false;
		}
		throw new EaseMobException("attribute " + key + " is not a boolean");
	}

	public boolean getBooleanAttribute(String key, boolean defaultValue) {
		try {
			return getBooleanAttribute(key);
		} catch (EaseMobException e) {
			return defaultValue;
		}
	}

	@Override
	public String toString() {
		return "msg{from:" + from + ", to:" + to + ", type:" + type + ", body:" + body + "}";
	}
}
