package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.PathUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the EaseMob chat SDK's chat manager: an in-process chat service and client in one.
 * It keeps every user's conversations in memory (a user's password is set by the first log in), logs
 * one user in at a time, and on sending stores the message with status SUCCESS, "uploads" its file
 * to a local folder (the remote URL is a file: URL) and puts a received copy into the other user's
 * conversation. Events from the service reach the app through the static deliver* methods that a
 * test or run calls: deliverMessage (a message arrives), deliverReadAck, deliverDisconnected (e.g.
 * CONNECTION_CONFLICT, another device logged in with this account; nothing is sent until
 * deliverReconnected or the next log in).
 */
public class EMChatManager {
	public static final int CONNECTION_CONFLICT = -1014;
	public static final int USER_REMOVED = -1023;
	public static final int INVALID_PASSWORD_USERNAME = -1005;
	public static final int NOT_LOGGED_IN = -1001;
	public static final int FILE_NOT_FOUND = -1002;

	private static final EMChatManager instance = new EMChatManager();

	/** One user's data on the service. */
	static class Account {
		String password;
		final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();
		final Set<String> blackList = new HashSet<String>();
	}

	private final Map<String, Account> accounts = new HashMap<String, Account>();
	private String currentUser;
	/** False from a lost connection (deliverDisconnected) until the next log in or deliverReconnected. */
	private boolean connected = true;
	private final EMChatOptions options = new EMChatOptions();
	private final List<EMEventListener> eventListeners = new ArrayList<EMEventListener>();
	private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();

	public static EMChatManager getInstance() {
		return instance;
	}

	private synchronized Account account(String user) {
		Account account = accounts.get(user);
		if (account == null) {
			account = new Account();
			accounts.put(user, account);
		}
		return account;
	}

	Set<String> blackList(String user) {
		return account(user).blackList;
	}

	/** The conversation a message belongs to: the group, or the other user. */
	private static String conversationId(EMMessage message) {
		if (message.getChatType() == EMMessage.ChatType.GroupChat || message.direct == EMMessage.Direct.SEND) {
			return message.getTo();
		}
		return message.getFrom();
	}

	private synchronized EMConversation conversation(String user, String id, boolean group) {
		Map<String, EMConversation> conversations = account(user).conversations;
		EMConversation conversation = conversations.get(id);
		if (conversation == null) {
			conversation = new EMConversation(id, group);
			conversations.put(id, conversation);
		}
		return conversation;
	}

	// ------------------------------------------------ account

	public void login(String username, String password, EMCallBack callback) {
		if (username == null || username.length() == 0 || password == null || password.length() == 0) {
			callback.onError(INVALID_PASSWORD_USERNAME, "invalid user or password");
			return;
		}
		synchronized (this) {
			Account account = account(username);
			if (account.password != null && !account.password.equals(password)) {
				callback.onError(INVALID_PASSWORD_USERNAME, "invalid password");
				return;
			}
			account.password = password;
			currentUser = username;
			connected = true;
			for (EMConversation conversation : account.conversations.values()) {
				conversation.reload(options.numberOfMessagesLoaded);
			}
		}
		for (EMConnectionListener listener : new ArrayList<EMConnectionListener>(connectionListeners)) {
			listener.onConnected();
		}
		callback.onSuccess();
	}

	public void logout(EMCallBack callback) {
		synchronized (this) {
			currentUser = null;
		}
		if (callback != null) {
			callback.onSuccess();
		}
	}

	public synchronized String getCurrentUser() {
		return currentUser;
	}

	public EMChatOptions getChatOptions() {
		return options;
	}

	public void addConnectionListener(EMConnectionListener listener) {
		if (!connectionListeners.contains(listener)) {
			connectionListeners.add(listener);
		}
	}

	public void registerEventListener(EMEventListener listener) {
		if (!eventListeners.contains(listener)) {
			eventListeners.add(listener);
		}
	}

