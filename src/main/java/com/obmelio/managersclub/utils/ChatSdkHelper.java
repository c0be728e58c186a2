/*
 * Abstract base that sets up the EaseMob chat SDK once per process. A subclass supplies the
 * settings model through createModel. init stores the app context, falls back to
 * DefaultHXSDKModel, checks the current process, starts EMChat, then applies options and
 * listeners. init must run before setCurrentUser or logout, since model stays null until then.
 * initListeners, createEventHandler and createDelegate are hooks for subclasses.
 */
package com.obmelio.managersclub.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatConfig;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.obmelio.managersclub.applib.model.BaseHXSDKModel;
import com.obmelio.managersclub.applib.model.DefaultHXSDKModel;
import com.obmelio.managersclub.applib.model.HxSdkModel;
import com.obmelio.managersclub.applib.model.MessageDisplayHelper;

import java.util.Iterator;

public abstract class ChatSdkHelper {

	// 设置全局上下文
	public Context context = null;

	protected HxSdkModel model = null;
	protected EMConnectionListener connectionListener = null;
	protected String appKey = null;

	protected String currentUser = null;

	private boolean initialized = false;

	protected BaseHXSDKModel delegate = null;

	/**
	 * Scans the running processes for pid and returns its name, or null if none matches.
	 * getApplicationInfo throws for a process name that is not a package name; the catch skips
	 * that entry, so such a process yields null.
	 */
	private String getProcessNameByPid(int pid) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (Iterator<ActivityManager.RunningAppProcessInfo> iterator = manager
				.getRunningAppProcesses().iterator(); iterator.hasNext();) {
			ActivityManager.RunningAppProcessInfo processInfo = iterator.next();

			try {
				if (processInfo.pid == pid) {
					PackageManager pm = context.getPackageManager();

					CharSequence label = pm.getApplicationLabel(pm
							.getApplicationInfo(processInfo.processName,
									PackageManager.GET_META_DATA));
					return processInfo.processName;
				}
			} catch (Exception e) {
			}
		}
		return null;
	}

	// -------------------------------------------------账号相关方法-------------------------------------------------//
	/**
	 * Logout
	 * 
	 * @param callback
	 *            callback
	 */
	
	public void logout(final EMCallBack callback) {
		// The user is cleared through the model before the SDK logout starts, whether or not the
		// logout later succeeds.
		setCurrentUser(null);
		EMChatManager.getInstance().logout(new LogoutCallback(this, callback));
	}

	/**
	 * 设置当前用户
	 * 
	 * @param username
	 */
	
	public void setCurrentUser(String username) {
		// currentUser changes only when model.saveUsername accepts the name.
		if (model.saveUsername(username)) {
			this.currentUser = username;
		}
	}

	// ----------------------------------------------sdk初始化方法，不要修改---------------------------------------//

	/**
	 * 初始化
	 */
	
	public synchronized boolean init(Context appContext) {

		// initialized is set only at the very end, so a call that returned false is tried again on
		// the next call; synchronized keeps two threads from initialising at once.
		if (initialized) {
			return true;
		}

		// 设置app上下文context
		context = appContext;

		// 获取hx model 对象
		model = createModel();
		// createModel may return null, in which case the default model is built from the context
		// stored just above.
		if (model == null) {
			model = new DefaultHXSDKModel(context);
		}

		// 获取当前进程id
		int pid = android.os.Process.myPid();
		// 获取当前进程名
		String processAppName = getProcessNameByPid(pid);
		// The check below compares this name, ignoring case, with model.getCurrentUsername(); a
		// null name also stops init.
		LogUtils.logInfo("HXSDKHelper", "process app name : " + processAppName);
		// 不是应用主进程时不初始化
		if (processAppName == null
				|| !processAppName.equalsIgnoreCase(model.getCurrentUsername())) {

			LogUtils.logError("HXSDKHelper", "enter the service process!");

			return false;
		}
		// 初始化环信SDK
		EMChat.getInstance().init(context);

		if (model.isSandboxMode()) {
			// 使用沙箱测试环境
			EMChat.getInstance().setEnv(EMChatConfig.EMEnvMode.EMSandboxMode);
		}

		if (model.isDebugMode()) {
			// set debug mode in development process
			EMChat.getInstance().setDebugMode(true);
		}

		LogUtils.logInfo("HXSDKHelper", "initialize EMChat SDK");

		// 根据Options初始化
		initChatOptions();
		// 初始化监听
		initListeners();

		initialized = true;
		return true;
	}

	/**
	 * 根据Options初始化
	 */
	protected void initChatOptions() {

		LogUtils.logInfo("HXSDKHelper", "init HuanXin Options");

		// 获取到EMChatOptions对象
		EMChatOptions options = EMChatManager.getInstance().getChatOptions();
		// 添加好友时是否自动接受邀请
		options.setAcceptInvitationAlways(model.isAcceptInvitationAlways());
		// 是否使用环信好友体系
		options.setUseRoster(model.isUseRoster());
		// 设置是否需要已读回执
		options.setRequireAck(model.isRequireAck());
		// 设置是否需要已送达回执
		options.setRequireDeliveryAck(model.isRequireDeliveryAck());
		// 设置从db初始化加载时, 每个conversation需要加载msg的个数
		options.setNumberOfMessagesLoaded(1);

		// 设置通知、提示音、震动及扬声器
		options.setNotificationEnable(model.isNotificationEnabled());
		options.setNoticeBySound(model.isNoticeBySound());
		options.setNoticedByVibrate(model.isNoticedByVibrate());
		options.setUseSpeaker(model.isUseSpeaker());

		// 设置notification点击listener
		options.setOnNotificationClickListener(new ChatNotificationClickListener(this));

		// The delegate is built after the options are applied. It receives the context and the
		// helper from createEventHandler, which is null unless a subclass overrides it.
		delegate = createDelegate();
		delegate.init(context);
		delegate.setMessageDisplayHelper(createEventHandler());
	}

	

	protected MessageDisplayHelper createEventHandler() {
		return null;
	}

	

	protected void initListeners() {
		LogUtils.logInfo("HXSDKHelper", "init listener");

	}

	// -------------------------------------------------内部methods---------------------------------------------//

	protected abstract HxSdkModel createModel();

	protected BaseHXSDKModel createDelegate() {
		return new BaseHXSDKModel();
	}

	public BaseHXSDKModel getDelegate() {
		return delegate;
	}

	/**
	 * Asks the SDK directly rather than reading currentUser.
	 */
	public boolean isLoggedIn() {
		return EMChat.getInstance().isLoggedIn();
	}
}
