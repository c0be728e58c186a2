/*
 * Turns the friend-list response into the candidate list for a new group. request parses the raw
 * body with the parser that ParserFactory picks for the request tag. onResult filters the parsed
 * friends and copies them into member entries, stores those in the activity's members field, and
 * posts an UpdateMembersTask so the adapter is refreshed on the UI thread. A null result or a
 * nonzero status ends in a toast instead.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdbeans.RhdCreateGroupMembersEntity;
import com.obmelio.managersclub.rhdbeans.RhdFriendEntity;
import com.obmelio.managersclub.rhdbeans.RhdFriendListSeriEntity;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.utils.FriendUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

class CreateGroupMembersResponseHandler implements RhdRequestCallback {

	final CreateGroupMembersCallback parent;

	CreateGroupMembersResponseHandler(CreateGroupMembersCallback createGroupMembersCallback) {
		parent = createGroupMembersCallback;
	}

	@Override
	public RhdResult request(String tag, String content) {
		RhdResult res = null;
		ResponseParser parser = ParserFactory.getParser(tag);
		// Returns null when no parser exists for the tag.
		if (parser != null) {
			res = parser.parse(content);
		}
		return res;
	}

	@Override
	public void onResult(RhdResult result) {
		// Called with false before any branch, so it runs for every outcome, including null
		// results and nonzero status codes.
		parent.activity.toggleViews(false);
		if (result != null) {
			if (result.getStatusCode() == 0) {
				Serializable resultObj = result.getResultObj();
				if (resultObj instanceof RhdFriendListSeriEntity) {
					RhdFriendListSeriEntity friendList = (RhdFriendListSeriEntity) resultObj;
					List<RhdFriendEntity> friendAll = new ArrayList<RhdFriendEntity>();
					// A null inner list leaves friendAll empty, so the activity ends up with an
					// empty members list.
					if (friendList.getList() != null) {
						for (int i = 0; i < friendList.getList().size(); i++) {
							friendAll.add((RhdFriendEntity) friendList.getList().get(i));
						}
					}

					// Sorting happens before the loop, so ordinary entries keep the FriendUtils
					// order.
					FriendUtils.sortFriends(friendAll);
					List<RhdCreateGroupMembersEntity> members = new ArrayList<RhdCreateGroupMembersEntity>();
					if (friendAll != null) {
						Hashtable<String, EMConversation> conversions = EMChatManager
								.getInstance().getAllConversations();
						for (RhdFriendEntity friend : friendAll) {
							// Only friends whose user_status is 2, 4, 5 or 6, and for whom
							// RhdCreateGroupActivity.isExistingMember returns false, become
							// candidates.
							if ((2 == friend.getUser_status()
									|| 4 == friend.getUser_status()
									|| 5 == friend.getUser_status()
									|| 6 == friend.getUser_status())
									&& !RhdCreateGroupActivity.isExistingMember(parent.activity, friend)) {
								RhdCreateGroupMembersEntity member = new RhdCreateGroupMembersEntity();
								member.setInitial(friend.getHeader());
								member.setHusername(friend.getHusername());
								member.setUid(friend.getFid());
								String myUserName = friend.getReal_name();
								member.setMyUserName(myUserName);
								member.setSelected(false);
								member.setSortKey(myUserName);
								member.setCurrContact(false);
								member.setImage_name(friend.getImg_name());
								try {
									member.setUser_status(String
											.valueOf(friend.getUser_status()));
								} catch (Exception e) {
									e.printStackTrace();
								}

								members.add(member);

								// A friend with a stored chat conversation, looked up by
								// husername, gets a second entry flagged currContact and inserted
								// at index 0. Because each such insert goes to the front, recent
								// contacts end up in reverse order at the top: sorted friends A,
								// B, C with conversations for A and C give C*, A*, A, B, C.
								EMConversation chatHistory = conversions != null ? conversions
										.get(friend.getHusername()) : null;
								if (chatHistory != null) { // 如果是最近联系人,加上个标志
									RhdCreateGroupMembersEntity currContact = new RhdCreateGroupMembersEntity();
									currContact.setInitial(friend.getHeader());
									currContact.setHusername(friend.getHusername());
									currContact.setUid(friend.getFid());
									String myUserName2 = friend.getReal_name();
									currContact.setMyUserName(myUserName2);
									currContact.setSelected(false);
									currContact.setSortKey(myUserName2);
									currContact.setImage_name(friend
											.getImg_name());
									currContact.setCurrContact(true);
									try {
										currContact.setUser_status(String.valueOf(friend.getUser_status()));
									} catch (Exception e) {
										e.printStackTrace();
									}
									members.add(0, currContact);
								}
							}
						}

						// Replaces the activity's list with a fresh copy rather than changing the
						// old one.
						parent.activity.members = new ArrayList<RhdCreateGroupMembersEntity>();
						parent.activity.members.addAll(members);
						parent.activity.runOnUiThread(new UpdateMembersTask(this));
					}
				}
			} else {
				parent.activity.showShortToast(result.getMsg());
			}
		} else {
			parent.activity.showShortToast("请求失败");
		}
	}

}