	/** The SDK clears its own notifications when an activity resumes; this stand-in shows none. */
	public void activityResumed() {
	}

	/** No voice or video call is ever running here. */
	public void endCall() {
	}

	// ------------------------------------------------ conversations

	/** The logged-in user's conversation with a user or group, created when missing. */
	public synchronized EMConversation getConversation(String username) {
		if (currentUser == null) {
			return new EMConversation(username, false);
		}
		return conversation(currentUser, username, false);
	}

	public synchronized Hashtable<String, EMConversation> getAllConversations() {
		Hashtable<String, EMConversation> result = new Hashtable<String, EMConversation>();
		if (currentUser != null) {
			result.putAll(account(currentUser).conversations);
		}
		return result;
	}

	/**
	 * Removes the conversation from the list. With deleteMessages its messages are gone; without,
	 * they stay stored and are loaded again at the next log in.
	 */
	public synchronized boolean deleteConversation(String username, boolean isGroup, boolean deleteMessages) {
		if (currentUser == null) {
			return false;
		}
		Map<String, EMConversation> conversations = account(currentUser).conversations;
		EMConversation conversation = conversations.get(username);
		if (conversation == null) {
			return false;
		}
		if (deleteMessages) {
			conversations.remove(username);
		} else {
			conversation.unload();
		}
		return true;
	}

	public synchronized boolean clearConversation(String username) {
		if (currentUser == null) {
			return false;
		}
		EMConversation conversation = account(currentUser).conversations.get(username);
		if (conversation == null) {
			return false;
		}
		conversation.clear();
		return true;
	}

	public synchronized EMMessage getMessage(String msgId) {
		if (currentUser == null || msgId == null) {
			return null;
		}
		for (EMConversation conversation : account(currentUser).conversations.values()) {
			EMMessage message = conversation.findMessage(msgId);
			if (message != null) {
				return message;
			}
		}
		return null;
	}

	// ------------------------------------------------ messages

	/** Stores a message in the logged-in user's conversation, replacing one with the same id. */
	public synchronized void saveMessage(EMMessage message) {
		if (currentUser == null || conversationId(message) == null) {
			return;
		}
		conversation(currentUser, conversationId(message), message.getChatType() == EMMessage.ChatType.GroupChat)
				.addMessage(message);
	}

	/** Stores the message's current body and attributes in place of the stored message's. */
	public synchronized void updateMessageBody(EMMessage message) {
		if (getMessage(message.getMsgId()) != null) {
			saveMessage(message);
		}
	}

	public void setMessageListened(EMMessage message) {
		message.isListened = true;
		EMMessage stored = getMessage(message.getMsgId());
		if (stored != null) {
			stored.isListened = true;
		}
	}

	/** Tells the sender that its message was read: the sender's copy is marked acked. */
	public void ackMessageRead(String from, String msgId) throws EaseMobException {
		String user;
		synchronized (this) {
			user = currentUser;
			if (user == null) {
				throw new EaseMobException("not logged in");
			}
			EMMessage message = getMessage(msgId);
			if (message != null) {
				message.isAcked = true;
			}
			EMConversation senderSide = account(from).conversations.get(user);
			EMMessage original = senderSide == null ? null : senderSide.findMessage(msgId);
			if (original != null) {
				original.isAcked = true;
			}
		}
	}

