/*
 * Handles the group-detail reply for a group search result. It parses the raw response with the
 * parser chosen for its type, then decides where the user goes next. If the logged-in user is
 * among the group's members, it stores the group's fields in the session and opens the chat
 * screen. Otherwise it opens the group detail screen with the parsed detail. It only hides the
 * loading indicator when the reply is missing, of the wrong type, or no group is selected.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.content.Intent;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdbeans.RhdGroupDetailListEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroupUserInfoEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.io.Serializable;
import java.util.List;

class GroupDetailCallback implements RhdRequestCallback {
	final GroupSearchDetailCallback owner;

	GroupDetailCallback(GroupSearchDetailCallback owner) {
		this.owner = owner;
	}

	@Override
	public RhdResult request(String wslType, String result) {
		ResponseParser parser = ParserFactory.getParser(wslType);
		// An unknown response type yields a null result, which onResult treats as no data.
		return parser != null ? parser.parse(result) : null;
	}

	@Override
	public void onResult(RhdResult res) {
		// Loading is hidden first, so the indicator closes on every outcome, including a failed
		// parse.
		owner.activity.hideLoading();
		RhdGroupDetailListEntity group_detail = null;

		Serializable resObj = null;
		if (res != null
				&& (resObj = res.getResultObj()) instanceof RhdGroupDetailListEntity) {
			group_detail = (RhdGroupDetailListEntity) resObj;
		}

		if (group_detail != null && owner.activity.selectedGroup != null) {
			boolean isAtGroup = false;
			// A reply for a different group than the one selected counts as not being a member.
			if (owner.activity.selectedGroup.getId().equals(
					group_detail.getGroupinfo().getId())) {
				List<RhdGroupUserInfoEntity> ulist = group_detail
						.getUserinfo();
				String my_id = UserSessionManager.getInstance()
						.getLoginAccount().getId();
				if (ulist != null && ulist.size() > 0) {
					for (int i = 0; i < ulist.size(); i++) {
						RhdGroupUserInfoEntity target_user = ulist.get(i);
						String target_id = target_user.getUid();
						// The loop stops at the first member whose uid equals the logged-in id.
						if (my_id != null && my_id.equals(target_id)) {
							isAtGroup = true;
							break;
						}
					}
				}
			}

			if (isAtGroup) {
				Intent chat = new Intent(owner.activity, RhdChatActivity.class);
				UserSessionManager.getInstance().setCurrentGroupId(
						owner.activity.selectedGroup.getHgroupid());
				// chat type: single or group
				chat.putExtra("chatType", 2);
				UserSessionManager.getInstance().putExtra("id",
						owner.activity.selectedGroup.getId());
				UserSessionManager.getInstance().putExtra("name",
						owner.activity.selectedGroup.getName());
				UserSessionManager.getInstance().putExtra("hgroupid",
						owner.activity.selectedGroup.getHgroupid());
				UserSessionManager.getInstance().putExtra("img_name",
						owner.activity.selectedGroup.getImg_name());
				UserSessionManager.getInstance().putExtra("description",
						owner.activity.selectedGroup.getDescription());
				chat.putExtra("groupId", owner.activity.selectedGroup.getHgroupid());

				chat.putExtra("mygroupid", owner.activity.selectedGroup.getId());
				chat.putExtra("groupname", owner.activity.selectedGroup.getName());

				// Request code 0 is used for the chat screen and 1 for the detail screen.
				owner.activity.startActivityForResult(chat, 0);
			} else {
				Intent detail = new Intent(owner.activity,
						RhdGroupDetailActivity.class);
				detail.putExtra("groupdetail", group_detail);
				detail.putExtra("bottom_bt_txt", "申请加入");
				owner.activity.startActivityForResult(detail, 1);
			}

		}
	}
}
