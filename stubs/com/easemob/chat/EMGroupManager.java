package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the EaseMob chat SDK's group manager: keeps the group change listeners. A group event
 * from the chat service reaches the app when a test or run calls one of the static deliver* methods,
 * which hand it to every registered listener.
 */
public class EMGroupManager {
	private static final EMGroupManager instance = new EMGroupManager();
	private final List<GroupChangeListener> listeners = new ArrayList<GroupChangeListener>();

	public static EMGroupManager getInstance() {
		return instance;
	}

	public void addGroupChangeListener(GroupChangeListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	private List<GroupChangeListener> listeners() {
		return new ArrayList<GroupChangeListener>(listeners);
	}

	public static void deliverInvitation(String groupId, String groupName, String inviter, String reason) {
		for (GroupChangeListener listener : instance.listeners()) {
			listener.onInvitationReceived(groupId, groupName, inviter, reason);
		}
	}

	public static void deliverApplication(String groupId, String groupName, String applyer, String reason) {
		for (GroupChangeListener listener : instance.listeners()) {
			listener.onApplicationReceived(groupId, groupName, applyer, reason);
		}
	}

	public static void deliverApplicationAccepted(String groupId, String groupName, String accepter) {
		for (GroupChangeListener listener : instance.listeners()) {
			listener.onApplicationAccept(groupId, groupName, accepter);
		}
	}

	public static void deliverUserRemoved(String groupId, String groupName) {
		for (GroupChangeListener listener : instance.listeners()) {
			listener.onUserRemoved(groupId, groupName);
		}
	}

	public static void deliverGroupDestroyed(String groupId, String groupName) {
		for (GroupChangeListener listener : instance.listeners()) {
			listener.onGroupDestroy(groupId, groupName);
		}
	}
}