	/**
	 * Sends as the logged-in user: the file of a file message is copied to the service, the message
	 * is stored with status SUCCESS, a one-to-one message is put into the receiver's conversation
	 * (unless the receiver black-listed the sender), and the callback is told.
	 */
	public void sendMessage(EMMessage message, EMCallBack callback) {
		String user = getCurrentUser();
		if (user == null || !connected) {
			message.status = EMMessage.Status.FAIL;
			if (callback != null) {
				callback.onError(NOT_LOGGED_IN, user == null ? "not logged in" : "not connected");
			}
			return;
		}
		message.status = EMMessage.Status.INPROGRESS;
		if (message.from == null) {
			message.from = user;
		}
		message.direct = EMMessage.Direct.SEND;
		if (message.body instanceof FileMessageBody) {
			try {
				upload((FileMessageBody) message.body, message.getMsgId());
			} catch (Exception e) {
				message.status = EMMessage.Status.FAIL;
				if (callback != null) {
					callback.onError(FILE_NOT_FOUND, "file upload failed: " + e.getMessage());
				}
				return;
			}
			message.progress = 100;
			if (callback != null) {
				callback.onProgress(100, "100%");
			}
		}
		message.status = EMMessage.Status.SUCCESS;
		saveMessage(message);
		if (message.getChatType() == EMMessage.ChatType.Chat && message.getTo() != null) {
			synchronized (this) {
				if (!account(message.getTo()).blackList.contains(user)) {
					EMMessage copy = message.copyForReceiver();
					receiveFiles(copy);
					conversation(message.getTo(), user, false).addMessage(copy);
					message.isDelivered = true;
				}
			}
		}
		if (callback != null) {
			callback.onSuccess();
		}
	}

	/**
	 * Fetches the file of a received file message again (after a failed download), telling the
	 * body's download callback.
	 */
	public void asyncFetchMessage(final EMMessage message) {
		if (!(message.body instanceof FileMessageBody)) {
			return;
		}
		final FileMessageBody body = (FileMessageBody) message.body;
		if (body.localUrl == null) {
			body.localUrl = localPathFor(body);
		}
		message.status = EMMessage.Status.INPROGRESS;
		new com.easemob.cloud.HttpFileManager().downloadFile(body.remoteUrl, body.localUrl, EMChatConfig.getInstance().APPKEY, null,
				new com.easemob.cloud.CloudOperationCallback() {
					@Override
					public void onProgress(int progress) {
						message.progress = progress;
						if (body.downloadCallback != null) {
							body.downloadCallback.onProgress(progress, null);
						}
					}

					@Override
					public void onSuccess(String result) {
						message.status = EMMessage.Status.SUCCESS;
						if (body.downloadCallback != null) {
							body.downloadCallback.onSuccess();
						}
					}

					@Override
					public void onError(String error) {
						message.status = EMMessage.Status.FAIL;
						if (body.downloadCallback != null) {
							body.downloadCallback.onError(FILE_NOT_FOUND, error);
						}
					}
				});
	}

	// ------------------------------------------------ the service's side (called by a test or run)

	/**
	 * A message arrives for the logged-in user: it is stored (unread; a command message is not) and
	 * the registered event listeners get EventNewMessage (EventNewCMDMessage for a command). The
	 * caller builds it with EMMessage.createReceiveMessage and sets from (and, for a group message,
	 * the chat type and the group id as to).
	 */
	public static void deliverMessage(EMMessage message) {
		EMChatManager manager = getInstance();
		message.direct = EMMessage.Direct.RECEIVE;
		message.status = EMMessage.Status.SUCCESS;
		if (message.to == null) {
			message.to = manager.getCurrentUser();
		}
		EMNotifierEvent.Event event;
		if (message.getType() == EMMessage.Type.CMD) {
			event = EMNotifierEvent.Event.EventNewCMDMessage;
		} else {
			if (message.body instanceof FileMessageBody && ((FileMessageBody) message.body).remoteUrl == null) {
				// a file the test hands in as the sender's: it goes through the service first
				FileMessageBody body = (FileMessageBody) message.body;
				try {
					upload(body, message.getMsgId());
				} catch (IOException e) {
					throw new IllegalArgumentException("cannot read " + body.localUrl, e);
				}
				body.localUrl = null;
			}
			manager.receiveFiles(message);
			manager.saveMessage(message);
			event = EMNotifierEvent.Event.EventNewMessage;
		}
		manager.notifyListeners(new EMNotifierEvent(event, message));
	}

