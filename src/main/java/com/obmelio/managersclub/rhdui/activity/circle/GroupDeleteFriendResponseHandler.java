/*
 * Handles the parsed response for removing a member from a group, or for leaving the group when
 * the settings activity's isLeaving flag is set. Leaving drops the group from the user session and
 * returns to the caller. Removing a member refreshes the member grid in place.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.content.Intent;
import android.os.Bundle;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdbeans.RhdGroupInfoEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class GroupDeleteFriendResponseHandler implements RhdRequestCallback {

	final GroupDeleteFriendRequestCallback parent;

	GroupDeleteFriendResponseHandler(GroupDeleteFriendRequestCallback groupDeleteFriendRequestCallback) {
		parent = groupDeleteFriendRequestCallback;
	}

	@Override
	public RhdResult request(String tag, String content) {
		RhdResult res = null;
		ResponseParser parser = ParserFactory.getParser(tag);
		if (parser != null) {
			res = parser.parse(content);
		}
		return res;
	}

	@Override
	public void onResult(RhdResult result) {
		// A null result only hides the loading view; no toast is shown.
		parent.activity.hideLoading();
		if (result != null) {
			if (result.getStatusCode() == 0) {
				// The group's hgroupid is removed from the session only when leaving and the group
				// detail and its group info are both loaded.
				if (parent.activity.isLeaving && parent.activity.groupDetail != null) {
					RhdGroupInfoEntity group = parent.activity.groupDetail.getGroupinfo();
					if (group != null) {
						UserSessionManager.getInstance().removeGroup(group.getHgroupid());
					}
				}
				// On leave, the caller receives result code 7 with exitgroup set to true and the
				// group id, and then this screen finishes.
				if (parent.activity.isLeaving) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putBoolean("exitgroup",true);
					bundle.putString("groupid",parent.activity.groupId);
					intent.putExtras(bundle);
					parent.activity.setResult(7,intent);
					parent.activity.finish();
				} else {
					// removeMemberFromList runs first, and then buildMemberList supplies the
					// adapter's new data.
					parent.activity.showShortToast(result.getMsg());
					parent.activity.removeMemberFromList();
					parent.activity.memberAdapter
							.setMembers(parent.activity.buildMemberList());
				}
			} else {
				// The failure toast puts a fixed prefix before the server message.
				parent.activity.showShortToast("删除好友失败："+result.getMsg());
			}
		}
	}

}
