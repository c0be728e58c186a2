/*
 * Posted to the UI thread by CreateGroupMembersResponseHandler, it pushes the activity's current
 * members list into the adapter and does nothing while the adapter is null.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

class UpdateMembersTask implements Runnable {

	final CreateGroupMembersResponseHandler parent;

	UpdateMembersTask(CreateGroupMembersResponseHandler createGroupMembersResponseHandler) {
		parent = createGroupMembersResponseHandler;
	}

	@Override
	public void run() {
		if (parent.parent.activity.adapter != null) {
			parent.parent.activity.adapter.setMembers(parent.parent.activity.members);
		}
	}

}
