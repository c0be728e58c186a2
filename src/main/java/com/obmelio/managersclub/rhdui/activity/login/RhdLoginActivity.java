/*
 * Login screen. It validates the typed username and password, then sends a server login request
 * with client value "2", a stored secondary value and the app version. LoginRequestCallback
 * handles that request. loginChat logs into the chat SDK, and its EasemobLoginCallback posts
 * LoginSuccessTask or LoginFailureTask back onto this activity. The screen prefills stored
 * credentials and shows an account-locked dialog when started with a true "lock" extra. It treats
 * Enter as submit and exits the app only on a second Back press within 2000 ms.
 */
package com.obmelio.managersclub.rhdui.activity.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.RhdEntity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.rhdui.dialog.DialogBuilder;
import com.obmelio.managersclub.utils.ActivityUtils;
import com.obmelio.managersclub.utils.SharedPrefs;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;

/**
 * 登录界面
 *
 */
public class RhdLoginActivity extends RhdBaseDetailActivity {

	static final String TAG = RhdLoginActivity.class.getSimpleName();

	private SuiHead head;
	private TextView findPwdView;

	ImageView logoView;
	private boolean flag = false;

	EditText usernameEdit;
	EditText passwordEdit;

	/**
	 * Hold the trimmed input of the latest login attempt; login() sets them.
	 */
	String username;
	String password;

	/**
	 * Receives the server login response for this activity.
	 */
	private ResponseListener<String> loginCallback = new LoginRequestCallback(this);
	Button loginButton;

	ResponseListener<String> secondCallback = new LoginRequestListener(this);

	@Override
	public boolean isCacheEnabled() {
		return true;
	}

	/**
	 * The secondary value falls back to an empty string, so the request never carries null. An
	 * empty username is reported before an empty password. The loading indicator and the request
	 * start only when both are present.
	 */
	private void login() {
		String secondary = SharedPrefs.getString(this,
				SharedPrefs.secondaryKey, SharedPrefs.emptyKeyOne);
		if (secondary == null) {
			secondary = "";
		}

		username = usernameEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		// 登录
		if (TextUtils.isEmpty(username)) {
			showToastRes(R.string.User_name_cannot_be_empty);
		} else if (TextUtils.isEmpty(password)) {
			showToastRes(R.string.Password_cannot_be_empty);
		} else {
			showLoading("正在登录...");
			// The app version is sent with every login request.
			String version = MainApplication.getInstance().getVersionName();
			RhdApiClient.getInstance().login(username, password, "2",
					secondary,version, loginCallback, TAG);
		}
	}

	/**
	 * 监听键盘高度变化
	 */
	private void watchLayout() {
		// Keyboard show and hide are noticed through a listener on the root view's tree observer,
		// which fires on each global layout pass.
		View rootView = findViewById(R.id.activityRoot);
		OnGlobalLayoutListener keyboardListener = new KeyboardVisibilityListener(
				this, rootView);
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(
				keyboardListener);
	}

	@Override
	public void onInitData() {

		// 标题控件
		head = (SuiHead) findViewById(R.id.login_activity_head);
		logoView = (ImageView) findViewById(R.id.obmelio_logo);

		head.setRightTextColor(getResources().getColor(R.color.white));

		head.setRightListener(this);
		head.setLeftListener(this);

		loginButton = (Button) findViewById(R.id.login);

		findPwdView = (TextView) findViewById(R.id.find_pwd);
		findPwdView.setOnClickListener(this);

		usernameEdit = (EditText) findViewById(R.id.username);
		passwordEdit = (EditText) findViewById(R.id.password);

		// 如果用户名密码有遗留的，提前填充
		String username = SharedPrefs.getStoredData(this);
		// The stored password is prefilled only when a non-empty stored username exists.
		if (username != null && username.length() > 0) {
			usernameEdit.setText(username);
			passwordEdit.setText(SharedPrefs.getStoredString(this));
		}
		loginButton.setOnClickListener(this);
		usernameEdit.addTextChangedListener(new OnDeleteListener(this));
		passwordEdit.addTextChangedListener(new OnTagItemClickListener(this));

		// 帐号被冻结时弹出提示
		if (getIntent().getBooleanExtra("lock", false)) {
			showAccountLockedDialog(this);
		}

		// A prefilled username gives the login button its selected background at startup. An empty
		// field keeps the layout's background.
		if (usernameEdit.getText().toString() != null
				&& !usernameEdit.getText().toString().equals("")) {
			loginButton.setBackgroundResource(R.drawable.button_select_bg);
		}
		watchLayout();
	}

