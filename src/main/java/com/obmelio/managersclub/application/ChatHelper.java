/*
 * Extends the chat SDK helper as a lazily created singleton that wires SDK listeners and keeps
 * app-side registries. initChatOptions adds connection and group-change handlers, and
 * initListeners registers a global message event listener. Each of these handlers is constructed
 * with this helper, whose package-visible listener lists, activity list and refresh callback are
 * filled through the add, remove and set methods. handleRecommendMessage turns recommendation
 * pass-through messages into text bodies saved to chat history, and in one reply case also sends a
 * text message back. isUserInfoChanged compares sender profile attributes of two messages, and
 * logout ends any call before delegating with a wrapped callback.
 */
package com.obmelio.managersclub.application;

import android.app.Activity;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.GroupChangeListener;
import com.easemob.chat.TextMessageBody;
import com.obmelio.managersclub.applib.model.BaseHXSDKModel;
import com.obmelio.managersclub.applib.model.HxSdkModel;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdui.ContactUtils;
import com.obmelio.managersclub.rhdui.ContactUtils.RecommendFriend;
import com.obmelio.managersclub.utils.ChatSdkHelper;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天帮助类：管理监听器、Activity列表及引荐透传消息
 */
public class ChatHelper extends ChatSdkHelper {

	/**
	 * EMEventListener
	 */
	protected EMEventListener eventListener = null;
	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static ChatHelper instance = null;
	/**
	 * Newest first: addActivity inserts at index 0 and skips an activity already present.
	 */
	private List<Activity> activities = new ArrayList<Activity>();

	
	public static ChatHelper getInstance() {
		if (instance == null) {
			instance = new ChatHelper();
		}
		return instance;
	}

	ResponseListener<String> recommendCallback = new ResumeResultCallback(this);

	/**
	 * The add methods below do no duplicate check, so a listener added twice is still listed once
	 * after one remove.
	 */
	List<GroupChangeListener> groupChangeListeners = new ArrayList<GroupChangeListener>();
	List<NotifierEventListener> chatListeners = new ArrayList<NotifierEventListener>();
	List<ConnectionStateCallback> messageListeners = new ArrayList<ConnectionStateCallback>();
	/**
	 * A single slot; each setCallback call replaces the previous value.
	 */
	RefreshCallback callback ;

	@Override
	protected void initChatOptions() {
		// Base options are applied first, then the connection and group handlers are attached to
		// the SDK managers.
		super.initChatOptions();
		// 设置连接状态监听器
		EMChatManager.getInstance().addConnectionListener(new ConnectionStateListener(this));
		// 设置群变化监听器
		EMGroupManager.getInstance().addGroupChangeListener(new GroupChangeHandler(this));
	}

	/**
	 * set global listener
	 */
	@Override
	protected void initListeners() {
		super.initListeners();
		// Runs after the base listeners are set up.
		registerEventListener();
	}

	/**
	 * Each call builds a new ChatEventListener, overwrites the field and registers it without
	 * unregistering any earlier one.
	 */
	protected void registerEventListener() {
		// create the global listener
		eventListener =  new ChatEventListener(this);

		//注册消息事件监听
		EMChatManager.getInstance().registerEventListener(eventListener);
	}

