/*
 * onSetupViews finds the views, and onLoadData registers this screen with ChatHelper and the
 * session manager, opens tab 0 and starts the update check. onDestroyHook undoes the same
 * registrations. Chat, group and session callbacks reach the views through small tasks posted with
 * runOnUiThread. The conflict and removal flags go into the saved state and are replayed in
 * onCreate. Tab fragments live in a four-slot array and are shown or hidden, never replaced.
 */
package com.obmelio.managersclub.rhdui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.GroupChangeListener;
import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.ChatHelper;
import com.obmelio.managersclub.application.ConnectionStateCallback;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.application.NotifierEventListener;
import com.obmelio.managersclub.application.RefreshCallback;
import com.obmelio.managersclub.rhdbase.RhdBaseActivity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdui.dialog.DialogBuilder;
import com.obmelio.managersclub.rhdui.fragment.RhdPiazzaFragment;
import com.obmelio.managersclub.rhdui.fragment.RhdQuanziFragment;
import com.obmelio.managersclub.rhdui.fragment.RhdRenmaiFragment;
import com.obmelio.managersclub.rhdui.fragment.RhdWodeFragment;
import com.obmelio.managersclub.widget.sui.SuiBottom;
import com.obmelio.managersclub.widget.sui.SuiHead;
import com.umeng.update.UmengUpdateAgent;

/**
 * 主界面: four tabs (广场 0, 人脉 1, 圈子 2, 我的 3) under the bottom bar, unread badges, the update
 * check, and the log-out dialogs when the chat account is removed or logged in elsewhere. The
 * piazza tab borrows the reply bar and expression panel that sit in this screen's layout.
 */