	@Override
	public void onLoadData() {

	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_login;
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
	protected RhdResult parseResult(String response, String tag) {
		// A response with no matching parser yields a null result.
		ResponseParser parser = ParserFactory.getParser(response);
		if (parser == null)
			return null;
		return parser.parse(tag);
	}

	/**
	 * Builds a title-less dialog holding a text view about the frozen account. It has a dismiss
	 * button and a call-service button, and both listeners receive the builder. It is shown with
	 * cancelable set to false.
	 */
	public void showAccountLockedDialog(Context context) {
		DialogBuilder dialogBuilder = new DialogBuilder(context);
		dialogBuilder.setTitle((CharSequence) null);

		TextView tip = new TextView(context);
		tip.setText("您的帐号已被冻结，如有疑问请拨打010-55550100进行咨询。");
		dialogBuilder.setContent(tip);
		dialogBuilder.setPositiveButton("算了",
				new DismissClickListener(this, dialogBuilder));
		dialogBuilder.setNegativeButton("拨打", new CallServiceClickListener(
				this, dialogBuilder));
		dialogBuilder.showCancelable(false);
	}

	/**
	 * Left empty, so parsed results reaching this base-class hook trigger nothing here. The login
	 * response is handled by LoginRequestCallback.
	 */
	@Override
	protected void onResultLoaded(RhdResult result) {

	}

	@Override
	protected void onLoadError(int code) {
	}

	@Override
	protected void saveCache(Context context, Serializable entity, String tag) {
	}

	@Override
	protected RhdEntity convertResult(RhdResult result) {
		return null;
	}

	@Override
	protected void onEntityLoaded(RhdEntity entity) {
	}

	/**
	 * The chat login completes asynchronously. A new EasemobLoginCallback hides the loading
	 * indicator and posts the success or failure task to the UI thread.
	 */
	public void loginChat(String username, String password) {
		EMChatManager.getInstance().login(username, password,
				new EasemobLoginCallback(this));
	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			// 隐藏软键盘
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				if (getCurrentFocus().getWindowToken() != null) {
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(), 0);
				}
			}
			// Unlike the login button, this path does not check network availability before
			// calling login().
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				login();
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Time of the last Back press that showed the exit hint. Starting at 0 makes the first press
	 * always show the hint.
	 */
	long lastBackPressTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// For example, presses at 10000 and 11500 ms differ by 1500, not over 2000, so the
			// second press exits. Presses at 10000 and 12500 differ by 2500, so the hint shows
			// again and the window restarts.
			if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
				showShortToast("再按一次退出程序");
				lastBackPressTime = System.currentTimeMillis();
			} else {
				// The pending hint toast is cancelled before the exit starts.
				this.cancelToast();
				new AppExitListener(this).start();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (flag) {
		}
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_right_txt:
			IntentLauncher.startRegister(this);
			break;
		case R.id.login:
			// Without a network, only a toast is shown and no loading indicator or request starts.
			if (!ActivityUtils.isNetworkAvailable(this)) {
				showToastRes(R.string.network_isnot_available);
			} else
				login();
			break;
		case R.id.find_pwd:
			IntentLauncher.startFindPwd(this);
			break;
		case R.id.sui_head_left_parent:
			finish();
			break;
		}
	}
}