	/**
	 * 处理引荐透传消息，生成文本内容并保存
	 * 
	 * @param message
	 */
	void handleRecommendMessage(EMMessage message) {
		// A missing or empty messageType leaves the message untouched and unsaved; only "1" and
		// "2" add a body, and any other type does nothing.
		String type = message.getStringAttribute("messageType", null);
		if (!TextUtils.isEmpty(type)) {
			if ("1".equals(type)) {
				// replyType selects the text: empty gives the recommendation card, "1" a refusal,
				// "2" an agreement; any other value adds nothing and saves nothing.
				String direction = message.getStringAttribute("replyType", null);
				if (TextUtils.isEmpty(direction)) {
					// 显示为：“引荐：名称*** 职位: ***”
					StringBuffer buffer = new StringBuffer();
					buffer.append("引荐: ");
					// renmai holds the recommended person as JSON; when it is missing or parses to
					// null the body is just the "引荐: " prefix, but the message is still saved.
					String jsonStrRecommend = message.getStringAttribute("renmai", null);
					if (!TextUtils.isEmpty(jsonStrRecommend)) {
						RecommendFriend friend = JsonUtils.parseObject(jsonStrRecommend, RecommendFriend.class);
						if (null != friend) {
							// Example: real_name X and position Y give "引荐: 名称: X职位: Y", with no
							// separator before 职位.
							buffer.append("名称: ").append(friend.getReal_name());
							buffer.append("职位: ").append(friend.getPosition());
						}
					}
					TextMessageBody txtBody = new TextMessageBody(buffer.toString());
					// The body is added before saving so the stored history entry carries the
					// generated text.
					message.addBody(txtBody);
					// 保存消息到聊天记录
					EMChatManager.getInstance().saveMessage(message);
				} else if ("1".equals(direction)) {
					// 显示为：“拒绝了为您引荐”名称***
					StringBuffer buffer = new StringBuffer();
					String jsonStrRecommend = message.getStringAttribute("renmai", null);
					if (!TextUtils.isEmpty(jsonStrRecommend)) {
						RecommendFriend friend = JsonUtils.parseObject(jsonStrRecommend, RecommendFriend.class);
						if (null != friend) {
							buffer.append("拒绝了为您引荐").append(friend.getReal_name());
						}
					}
					// Without a parsed friend this body is an empty string, which is still added
					// and saved.
					TextMessageBody txtBody = new TextMessageBody(buffer.toString());
					message.addBody(txtBody);
					// 保存消息到聊天记录
					EMChatManager.getInstance().saveMessage(message);
				} else if ("2".equals(direction)) {
					// 显示为：“同意了为您引荐”名称***
					StringBuffer buffer = new StringBuffer();
					String jsonStrRecommend = message.getStringAttribute("renmai", null);
					if (!TextUtils.isEmpty(jsonStrRecommend)) {
						RecommendFriend friend = JsonUtils.parseObject(jsonStrRecommend, RecommendFriend.class);
						if (null != friend) {
							buffer.append("同意了为您引荐").append(friend.getReal_name());
						}
					}
					TextMessageBody txtBody = new TextMessageBody(buffer.toString());
					message.addBody(txtBody);
					// 保存消息到聊天记录
					EMChatManager.getInstance().saveMessage(message);
				} else if (!"3".equals(direction) && "4".equals(direction)) {
				}
			} else if ("2".equals(type)) {
				// Same branching as type "1", except that a refusal ("1") also sends a message to
				// the recommended person.
				String direction = message.getStringAttribute("replyType", null);
				if (TextUtils.isEmpty(direction)) {
					// 显示为：“引荐：名称*** 职位: ***”
					StringBuffer buffer = new StringBuffer();
					buffer.append("引荐: ");
					String jsonStrRecommend = message.getStringAttribute("renmai", null);
					if (!TextUtils.isEmpty(jsonStrRecommend)) {
						RecommendFriend friend = JsonUtils.parseObject(jsonStrRecommend, RecommendFriend.class);
						if (null != friend) {
							buffer.append("名称: ").append(friend.getReal_name());
							buffer.append("职位: ").append(friend.getPosition());
						}
					}
					TextMessageBody txtBody = new TextMessageBody(buffer.toString());
					message.addBody(txtBody);
					// 保存消息到聊天记录
					EMChatManager.getInstance().saveMessage(message);
				} else if ("1".equals(direction)) {
					// 显示为：“拒绝了您为他引荐”名称***
					String jsonStrRecommend = message.getStringAttribute("renmai", null);
					// Unlike the other branches this checks only for null, so an empty renmai
					// still goes to parseObject, and nothing is added or saved unless a friend is
					// parsed.
					if (null != jsonStrRecommend) {
						RecommendFriend friend = JsonUtils.parseObject(jsonStrRecommend, RecommendFriend.class);
						if (null != friend) {
							StringBuffer buffer = new StringBuffer();
							buffer.append("拒绝了您为他引荐").append(friend.getReal_name());
							TextMessageBody txtBody = new TextMessageBody(buffer.toString());
							message.addBody(txtBody);
							// 保存消息到聊天记录
							EMChatManager.getInstance().saveMessage(message);

							// The sender's profile is read with null defaults, so any missing
							// attribute stays null in the RecommendFriend built below.
							String senderUid = message.getStringAttribute("sender_id", null);
							String senderHusername = message.getStringAttribute("sender_husername", null);
							String senderRealName =  message.getStringAttribute("sender_real_name", null);
							String senderImgName = message.getStringAttribute("sender_img_name", null);
							String senderPosition = message.getStringAttribute("sender_position", null);
							String senderCompany = message.getStringAttribute("sender_company", null);
							String senderRole =  message.getStringAttribute("sender_role", null);
							String senderUserStatus = message.getStringAttribute("sender_user_status", null);
                            
							RecommendFriend recommond = new RecommendFriend();
							recommond.setUser_status(senderUserStatus);
							recommond.setUid(senderUid);
							recommond.setHusername(senderHusername);
							recommond.setReal_name(senderRealName);
							recommond.setImg_name(senderImgName);
							recommond.setPosition(senderPosition);
							recommond.setCompany(senderCompany);
							recommond.setRole(senderRole);
							// The buffer is reused after its refusal text was stored; it now holds
							// the sender name plus "拒绝了我的引荐", and a missing sender_real_name
							// appends the text "null".
							buffer.delete(0, buffer.length());
							buffer.append(senderRealName).append("拒绝了我的引荐");

							// Sends a text message to the recommended person, built from the
							// parsed friend's fields, carrying the new buffer text and the sender
							// profile, with "1" and "3" as the last two arguments.
							ContactUtils.sendTextMessage(friend.getHusername(), friend.getImg_name(), friend.getUser_status(), friend
									.getUid(), friend.getReal_name(), friend.getPosition(), friend.getCompany(), buffer
									.toString(), null, recommond, "1", "3");
						}
					}
				} else if ("2".equals(direction)) {
					// 显示为：“同意了您为他引荐”名称***
					StringBuffer buffer = new StringBuffer();
					String jsonStrRecommend = message.getStringAttribute("renmai", null);
					if (!TextUtils.isEmpty(jsonStrRecommend)) {
						RecommendFriend friend = JsonUtils.parseObject(jsonStrRecommend, RecommendFriend.class);
						if (null != friend) {
							buffer.append("同意了您为他引荐").append(friend.getReal_name());
						}
					}
					TextMessageBody txtBody = new TextMessageBody(buffer.toString());
					message.addBody(txtBody);
					// 保存消息到聊天记录
					EMChatManager.getInstance().saveMessage(message);
				} else if ("4".equals(direction)) {
				}
			} else if (!"3".equals(type) && "4".equals(type)) {
			}
		}
	}

