/*
 * Shows the signed-in user's chat conversations in a searchable list, keeps the list current, and
 * opens a chat screen when a row is tapped. loadConversations reads every conversation from
 * EMChatManager, filters them by the login account's role and by role attributes on each last
 * message, and sorts the rest through ConversationComparator. It then puts the "renhedaoxiaomishu"
 * conversation first. refreshList hands that list to ChatHistoryAdapter on resume and whenever the
 * fragment becomes visible, and a refresh runnable is posted after each new-message event.
 * onItemClick writes the peer or group details into UserSessionManager extras and the Intent
 * before starting RhdChatActivity. The fragment registers with ChatHelper in onCreate and
 * unregisters in onDestroy, so notifier events reach it only between those two calls.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.ChatHelper;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.application.NotifierEventListener;
import com.obmelio.managersclub.applib.dao.GroupDao;
import com.obmelio.managersclub.rhdbase.RhdBaseFragment;
import com.obmelio.managersclub.rhdbeans.RhdFriendEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroup;
import com.obmelio.managersclub.rhdmanager.UserConfigStore;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.activity.RhdMainActivity;
import com.obmelio.managersclub.rhdui.activity.circle.RhdChatActivity;
import com.obmelio.managersclub.rhdui.chat.ChatHistoryAdapter;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

/**
 * onLayoutReady uses the views found in onViewReady, so onViewReady must run first or those fields
 * are still null.
 */
public class RhdQuanziFragment extends RhdBaseFragment implements AdapterView.OnItemClickListener, NotifierEventListener {
	
	/**
	 * Also returned by getRequestKey, so the request key is the simple class name.
	 */
	private static final String TAG = RhdQuanziFragment.class.getSimpleName() ;

	private SuiHead head;
	private ListView listView;
	EditText queryInput;
	ImageButton searchClearButton;
	public View errorItemView;
	public TextView connectErrorView;
	
	/**
	 * Null until onLayoutReady runs, which is why refreshList checks it before use.
	 */
	ChatHistoryAdapter adapter; 
	
