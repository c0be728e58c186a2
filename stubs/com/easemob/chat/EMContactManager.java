package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

/**
 * Stand-in for the EaseMob chat SDK's contact manager: the logged-in user's black list. The
 * in-process chat manager delivers nothing from a user on the receiver's black list.
 */
public class EMContactManager {
	private static final EMContactManager instance = new EMContactManager();

	public static EMContactManager getInstance() {
		return instance;
	}

	public void addUserToBlackList(String username, boolean both) throws EaseMobException {
		EMChatManager manager = EMChatManager.getInstance();
		String user = manager.getCurrentUser();
		if (user == null) {
			throw new EaseMobException("not logged in");
		}
		manager.blackList(user).add(username);
		if (both) {
			manager.blackList(username).add(user);
		}
	}
}