public class RhdMainActivity extends RhdBaseActivity implements ConnectionStateCallback, NotifierEventListener,
		RefreshCallback, GroupChangeListener {

	public static final String TAG = RhdMainActivity.class.getSimpleName();

	/**
	 * The order must match createFragment and the fragments array; onClick turns a clicked view id
	 * into its position here.
	 */
	private static final int[] TAB_IDS = { R.id.sui_bottom_quanzi_lay, R.id.sui_bottom_tongxunlu_lay,
			R.id.sui_bottom_fuwu_lay, R.id.sui_bottom_wode_lay };

	/**
	 * Filled lazily by selectTab; once added, a fragment stays in its slot.
	 */
	private final Fragment[] fragments = new Fragment[4];
	/**
	 * -1 means no tab is shown yet, so the first selectTab(0) passes the equality check and hides
	 * nothing.
	 */
	int currentTab = -1;

	private SuiBottom bottom;
	public View newCommentFlag;
	private View replyParent;
	private View replySmileyIcon;
	private EditText replyEditor;
	private View replySendButton;
	private LinearLayout faceContainer;
	private ViewPager facePager;

	/** Set when the chat server reports that this account logged in on another device. */
	public boolean isConflict = false;
	private boolean isAccountRemoved = false;
	AlertDialog.Builder conflictBuilder;
	AlertDialog.Builder userRemovedBuilder;

	/**
	 * Kept in a field so that the same instance registered in onLoadData is the one removed in
	 * onDestroyHook.
	 */
	private final MainUiRefreshListener dataListener = new MainUiRefreshListener(this);
	/**
	 * Starting at 0 makes the first back press always show the exit hint, because the current time
	 * minus 0 is far above 2000.
	 */
	private long lastBackPressTime = 0;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_main;
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	public SuiHead getHeadView() {
		return null;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onSetupViews() {
		bottom = (SuiBottom) findViewById(R.id.main_bottom);
		newCommentFlag = findViewById(R.id.main_new_comment_flag);
		replyParent = findViewById(R.id.main_reply_parent);
		replySmileyIcon = findViewById(R.id.reply_smily_icon);
		replyEditor = (EditText) findViewById(R.id.main_reply_edit);
		replySendButton = findViewById(R.id.reply_send_btn);
		faceContainer = (LinearLayout) findViewById(R.id.main_face_container);
		facePager = (ViewPager) findViewById(R.id.main_face_pager);
	}

	@Override
	public void onLoadData() {
		bottom.setListener(this);
		// The reply bar and face panel start hidden; they only come back through the getters
		// below.
		newCommentFlag.setVisibility(View.GONE);
		replyParent.setVisibility(View.GONE);
		faceContainer.setVisibility(View.GONE);

		// Each registration here has a matching removal in onDestroyHook.
		ChatHelper.getInstance().addMessageListener(this);
		ChatHelper.getInstance().addChatListener(this);
		ChatHelper.getInstance().addGroupChangeListener(this);
		ChatHelper.getInstance().setCallback(this);
		UserSessionManager.getInstance().addDataListener(dataListener);

		selectTab(0);
		refreshUnreadCount();
		checkUpdate();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Fragments restored by the system would sit beside the ones selectTab adds.
		super.onCreate(null);
		// The flags come from the real bundle even though super received null; if both were saved,
		// the conflict wins.
		if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false)) {
			onConnectionConflict();
		} else if (savedInstanceState != null && savedInstanceState.getBoolean("account_removed", false)) {
			onAccountRemoved();
		}
	}

	/** Update check at start; a found update shows the download dialog. */
	private void checkUpdate() {
		// The same TextView goes to both the dialog listener and the download listener, so both
		// work on one view.
		TextView textView = new TextView(this);
		DialogBuilder builder = new DialogBuilder(this);
		UmengUpdateAgent.setUpdateListener(new MainUpdateListener(this));
		UmengUpdateAgent.setDialogListener(new UpdateDialogButtonListener(this, textView, builder));
		UmengUpdateAgent.setDownloadListener(new UpdateDownloadListener(this, textView));
		UmengUpdateAgent.update(this);
	}

	/** Shows the fragment of the given tab, creating it on first use, and hides the others. */
	public void selectTab(int index) {
		// Tapping the current tab again does nothing, so the fragment is not added or committed
		// twice.
		if (index == currentTab) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// This guard stops the first call (currentTab -1) from indexing the array at -1.
		if (currentTab >= 0 && fragments[currentTab] != null) {
			transaction.hide(fragments[currentTab]);
		}
		if (fragments[index] == null) {
			fragments[index] = createFragment(index);
			transaction.add(R.id.main_fragment_container, fragments[index]);
		} else {
			transaction.show(fragments[index]);
		}
		// commitAllowingStateLoss still switches after the state is saved, and
		// executePendingTransactions applies the change before this method returns.
		transaction.commitAllowingStateLoss();
		getSupportFragmentManager().executePendingTransactions();
		currentTab = index;
		bottom.setSelected(TAB_IDS[index]);
		// Leaving the square tab hides the reply bar and face panel it borrows.
		if (index != 0) {
			replyParent.setVisibility(View.GONE);
			faceContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Index 3 and any other value fall to the default branch.
	 */
	private Fragment createFragment(int index) {
		switch (index) {
		case 0:
			return new RhdPiazzaFragment();
		case 1:
			return new RhdRenmaiFragment();
		case 2:
			return new RhdQuanziFragment();
		default:
			return new RhdWodeFragment();
		}
	}

	public Fragment getVisibleFragment() {
		// Null until the first tab has been selected.
		return currentTab < 0 ? null : fragments[currentTab];
	}

	/** Badges: unread chat messages on 圈子, new requests on 人脉, new resumes on 我的. */
	public void refreshUnreadCount() {
		// Adds up unread counts over all conversations; for example, 2 and 3 give a badge of 5.
		// Zero hides the badge with INVISIBLE, which keeps its space in the layout.
		int unread = 0;
		for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
			unread += conversation.getUnreadMsgCount();
		}
		bottom.setUnreadMsg(unread);
		bottom.setUnreadMsgVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
		UserSessionManager session = UserSessionManager.getInstance();
		bottom.setUnreadConstactVisibility(session.getNewApplyNotify() ? View.VISIBLE : View.INVISIBLE);
		// The 我的 badge shows when either the received-resume flag or the job-hunting flag is set.
		bottom.setUnreadMineVisibility(session.getReceivedResumeNotify() || session.getJobHuntingNotify() ? View.VISIBLE
				: View.INVISIBLE);
	}

	/** Data in the session changed (notify flags, friends, groups): the badges follow. */
	void onSessionDataChanged() {
		// runOnUiThread runs the task at once when already on the UI thread and queues it
		// otherwise.
		runOnUiThread(new MainRefreshTask(this));
	}

	/** True once the chat server has removed this account. */
	public boolean isAccountRemoved() {
		return isAccountRemoved;
	}

	void refreshChatList() {
		runOnUiThread(new RefreshQuanziTask(this));
	}

	void onAccountRemoved() {
		// The flag is set before logout, so onResume stops refreshing badges and
		// onSaveInstanceState records it.
		isAccountRemoved = true;
		MainApplication.getInstance().logout(null);
		// The builder also marks the dialog as shown. A second call logs out again but opens no
		// second dialog.
		if (userRemovedBuilder == null) {
			userRemovedBuilder = new AlertDialog.Builder(this);
			userRemovedBuilder.setTitle("移除通知");
			userRemovedBuilder.setMessage("此用户已被移除");
			userRemovedBuilder.setPositiveButton("确定", new MainLogoutListener(this));
			userRemovedBuilder.setCancelable(false);
			userRemovedBuilder.create().show();
		}
	}

	void onConnectionConflict() {
		// Unlike the removal path, this one also clears the session before logging out.
		isConflict = true;
		UserSessionManager.getInstance().clear();
		MainApplication.getInstance().logout(null);
		if (conflictBuilder == null) {
			conflictBuilder = new AlertDialog.Builder(this);
			conflictBuilder.setTitle("下线通知");
			conflictBuilder.setMessage("同一帐号已在其他设备登录");
			conflictBuilder.setPositiveButton("确定", new LoginRedirectListener(this));
			conflictBuilder.setCancelable(false);
			conflictBuilder.create().show();
		}
	}

	public View getReplyParent() {
		return replyParent;
	}

	public View getReplySmileyIcon() {
		return replySmileyIcon;
	}

	public EditText getReplyEditor() {
		return replyEditor;
	}

	public ViewPager getViewPager() {
		return facePager;
	}

	public LinearLayout getFaceContainer() {
		return faceContainer;
	}

	public View getReplySendButton() {
		return replySendButton;
	}

	@Override
	public void onConnectionChanged(boolean connected, int errorCode) {
		// Connected hides the status banner. Otherwise the error code and both message texts go to
		// a task run on the UI thread.
		if (connected) {
			runOnUiThread(new HideQuanziBannerTask(this));
		} else {
			runOnUiThread(new QuanziStatusUpdater(this, errorCode, "连接不到聊天服务器", "当前网络不可用，请检查网络设置"));
		}
	}

	@Override
	public void onNotifierEvent(EMNotifierEvent event) {
		switch (event.getEvent()) {
		case EventNewCMDMessage:
			// Commands the chat helper handles itself (status 1, friend 2, recommend 6) aside,
			// a command tells of new comments in the square.
			int pushid = ((EMMessage) event.getData()).getIntAttribute("pushid", 0);
			// pushid defaults to 0 when the attribute is absent, so such a command counts as new
			// comments and refreshes the square.
			if (pushid != 1 && pushid != 2 && pushid != 6) {
				runOnUiThread(new MainPiazzaRefreshTask(this));
			}
			break;
		default:
			// Every other event type refreshes the chat list.
			refreshChatList();
			break;
		}
	}

	@Override
	public void onRefresh() {
		runOnUiThread(new MainRefreshTask(this));
	}

	/** Joining a group posts the welcome line into its chat once the group detail is known. */
	@Override
	public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
		// The reply goes to GroupWelcomeCallback; the other group callbacks below do nothing.
		RhdApiClient.getInstance().getGroupDetail(groupId, new GroupWelcomeCallback(this), TAG);
	}

	@Override
	public void onInvitationAccpted(String groupId, String inviter, String reason) {
	}

	@Override
	public void onInvitationDeclined(String groupId, String invitee, String reason) {
	}

	@Override
	public void onUserRemoved(String groupId, String groupName) {
	}

	@Override
	public void onGroupDestroy(String groupId, String groupName) {
	}

	@Override
	public void onApplicationReceived(String groupId, String groupName, String applyer, String reason) {
	}

	@Override
	public void onApplicationAccept(String groupId, String groupName, String accepter) {
	}

	@Override
	public void onApplicationDeclined(String groupId, String groupName, String decliner, String reason) {
	}

	@Override
	public void onClick(View v) {
		// Views whose id is not a tab id are ignored.
		for (int i = 0; i < TAB_IDS.length; i++) {
			if (v.getId() == TAB_IDS[i]) {
				selectTab(i);
				return;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After a conflict or removal the account is logged out, so the badges are left alone on
		// resume.
		if (!isConflict && !isAccountRemoved) {
			refreshUnreadCount();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved so onCreate can show the same dialog again after the activity is recreated.
		outState.putBoolean("isConflict", isConflict);
		outState.putBoolean("account_removed", isAccountRemoved);
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back first closes an open reply bar and face panel; only when the bar is hidden does
			// the press count towards leaving.
			if (replyParent.getVisibility() == View.VISIBLE) {
				replyParent.setVisibility(View.GONE);
				faceContainer.setVisibility(View.GONE);
			} else if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
				showShortToast("再按一次退出程序");
				lastBackPressTime = System.currentTimeMillis();
			} else {
				cancelToast();
				new ExitAppThread(this).start();
			}
			// Returns true for every back key-down, so the default back handling never runs for
			// it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroyHook() {
		// Undoes onLoadData's registrations one for one; setCallback(null) removes this screen as
		// the callback.
		ChatHelper.getInstance().removeMessageListener(this);
		ChatHelper.getInstance().removeChatListener(this);
		ChatHelper.getInstance().removeGroupChangeListener(this);
		ChatHelper.getInstance().setCallback(null);
		UserSessionManager.getInstance().removeDataListener(dataListener);
	}
}