	/**
	 * Stays null when the fragment is restored after a conflict, because onActivityCreated returns
	 * early; hideSoftKeyboard dereferences it.
	 */
	private InputMethodManager inputMethodManager;
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_conversation_history;
	}
	
	@Override
	protected SuiHead getHeadView() {
		return head;
	}
	
	@Override
	public int getDataViewId() {
		return 0;
	}
	
	@Override
	public int getEmptyViewId() {
		return 0;
	}

	@Override
	public String getRequestKey() {
		return TAG;
	}
	
	@Override
	public void onViewReady(View view) {
		head = (SuiHead)view.findViewById(R.id.main_activity_head);
		errorItemView = (View) view.findViewById(R.id.rl_error_item);
		connectErrorView = (TextView) view.findViewById(R.id.tv_connect_errormsg);
		listView = (ListView)view.findViewById(R.id.list);
		queryInput = (EditText) view.findViewById(R.id.quanzi_fragment_query);
		searchClearButton = (ImageButton) view.findViewById(R.id.search_clear);
	}

	@Override
	public void onLayoutReady() {
		listView.setOnItemClickListener(this);
		adapter = new ChatHistoryAdapter(getActivity(), 1, loadConversations());
		listView.setAdapter(adapter);
		registerForContextMenu(listView);
		listView.setOnTouchListener(new QuanziTouchListener(this));

		// 搜索框
		String strSearch = getResources().getString(R.string.search);
		queryInput.setHint(strSearch);
		queryInput.addTextChangedListener(new QuanziSearchTextWatcher(this));
		queryInput.setOnEditorActionListener(new QuanziSearchEditorListener(this));
		searchClearButton.setOnClickListener(new QuanziClearClickListener(this));
		
		// The stored property is parsed as an int. A missing or unparseable value leaves the code
		// at 0 and the banner hidden; a value such as "2" shows it. With a network present, the
		// text reports the chat server connection; without one, it reports the current network.
		String connnectionError = UserConfigStore.getInstance().getProperty("connnection_error");
		int connectionErrorCode = 0 ;
		try {
			connectionErrorCode = Integer.valueOf(connnectionError);
		} catch(Exception e) {
		}
		if (connectionErrorCode != 0) {
			String noConnectionStr = getString(R.string.Less_than_chat_server_connection);
			String currentNetworkStr = getString(R.string.the_current_network);
			errorItemView.setVisibility(View.VISIBLE);
			boolean wifi = com.easemob.util.NetUtils.hasNetwork(getActivity());
			if (wifi) {
				connectErrorView.setText(noConnectionStr);
			} else {
				connectErrorView.setText(currentNetworkStr);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Returning here skips the input method lookup, leaving inputMethodManager null for the
		// rest of this instance.
		if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
			return;
		inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * Each pair holds the last message time and its conversation; the resulting order comes
	 * entirely from ConversationComparator.
	 */
	private void sortConversations(List<Pair<Long, EMConversation>> conversationList) {
		Collections.sort(conversationList, new ConversationComparator(this));
	}
	
	/**
	 * Builds the adapter's list: conversations without messages are dropped, the rest are filtered
	 * by role and sorted, the "renhedaoxiaomishu" entry is placed at index 0, and the time keys
	 * are then removed.
	 */
	private List<EMConversation> loadConversations() {
		String roleStr = UserSessionManager.getInstance().getLoginAccount().getRole();
		// 获取所有会话
		Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
		List<Pair<Long, EMConversation>> xiaoMiShuConversationList = new ArrayList<Pair<Long, EMConversation>>();
		List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
		// Holds the Hashtable's own lock while iterating, so writers that lock the same table
		// cannot change it in the middle of the loop.
		synchronized (conversations) {
			for (EMConversation conversation : conversations.values()) {
				// An empty "renhedaoxiaomishu" conversation is skipped here too, so for non-5
				// accounts it is later replaced by the in-memory placeholder.
				if (conversation.getAllMessages().size() != 0) {
					Pair<Long, EMConversation> sortItem = new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation);
					if(conversation.getUserName().equals("renhedaoxiaomishu")){
						xiaoMiShuConversationList.add(sortItem);
					} else {
						// Accounts with role "5" keep every conversation. Other accounts drop a
						// conversation when its last message has role or sender_role "5"; missing
						// attributes default to "1", so such a conversation is kept.
						if("5".equals(roleStr)) {
							sortList.add(sortItem);
						} else {
							EMMessage lastMessage = conversation.getLastMessage();
							if (lastMessage != null) {
								String role = lastMessage.getStringAttribute("role", "1");
								String senderRole = lastMessage.getStringAttribute("sender_role", "1");
								// 最新消息来自角色为5的用户时不显示该会话
								if("5".equals(role) || "5".equals(senderRole)) {
									continue;
								}
							}
							sortList.add(sortItem);
						}
					}
				}
			}
		}

		// If sorting throws, the exception is only printed and the list keeps the Hashtable's
		// iteration order.
		try {
			sortConversations(sortList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// For a role "5" account, the collected "renhedaoxiaomishu" pairs are never added, so that
		// conversation never appears. For other accounts, existing pairs go in ahead of the sorted
		// list without being sorted themselves.
		if(!("5".equals(roleStr))){//角色为5的用户不显示小秘书会话
			// 如果小秘书没有会话，手动添加进去一个默认会话
			if (xiaoMiShuConversationList.size() == 0) {
				// The placeholder is built in memory with one text send message and time key 0.
				// This code does not register it with EMChatManager, so it is rebuilt on every
				// load until a real conversation exists.
				EMConversation xiaoMiShuConversation = new EMConversation("renhedaoxiaomishu");
				EMMessage xiaoMiShuMsg = EMMessage.createSendMessage(EMMessage.Type.TXT);
				TextMessageBody txtBody = new TextMessageBody("示例公司");
				xiaoMiShuMsg.addBody(txtBody);
				xiaoMiShuMsg.setReceipt("renhedaoxiaomishu");
				xiaoMiShuConversation.addMessage(xiaoMiShuMsg);
				sortList.add(0, new Pair<Long, EMConversation>((long) 0, xiaoMiShuConversation));
			} else {
				sortList.addAll(0, xiaoMiShuConversationList);
			}
		}
		
		// 将上面排好序的conversation list添加到loadConversationList中
		List<EMConversation> loadConversationList = new ArrayList<EMConversation>();
		// Copies only the conversations, keeping the pinned-then-sorted order.
		for (Pair<Long, EMConversation> sortItem : sortList) {
			loadConversationList.add(sortItem.second);
		}
		return loadConversationList;
	}
	
	/**
	 * Acts only when the window's soft input mode is not already hidden and some view has focus;
	 * it relies on inputMethodManager having been set.
	 */
	void hideSoftKeyboard() {
        if (getActivity().getWindow().getAttributes().softInputMode != 
        		WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                		.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		EMConversation conversation = (EMConversation) adapter.getItem(position);
		String username = conversation.getUserName();
		String strChat = getResources().getString(R.string.Cant_chat_with_yourself);
		// Tapping your own conversation only shows a toast; no activity is started.
		if (username.equals(UserSessionManager.getInstance().getLoginAccount().getHusername())){
			Toast.makeText(getActivity(), strChat, Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(getActivity(), RhdChatActivity.class);
			if(conversation.isGroup()){
				// Sets the current group id, then asks UserSessionManager for the current group.
				// The group's fields become session extras, and only when it is null are they
				// taken from message attributes.
				UserSessionManager.getInstance().setCurrentGroupId(username);
				// it is group chat
				intent.putExtra("chatType", 2);
				// 优先从本地缓存的group获取群组信息，否则从消息中获取
				RhdGroup group = UserSessionManager.getInstance().getCurrentGroup();
				if (group != null) {
					UserSessionManager.getInstance().putExtra("id", group.getId());
					UserSessionManager.getInstance().putExtra("name", group.getName());
					UserSessionManager.getInstance().putExtra("hgroupid", group.getHgroupid());
					UserSessionManager.getInstance().putExtra("img_name", group.getImg_name());
					UserSessionManager.getInstance().putExtra("description", group.getDescription());
				
				} else {
					// Walks from the newest message backwards and stops at the first one whose
					// five attributes all read without throwing. A throw part way through leaves
					// the extras already written, and older messages may overwrite them. For
					// example, if the newest message has "id" but not "name", its id stays until
					// the next message overwrites it.
					List<EMMessage> emMessages = conversation.getAllMessages();
					if (emMessages != null) {
						for (int i = emMessages.size()-1; i >= 0; i--) {
							EMMessage emMessage = emMessages.get(i);
							try {
								UserSessionManager.getInstance().putExtra("id", emMessage.getStringAttribute("id"));
								UserSessionManager.getInstance().putExtra("name", emMessage.getStringAttribute("name"));
								UserSessionManager.getInstance().putExtra("hgroupid", emMessage.getStringAttribute("hgroupid"));
								UserSessionManager.getInstance().putExtra("img_name", emMessage.getStringAttribute("img_name"));
								UserSessionManager.getInstance().putExtra("description", emMessage.getStringAttribute("description"));
								break;
							} catch (EaseMobException e) {
								e.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			} else if("renhedaoxiaomishu".equals(username)) {
				intent.putExtra("userId", username);
				intent.putExtra("myusername", "示例服务号");
				intent.putExtra("myid", "-1");
				UserSessionManager.getInstance().putExtra("uid", "-1");
				UserSessionManager.getInstance().putExtra("husername", username);
				UserSessionManager.getInstance().putExtra("real_name", "示例服务号");
				UserSessionManager.getInstance().putExtra("img_name", "http://static.example/interface/h5/images/touxiangb.png");
				UserSessionManager.getInstance().putExtra("company", "示例公司");
				UserSessionManager.getInstance().putExtra("position", "");
			} else if("rencaizhuli".equals(username)) {
				intent.putExtra("userId", username);
				intent.putExtra("myusername", "人才助理");
				intent.putExtra("myid", "-1");
				UserSessionManager.getInstance().putExtra("uid", "-1");
				UserSessionManager.getInstance().putExtra("husername", username);
				UserSessionManager.getInstance().putExtra("real_name", "人才助理");
				UserSessionManager.getInstance().putExtra("img_name", "http://static.example/interface/h5/images/touxiangb.png");
				UserSessionManager.getInstance().putExtra("company", "示例公司");
				UserSessionManager.getInstance().putExtra("position", "");
			} else {
				// A friend found by husername supplies every value; otherwise the values come from
				// the conversation's messages.
				RhdFriendEntity friend = UserSessionManager.getInstance().findFriendByHusername(username);
				
				intent.putExtra("userId", username);
				
				if (friend == null) {
					// Finds the newest message that has a direction and stops there, even if
					// reading attributes throws. A received message supplies the sender_* name and
					// id; a sent one supplies real_name and uid.
					List<EMMessage> emMessages = conversation.getAllMessages();
					int size = emMessages.size();
					for (int i = size-1; i >= 0; i--) {
						EMMessage emMessage = emMessages.get(i);
						if (emMessage.direct == EMMessage.Direct.RECEIVE) {
							try {
								String myusername = emMessage.getStringAttribute("sender_real_name");
								String myid = emMessage.getStringAttribute("sender_id");
								intent.putExtra("myusername", myusername);
								intent.putExtra("myid", myid);
							} catch (EaseMobException e) {
								e.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						} else if (emMessage.direct == EMMessage.Direct.SEND) {
							try {
								String myusername = emMessage.getStringAttribute("real_name");
								String myid = emMessage.getStringAttribute("uid");
								intent.putExtra("myusername", myusername);
								intent.putExtra("myid", myid);
							} catch (EaseMobException e) {
								e.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						}
					}
					
					// Same newest directed message as above, now filling session extras. Every
					// branch breaks, so older messages are never consulted, and a throw keeps
					// whichever extras were written before it.
					for (int i = size-1; i >= 0; i--) {
						EMMessage emMessage = emMessages.get(i);
						if (emMessage.direct == EMMessage.Direct.SEND) {
							try {
								UserSessionManager.getInstance().putExtra("uid", emMessage.getStringAttribute("uid"));
								UserSessionManager.getInstance().putExtra("husername", emMessage.getStringAttribute("husername"));
								UserSessionManager.getInstance().putExtra("real_name", emMessage.getStringAttribute("real_name"));
								UserSessionManager.getInstance().putExtra("img_name", emMessage.getStringAttribute("img_name"));
								UserSessionManager.getInstance().putExtra("company", emMessage.getStringAttribute("company"));
								UserSessionManager.getInstance().putExtra("position", emMessage.getStringAttribute("position"));
								break;
							} catch (EaseMobException e) {
								e.printStackTrace();
								break;
							} catch (Exception e) {
								e.printStackTrace();
								break;
							}
						} else if (emMessage.direct == EMMessage.Direct.RECEIVE) {
							try {
								UserSessionManager.getInstance().putExtra("uid", emMessage.getStringAttribute("sender_id"));
								UserSessionManager.getInstance().putExtra("husername", emMessage.getStringAttribute("sender_husername"));
								UserSessionManager.getInstance().putExtra("real_name", emMessage.getStringAttribute("sender_real_name"));
								UserSessionManager.getInstance().putExtra("img_name", emMessage.getStringAttribute("sender_img_name"));
								UserSessionManager.getInstance().putExtra("company", emMessage.getStringAttribute("sender_company"));
								UserSessionManager.getInstance().putExtra("position", emMessage.getStringAttribute("sender_position"));
								break;
							} catch (EaseMobException e) {
								e.printStackTrace();
								break;
							} catch (Exception e) {
								e.printStackTrace();
								break;
							}
						}
					}
				} else {
					intent.putExtra("myusername", friend.getReal_name());
					intent.putExtra("myid", friend.getFid());
					UserSessionManager.getInstance().putExtra("uid", friend.getFid());
					UserSessionManager.getInstance().putExtra("husername", username);
					UserSessionManager.getInstance().putExtra("real_name", friend.getReal_name());
					UserSessionManager.getInstance().putExtra("img_name", friend.getImg_name());
					UserSessionManager.getInstance().putExtra("company", friend.getCompany());
					UserSessionManager.getInstance().putExtra("position", friend.getPosition());
				}
			}
			// Reached by every branch except tapping your own conversation.
			startActivity(intent);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean deleteMessage = false;
		boolean returnBool = false;
		// The two items differ only in the third argument passed to deleteConversation: true for
		// delete_message and false for delete_conversation. Any other item goes to the superclass.
		if (item.getItemId() == R.id.delete_message) {
			deleteMessage = true;
			returnBool = true;
		} else if (item.getItemId() == R.id.delete_conversation) {
			deleteMessage = false;
			returnBool = true;
		}
		if (!returnBool) {
			return super.onContextItemSelected(item);
		}

		// The context menu info carries a list position because registerForContextMenu was called
		// on listView in onLayoutReady.
		EMConversation tobeDeleteCversation = (EMConversation) adapter.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
		// 删除此会话;
		EMChatManager.getInstance().deleteConversation(tobeDeleteCversation.getUserName(), tobeDeleteCversation.isGroup(), deleteMessage);
		// 更新UI
		adapter.removeConversation(tobeDeleteCversation);
		// The row is removed from the adapter directly, without reloading all conversations.
		adapter.notifyDataSetChanged();
		return returnBool ? true : super.onContextItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with removeChatListener in onDestroy.
		ChatHelper.getInstance().addChatListener(this);
	}
	
	

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// Inflates the menu holding the delete_message and delete_conversation items handled in
		// onContextItemSelected.
		getActivity().getMenuInflater().inflate(R.menu.delete_message, menu);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Assumes the host is RhdMainActivity. Conflict is checked first, so at most one flag is
		// written; onActivityCreated looks for the "isConflict" flag.
		if (((RhdMainActivity)getActivity()).isConflict) {
			outState.putBoolean("isConflict", true);
		} else if (((RhdMainActivity)getActivity()).isAccountRemoved()) {
			outState.putBoolean("account_removed", true);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ChatHelper.getInstance().removeChatListener(this);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Refreshes only when the fragment becomes visible, not when it is hidden.
		if (!hidden) {
			// 刷新UI
			refreshList();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshList();
	}
	
	@Override
	public void onNotifierEvent(EMNotifierEvent event) {
		switch (event.getEvent()) {
		case EventNewMessage:
			EMMessage emMessage = (EMMessage)event.getData();
			if (emMessage.direct == EMMessage.Direct.RECEIVE && emMessage.getType() == EMMessage.Type.TXT) {
				String content = ((TextMessageBody)emMessage.getBody()).getMessage();
				String selfUserName = UserSessionManager.getInstance().getLoginAccount().getReal_name();
				String hgroupId = null;
				try {
					hgroupId = emMessage.getStringAttribute("hgroupid", null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (!TextUtils.isEmpty(hgroupId) && content.contains("@" + selfUserName)) {
					UserSessionManager.getInstance().setFlag(hgroupId, true);
				}
			}
			saveGroupFromMessage(emMessage);
			// Posted to the UI thread because the adapter and list views may only be changed
			// there.
			getActivity().runOnUiThread(new QuanziRefreshRunnable(this));
			EMChatManager.getInstance().activityResumed();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Only group chat messages are stored. All attributes are read inside one try block, so the
	 * first missing one stops the reads: later fields stay null and status stays 0 (stored as
	 * "0"). The group is saved through GroupDao whether or not the reads succeeded.
	 */
	private void saveGroupFromMessage(EMMessage emMessage) {
		if (emMessage.getChatType() == ChatType.GroupChat) {
			if (emMessage.getFrom().equals("renhedaoxiaomishu")){
			}
			String allowUserAdd = null;
			String imgName = null;
			String userCount = null;
			String userMax = null;
			String description = null;
			String isSystem = null;
			int status = 0;
			String id = null;
			String isHot = null;
			String tagId = null;
			String isOnOff = null;
			String name = null;
			String createTime = null;
			String uid = null;
			try {
				allowUserAdd = emMessage.getStringAttribute("allow_user_add");
				imgName = emMessage.getStringAttribute("img_name");
				userCount = emMessage.getStringAttribute("user_count");
				userMax = emMessage.getStringAttribute("user_max");
				description = emMessage.getStringAttribute("description");
				isSystem = emMessage.getStringAttribute("is_system");
				status = emMessage.getIntAttribute("status");
				id = emMessage.getStringAttribute("id");
				isHot = emMessage.getStringAttribute("is_hot");
				tagId = emMessage.getStringAttribute("tag_id");
				isOnOff = emMessage.getStringAttribute("is_on_off");
				name = emMessage.getStringAttribute("name");
				uid = emMessage.getStringAttribute("uid");
				createTime = emMessage.getStringAttribute("create_time");
			} catch (Exception e) {
				e.printStackTrace();
			}

			RhdGroup group = new RhdGroup();
			group.setAllow_user_add(allowUserAdd);
			group.setImg_name(imgName);
			group.setUser_count(userCount);
			group.setUser_max(userMax);
			group.setDescription(description);
			group.setIs_system(isSystem);
			// The same "name" attribute fills both groupname and name.
			group.setGroupname(name);

			
			group.setId(id);
			group.setName(name);
			group.setStatus(String.valueOf(status));
			group.setIs_hot(isHot);
			group.setTag_id(tagId);
			group.setIs_on_off(isOnOff);
			group.setCreate_time(createTime);
			// The message's "uid" attribute is stored as the creator uid.
			group.setCreate_uid(uid);
			
			GroupDao dao = new GroupDao(MainApplication.getInstance().getContext());
			dao.saveGroup(group);
		}
	}
	
	/**
	 * Reloads on the calling thread and does nothing before onLayoutReady has created the adapter.
	 */
	public void refreshList() {
		if (adapter != null) {
			adapter.setConversations(loadConversations());
		}
	}
}
