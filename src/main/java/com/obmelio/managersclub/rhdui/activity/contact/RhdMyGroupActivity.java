/*
 * Lists the user's groups and behaves in one of two ways depending on how it was started. When the
 * starting intent carries a share title, tapping a group posts a prepared share message into that
 * group's chat; otherwise the tap opens the group chat with request code 0. Group data comes from
 * GroupDao through getCachedList, or from RhdApiClient.getMyGroupList, and renderList records the
 * last group's id as the paging cursor. onActivityResult removes a group the user left in the chat
 * screen, or reloads when the session flag is set. Between onStart and onStop a
 * MyGroupRefreshListener is registered with UserSessionManager.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.obmelio.managersclub.R;
import com.obmelio.managersclub.applib.dao.GroupDao;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbase.RhdBaseListActivity;
import com.obmelio.managersclub.rhdbeans.RhdGroup;
import com.obmelio.managersclub.rhdbeans.RhdGroupListEntity;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdmanager.DataChangeListener;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.rhdui.activity.circle.RhdChatActivity;
import com.obmelio.managersclub.rhdui.contacts.GroupAdapter;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;
import java.util.List;

public final class RhdMyGroupActivity extends RhdBaseListActivity<RhdGroup> {
	private static final String TAG = RhdMyGroupActivity.class.getSimpleName();

	private SuiHead headView;
	/**
	 * Holds the list passed to the latest appendList call; onActivityResult searches it and
	 * removes from it, and it stays null until data has arrived.
	 */
	private List<RhdGroup> groupList;

	/**
	 * Filled from intent extras in onInit; a non-null shareTitle is what switches item taps into
	 * share mode.
	 */
	private String iosValue, shareTitle, shareDesc, shareUrl;

	@Override
	public void onInitData() {
		headView = (SuiHead) findViewById(R.id.tongxunlu_mygroup_activity_head);

	}

	@Override
	public void onLoadData() {
		headView.setRightTxtVisibility(View.GONE);
		headView.setLeftListener(this);
		loadPage(false);
		toggleViews(true);
	}

	@Override
	protected boolean isPullRefreshEnabled() {
		return true;
	}

	@Override
	public int getListViewId() {
		return R.id.tongxunlu_mygroup_xlistview;
	}

	@Override
	protected RhdBaseListAdapter<RhdGroup> createAdapter() {
		return new GroupAdapter();
	}

	@Override
	protected void onNoDataAvailable() {
		// Requests the group list from the server with the base class's callback; onActivityResult
		// also calls this to force a reload.
		RhdApiClient.getInstance().getMyGroupList(callback, TAG);

	}

	@Override
	protected String getCachePrefix() {
		return "MyGroup";
	}

	@Override
	public boolean isCacheable() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.id.tongxunlu_mygroup_xlistview;
	}

	@Override
	protected RhdListEntity<RhdGroup> parseList(RhdResult resultBean) {
		// Only RhdGroupListEntity results are accepted; a null result or any other type gives
		// null.
		if (resultBean == null) {
			return null;
		}
		Serializable ret = resultBean.getResultObj();
		if (ret instanceof RhdGroupListEntity) {
			return (RhdGroupListEntity) ret;
		}
		return null;
	}

	@Override
	protected void saveCache(Context context, Serializable list, String cacheKey) {
		// Each fetched list is added to GroupDao with insertAll, and getCachedList later reads
		// back everything stored with findAll.
		if (list instanceof RhdGroupListEntity) {// 缓存数据的保存
			RhdGroupListEntity entity = (RhdGroupListEntity) list;
			List<RhdGroup> postList = entity.getList();
			GroupDao dao = new GroupDao(this);
			dao.insertAll(postList);
		}
	}

	@Override
	protected void onInit(Bundle extras) {
		// Extras that are missing leave their fields null, and a null title keeps the screen in
		// plain browse mode.
		iosValue = getIntent().getStringExtra("ios");
		shareTitle = getIntent().getStringExtra("title");
		shareDesc = getIntent().getStringExtra("desc");
		shareUrl = getIntent().getStringExtra("url");
	}

	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The raw position goes to the list view's adapter, which counts header rows, so a tap on
		// a header fails the RhdGroup check and does nothing.
		Object item = listView.getAdapter().getItem(position);
		if (item instanceof RhdGroup) {
			RhdGroup temp = (RhdGroup) item;
			if (shareTitle != null) {
				shareGroupToChat(temp);
			} else {
				Intent intent;
				intent = new Intent(RhdMyGroupActivity.this, RhdChatActivity.class);
				// it is group chat
				intent.putExtra("chatType", 2);

				// The same five group fields, plus the current group id, are written to the
				// session here and in shareGroupToChat before a chat opens.
				UserSessionManager.getInstance().putExtra("id", temp.getId());
				UserSessionManager.getInstance().putExtra("name", temp.getName());
				UserSessionManager.getInstance().putExtra("hgroupid", temp.getHgroupid());
				UserSessionManager.getInstance().putExtra("img_name", temp.getImg_name());
				UserSessionManager.getInstance().putExtra("description", temp.getDescription());

				UserSessionManager.getInstance().setCurrentGroupId(temp.getHgroupid());

				intent.putExtra("groupId", temp.getHgroupid());
				intent.putExtra("mygroupid", temp.getId());
				intent.putExtra("groupname", temp.getName());

				// Request code 0 is what onActivityResult checks to handle a group left from the
				// chat screen.
				startActivityForResult(intent, 0);
			}

		}
	}

	// 分享文字到群
	private void shareGroupToChat(RhdGroup temp) {
		// The group's hgroupid serves as both the conversation id and the message receipt. The
		// text body is the "ios" extra, and attribute1 to attribute4 carry a fixed "1" plus the
		// share title, description and URL.
		String toChatUserName = temp.getHgroupid();
		EMConversation conversation = EMChatManager.getInstance().getConversation(toChatUserName);

		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(iosValue));

		message.setAttribute("attribute1", "1");
		message.setAttribute("attribute2", shareTitle);
		message.setAttribute("attribute3", shareDesc);
		message.setAttribute("attribute4", shareUrl);

		// Each sender field from the logged-in account is attached only when it is non-null, so
		// absent values are left out of the message.
		String sender_id = UserSessionManager.getInstance().getLoginAccount().getId();
		String sender_real_name = UserSessionManager.getInstance().getLoginAccount().getReal_name();
		String sender_img_name = UserSessionManager.getInstance().getLoginAccount().getImg_name();
		String sender_position = UserSessionManager.getInstance().getLoginAccount().getPosition();
		String sender_company = UserSessionManager.getInstance().getLoginAccount().getCompany();
		String sender_husername = UserSessionManager.getInstance().getLoginAccount().getHusername();
		String sender_user_status = UserSessionManager.getInstance().getLoginAccount().getUser_status();
		String sender_role = UserSessionManager.getInstance().getLoginAccount().getRole();

		if (sender_id != null) {
			message.setAttribute("sender_id", sender_id);
		}
		if (sender_husername != null) {
			message.setAttribute("sender_husername", sender_husername);
		}
		if (sender_real_name != null) {
			message.setAttribute("sender_real_name", sender_real_name);
		}
		if (sender_img_name != null) {
			message.setAttribute("sender_img_name", sender_img_name);
		}
		if (sender_position != null) {
			message.setAttribute("sender_position", sender_position);
		}
		if (sender_company != null) {
			// The real company is sent only when the working status is "0"; any other status,
			// including null, sends a fixed label instead.
			if ("0".equals(UserSessionManager.getInstance().getLoginAccount().getWorking_status())) {
				message.setAttribute("sender_company", sender_company);
			} else {
				message.setAttribute("sender_company", "自由人");
			}
		}
		if (sender_user_status != null) {
			message.setAttribute("sender_user_status", sender_user_status);
		}
		if (sender_role != null) {
			message.setAttribute("sender_role", sender_role);
		}

		// The share URL is attached twice, once as attribute4 and once under its own key.
		message.setAttribute("shareUrl", this.shareUrl);

		message.setChatType(EMMessage.ChatType.GroupChat);
		if (temp != null) {
			if (temp.getId() != null) {
				message.setAttribute("id", temp.getId());
			}
			if (temp.getName() != null) {
				message.setAttribute("name", temp.getName());
			}
			if (temp.getHgroupid() != null) {
				message.setAttribute("hgroupid", temp.getHgroupid());
			}
			if (temp.getImg_name() != null) {
				message.setAttribute("img_name", temp.getImg_name());
			}
			if (temp.getDescription() != null) {
				message.setAttribute("description", temp.getDescription());
			}
		}

		message.setReceipt(toChatUserName);

		// The message is added to the local conversation so it shows in history right away. The
		// toast fires as soon as sendMessage is called, while the send result goes to
		// ShareMessageCallback.
		conversation.addMessage(message);
		EMChatManager.getInstance().sendMessage(message, new ShareMessageCallback(this));
		showShortToast("分享成功");

		// After sending, the session gets the same group details as in the browse path, and the
		// chat is opened through IntentLauncher.
		UserSessionManager.getInstance().setCurrentGroupId(toChatUserName);
		UserSessionManager.getInstance().putExtra("id", temp.getId());
		UserSessionManager.getInstance().putExtra("name", temp.getName());
		UserSessionManager.getInstance().putExtra("hgroupid", temp.getHgroupid());
		UserSessionManager.getInstance().putExtra("img_name", temp.getImg_name());
		UserSessionManager.getInstance().putExtra("description", temp.getDescription());

		IntentLauncher.startGroupChat(this, toChatUserName, temp.getName(), temp.getId());
	}

	@Override
	protected void renderList(List<RhdGroup> data) {
		// A null or empty page leaves the cursor unchanged.
		if (data != null && !data.isEmpty()) {
			// Records the last item's id as the paging cursor.
			cursor = (data.get(data.size() - 1)).getId();
		}
	}

	@Override
	protected int getViewId() {
		return R.id.id_waiting_layout;
	}

	@Override
	protected void appendList(List<RhdGroup> dataList) {
		super.appendList(dataList);
		// Only the latest list is kept, replacing any earlier one, so later lookups see just that
		// list.
		groupList = dataList;

	}

	@Override
	public SuiHead getHeadView() {
		return headView;
	}

	@Override
	protected RhdListEntity<RhdGroup> getCachedList(String cacheKey) {
		// Returns null when the DAO yields null; otherwise every stored group, even an empty list,
		// is wrapped in a new RhdGroupListEntity.
		GroupDao dao = new GroupDao(this);
		List<RhdGroup> postList = dao.findAll();
		RhdListEntity<RhdGroup> entity = null;
		if (postList != null) {
			entity = new RhdGroupListEntity();
			((RhdGroupListEntity) entity).setGroupList(postList);
		}
		return entity;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.tongxunlu_mygroup_activity_lay;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	// 如果在聊天界面中退出，这里回调时候要做处理
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 如果是群聊，
		if (requestCode == 0) {
			// Result code 7 with exitgroup true means the user left the group in the chat screen.
			// The entry whose id matches is dropped from groupList, the session and the adapter.
			// The loop stops at the first match, so the index shift caused by remove never
			// matters.
			if (resultCode == 7 && data != null) {
				if (data.getBooleanExtra("exitgroup", false)) {
					String groupId = data.getStringExtra("groupid");
					if (groupId != null && groupList != null) {
						for (int i = 0; i < groupList.size(); i++) {
							if (groupId.equals((groupList.get(i)).getId())) {
								RhdGroup tempGroup = groupList.get(i);
								groupList.remove(tempGroup);
								UserSessionManager.getInstance().removeGroup(groupId);

								adapter.removeItem(tempGroup);

								break;
							}
						}
					}
				}
			} else if (UserSessionManager.getInstance().getFlagA()) {
				// Any other result reloads from the server only when the session flag is set, and
				// then clears the flag so the reload happens once.
				onNoDataAvailable();
				UserSessionManager.getInstance().setFlagA(false);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_left_parent:
			this.finish();
			break;

		}
	}

	/**
	 * Created with the activity; it is registered in onStart and removed in onStop, so it receives
	 * session changes only while the screen is visible.
	 */
	DataChangeListener accountListener = new MyGroupRefreshListener(this);

	@Override
	protected void onStart() {
		UserSessionManager.getInstance().addDataListener(accountListener);
		super.onStart();
	}

	@Override
	protected void onStop() {
		UserSessionManager.getInstance().removeDataListener(accountListener);
		super.onStop();
	}


}