	/** The receiver has read the logged-in user's message: it is marked acked and EventReadAck raised. */
	public static void deliverReadAck(String msgId) {
		EMChatManager manager = getInstance();
		EMMessage message = manager.getMessage(msgId);
		if (message != null) {
			message.isAcked = true;
			manager.notifyListeners(new EMNotifierEvent(EMNotifierEvent.Event.EventReadAck, message));
		}
	}

	/**
	 * The connection to the service is lost with this error: CONNECTION_CONFLICT when the account
	 * logged in on another device, USER_REMOVED when it was removed. The app's own listener decides
	 * whether to log out.
	 */
	public static void deliverDisconnected(int error) {
		getInstance().connected = false;
		for (EMConnectionListener listener : new ArrayList<EMConnectionListener>(getInstance().connectionListeners)) {
			listener.onDisconnected(error);
		}
	}

	/** The connection is back: messages go out again and the connection listeners are told. */
	public static void deliverReconnected() {
		getInstance().connected = true;
		for (EMConnectionListener listener : new ArrayList<EMConnectionListener>(getInstance().connectionListeners)) {
			listener.onConnected();
		}
	}

	private void notifyListeners(EMNotifierEvent event) {
		for (EMEventListener listener : new ArrayList<EMEventListener>(eventListeners)) {
			listener.onEvent(event);
		}
	}

	/**
	 * Gives a received file body its local path, and downloads what the SDK downloads on arrival:
	 * a voice or other file whole, an image's thumbnail ("th" + name beside the image).
	 */
	private void receiveFiles(final EMMessage message) {
		if (!(message.body instanceof FileMessageBody)) {
			return;
		}
		FileMessageBody body = (FileMessageBody) message.body;
		if (body.remoteUrl == null) {
			return;
		}
		if (body.localUrl == null) {
			body.localUrl = localPathFor(body);
		}
		String source = body.remoteUrl;
		String target = body.localUrl;
		if (body instanceof ImageMessageBody && ((ImageMessageBody) body).thumbnailUrl != null) {
			source = ((ImageMessageBody) body).thumbnailUrl;
			target = new File(PathUtil.getInstance().getImagePath(), "th" + source.substring(source.lastIndexOf('/') + 1)).getAbsolutePath();
		}
		new com.easemob.cloud.HttpFileManager().downloadFile(source, target, EMChatConfig.getInstance().APPKEY, null, new com.easemob.cloud.CloudOperationCallback() {
			@Override
			public void onProgress(int progress) {
			}

			@Override
			public void onSuccess(String result) {
			}

			@Override
			public void onError(String error) {
				// the app fetches it again (asyncFetchMessage)
				message.status = EMMessage.Status.FAIL;
			}
		});
	}

	/** Copies the body's local file to the service folder; its remote URL is that copy's file: URL. */
	private static void upload(FileMessageBody body, String msgId) throws IOException {
		File uploaded = new File(serviceDir(), msgId + "_" + body.getFileName());
		copy(new File(body.getLocalUrl()), uploaded);
		body.remoteUrl = uploaded.toURI().toString();
		body.secret = java.util.UUID.randomUUID().toString();
		if (body instanceof ImageMessageBody) {
			((ImageMessageBody) body).thumbnailUrl = body.remoteUrl;
		}
	}

	private static String localPathFor(FileMessageBody body) {
		String name = body.remoteUrl == null ? body.fileName : body.remoteUrl.substring(body.remoteUrl.lastIndexOf('/') + 1);
		File dir = body instanceof ImageMessageBody ? PathUtil.getInstance().getImagePath() : body instanceof VoiceMessageBody ? PathUtil.getInstance().getVoicePath() : PathUtil.getInstance().getFilePath();
		return new File(dir, name).getAbsolutePath();
	}

	private static File serviceDir() {
		File dir = new File(PathUtil.getInstance().getImagePath().getParentFile(), "service");
		dir.mkdirs();
		return dir;
	}

	private static void copy(File from, File to) throws IOException {
		InputStream in = new FileInputStream(from);
		try {
			OutputStream out = new FileOutputStream(to);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