	@Override
	protected HxSdkModel createModel() {
		// Builds the app model from the stored context; getModel casts the model field back to
		// this type.
		return new AppHXSDKModel(context);
	}
	
	/**
	 * 发送者信息(角色、状态、姓名、头像、职位、公司)是否改变
	 */
	final boolean isUserInfoChanged(EMMessage message, EMMessage latestMsg){

		// Either message missing counts as unchanged.
		if(latestMsg == null || message == null)
			return false;
		
		// Missing attributes default to "", so an attribute absent on both sides compares equal.
		// Example: sender_role "2" on message and absent on latestMsg gives "2" vs "" and the
		// method returns true.
		String role = message.getStringAttribute("sender_role", "");
		String latestRole = latestMsg.getStringAttribute("sender_role", "");
		String userStatus = message.getStringAttribute("sender_user_status", "");
		String latestUserStatus = latestMsg.getStringAttribute("sender_user_status", ""); 
		String realName = message.getStringAttribute("sender_real_name", "");
		String latestRealName = latestMsg.getStringAttribute("sender_real_name", "");
		String settedImg = message.getStringAttribute("sender_img_name", "");
		String latestSettedImg = latestMsg.getStringAttribute("sender_img_name", "");
		String position = message.getStringAttribute("sender_position", "");
		String latestPosition = latestMsg.getStringAttribute("sender_position", "");
		String company = message.getStringAttribute("sender_company", "");
		String latestCompany = latestMsg.getStringAttribute("sender_company", "");
	
		return !role.equals(latestRole)
				|| !userStatus.equals(latestUserStatus)
				|| !realName.equals(latestRealName)
	    		|| !settedImg.equals(latestSettedImg)
	    		|| !position.equals(latestPosition)
	    		|| !company.equals(latestCompany);
	}

	public void addActivity(Activity activity) {
	    if (!activities.contains(activity)) {
	    	activities.add(0, activity);
	    }
	}

	@Override
	public void logout(EMCallBack callback) {
    	// The call is ended first; endCall catches its exceptions, so a failure there does not
    	// stop the logout.
    	endCall();
		// The caller's callback is wrapped in a ForwardingCallBack together with this helper
		// before it reaches the base logout.
		super.logout(new ForwardingCallBack(this, callback));
	}

	public void addGroupChangeListener(GroupChangeListener listener) {
		groupChangeListeners.add(listener);
	}

	public void addMessageListener(ConnectionStateCallback listener) {
		messageListeners.add(listener);
	}

	public void addChatListener(NotifierEventListener listener) {
		chatListeners.add(listener);
	}

	public void setCallback(RefreshCallback callback) {
		this.callback = callback;
	}

	/**
	 * Removes one occurrence; an activity not in the list is ignored.
	 */
	public void removeActivity(Activity activity) {
        activities.remove(activity);
	}

	public void removeGroupChangeListener(GroupChangeListener listener) {
		groupChangeListeners.remove(listener);
	}

	public void removeMessageListener(ConnectionStateCallback listener) {
		messageListeners.remove(listener);
	}

	public void removeChatListener(NotifierEventListener listener) {
		chatListeners.remove(listener);
	}

	@Override
	public BaseHXSDKModel createDelegate() {
		// Builds an AppModelBridge around this helper; getNotifier returns the delegate field.
		return new AppModelBridge(this);
	}

	public BaseHXSDKModel getNotifier() {
		return delegate;
	}

	public AppHXSDKModel getModel() {
		return (AppHXSDKModel) model;
	}
	
	void endCall(){
		try {
			// Exceptions are printed and ignored, so callers such as logout continue even when
			// ending the call fails.
			EMChatManager.getInstance().endCall();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
