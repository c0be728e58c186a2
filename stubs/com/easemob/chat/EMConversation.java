package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the EaseMob chat SDK's conversation with one user or group: every stored message (the
 * SDK's database) and the loaded tail of them (what getAllMessages shows; loadMore*FromDB loads older
 * ones), and the unread count.
 */
public class EMConversation {
	private final String username;
	private boolean group;
	final List<EMMessage> stored = new ArrayList<EMMessage>();
	private final List<EMMessage> loaded = new ArrayList<EMMessage>();
	private int unreadMsgCount;

	public EMConversation(String username) {
		this(username, false);
	}

	EMConversation(String username, boolean group) {
		this.username = username;
		this.group = group;
	}

	public String getUserName() {
		return username;
	}

	public boolean isGroup() {
		return group;
	}

	public boolean getIsGroup() {
		return group;
	}

	/** The loaded messages, oldest first. */
	public List<EMMessage> getAllMessages() {
		return loaded;
	}

	/** The loaded message at that position; shown this way (the chat screen reads it so), it is read. */
	public EMMessage getMessage(int position) {
		EMMessage message = loaded.get(position);
		if (message.direct == EMMessage.Direct.RECEIVE && message.unread) {
			message.unread = false;
			if (unreadMsgCount > 0) {
				unreadMsgCount--;
			}
		}
		return message;
	}

	public EMMessage getLastMessage() {
		return loaded.isEmpty() ? null : loaded.get(loaded.size() - 1);
	}

	/** Number of loaded messages. */
	public int getMsgCount() {
		return loaded.size();
	}

	/** Number of stored messages, loaded or not. */
	public int getAllMsgCount() {
		return stored.size();
	}

	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public void resetUnreadMsgCount() {
		for (EMMessage message : stored) {
			message.unread = false;
		}
		unreadMsgCount = 0;
	}

	/**
	 * Stores and loads the message; a message with the id of a stored one replaces it. A new unread
	 * received message raises the unread count.
	 */
	public void addMessage(EMMessage message) {
		if (message.getChatType() == EMMessage.ChatType.GroupChat) {
			group = true;
		}
		int index = indexOf(stored, message.getMsgId());
		if (index >= 0) {
			EMMessage old = stored.set(index, message);
			int loadedIndex = loaded.indexOf(old);
			if (loadedIndex >= 0) {
				loaded.set(loadedIndex, message);
			} else {
				loaded.add(message);
			}
			return;
		}
		stored.add(message);
		loaded.add(message);
		if (message.direct == EMMessage.Direct.RECEIVE && message.unread) {
			unreadMsgCount++;
		}
	}

	public void removeMessage(String msgId) {
		int index = indexOf(stored, msgId);
		if (index >= 0) {
			EMMessage message = stored.remove(index);
			loaded.remove(message);
			if (message.direct == EMMessage.Direct.RECEIVE && message.unread && unreadMsgCount > 0) {
				unreadMsgCount--;
			}
		}
	}

	/** Loads up to pageSize stored messages older than startMsgId, and returns them oldest first. */
	public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
		int end = indexOf(stored, startMsgId);
		if (end < 0) {
			end = stored.size();
		}
		List<EMMessage> more = new ArrayList<EMMessage>();
		for (int i = end - 1; i >= 0 && more.size() < pageSize; i--) {
			EMMessage message = stored.get(i);
			if (!loaded.contains(message)) {
				more.add(0, message);
			}
		}
		loaded.addAll(0, more);
		return more;
	}

	public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
		return loadMoreMsgFromDB(startMsgId, pageSize);
	}

	EMMessage findMessage(String msgId) {
		int index = indexOf(stored, msgId);
		return index < 0 ? null : stored.get(index);
	}

	/** What the SDK loads from its database at log in: the last count stored messages. */
	void reload(int count) {
		loaded.clear();
		int from = count > 0 ? Math.max(0, stored.size() - count) : 0;
		loaded.addAll(stored.subList(from, stored.size()));
	}

	/** Drops the loaded messages only; the stored ones come back at the next log in. */
	void unload() {
		loaded.clear();
		resetUnreadMsgCount();
	}

	void clear() {
		stored.clear();
		loaded.clear();
		unreadMsgCount = 0;
	}

	private static int indexOf(List<EMMessage> messages, String msgId) {
		for (int i = 0; i < messages.size(); i++) {
			if (messages.get(i).getMsgId().equals(msgId)) {
				return i;
			}
		}
		return -1;
	}
}
