/*
 * Registration screen. The user requests a verification code for a phone number, with the button
 * held by a 60000 ms countdown. The user then submits real name, phone, code and password through
 * the base activity's inherited callback. The overridden result hooks react to the response. A
 * non-zero status shows the server message. An account entity is stored as the session's login
 * account, with phone and password saved. The account is bound to a stored secondary value when
 * one exists. Finally the entity is used for a chat SDK login via RegisterChatCallback.
 */
package com.obmelio.managersclub.rhdui.activity.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdbeans.RhdEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.utils.PhoneContactUtils;
import com.obmelio.managersclub.utils.CountdownHelper;
import com.obmelio.managersclub.utils.SharedPrefs;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;

public class RhdRegisterActivity extends RhdBaseDetailActivity {
	static final String TAG = RhdRegisterActivity.class.getSimpleName();
	String verifyCode;
	private EditText usernameEdit;
	private EditText verifyCodeEdit;
	private Button verifyCodeButton;
	EditText passwordEdit;

	private String phone;
	private String password;

	/**
	 * Listener for the verification-code request sent from sendVerifyCode.
	 */
	private ResponseListener<String> sendCodeCallback = new RegisterCodeListener(
			this);

	/**
	 * Listener for the binding request that onEntityLoaded sends when a secondary value is stored.
	 */
	ResponseListener<String> bindCallback = new RegisterUploadListener(this);

	private SuiHead head;
	private EditText realNameEdit;
	private CheckBox showPassBox;
	private String realName;

	private TextView kefuView;

	@Override
	public boolean isCacheEnabled() {
		return true;
	}

	/**
	 * An empty phone shows a toast and focuses the field without starting the countdown. Otherwise
	 * the countdown starts first, for 60000 ms = 60 s, and nothing here stops it if the request
	 * fails.
	 */
	public void sendVerifyCode() {
		phone = usernameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
			usernameEdit.requestFocus();
			return;
		} else {
			// 启动倒计时
			CountdownHelper.startCountdown(verifyCodeButton, 60000);

			RhdApiClient.getInstance().sendVerifyCode(phone,
					sendCodeCallback, TAG);
		}
	}

	/**
	 * Fields are checked in a fixed order: real name, phone, code, then password. The first empty
	 * one stops the submit, shows a toast and receives focus, so only one problem is reported per
	 * tap.
	 */
	public void register() {
		String pwd = getResources()
				.getString(R.string.Password_cannot_be_empty);

		realName = realNameEdit.getText().toString().trim();
		phone = usernameEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		verifyCode = verifyCodeEdit.getText().toString().trim();

		if (TextUtils.isEmpty(realName)) {
			Toast.makeText(this, "真实姓名不能为空！", Toast.LENGTH_SHORT).show();
			realNameEdit.requestFocus();
			return;
		}
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
			usernameEdit.requestFocus();
			return;
		}

		if (TextUtils.isEmpty(verifyCode)) {
			Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
			verifyCodeEdit.requestFocus();
			return;
		}

		// 密码不能为空
		if (TextUtils.isEmpty(password)) {
			Toast.makeText(this, pwd, Toast.LENGTH_SHORT).show();
			passwordEdit.requestFocus();
			return;
		} else if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
			// As in login, the secondary value falls back first to SharedPrefs.emptyKeyOne and
			// then to an empty string, so null is never sent.
			String secondary = SharedPrefs.getString(this,
					SharedPrefs.secondaryKey, SharedPrefs.emptyKeyOne);
			if (secondary == null) {
				secondary = "";
			}

			showLoading("正在积极注册...");
			String version = MainApplication.getInstance().getVersionName();
			// 注册
			RhdApiClient.getInstance().register(realName, phone,
					verifyCode, password, "2", secondary, null,version, callback, TAG);
		}
	}

	@Override
	protected void onInitData() {
		head = (SuiHead) findViewById(R.id.register_activity_head);

		realNameEdit = (EditText) findViewById(R.id.real_name_edit);
		usernameEdit = (EditText) findViewById(R.id.username);
		passwordEdit = (EditText) findViewById(R.id.password);
		verifyCodeEdit = (EditText) findViewById(R.id.verify_code_edit);
		verifyCodeButton = (Button) findViewById(R.id.get_verify_code_bt);
		kefuView = (TextView) findViewById(R.id.register_activity_kefu);
		showPassBox = (CheckBox) findViewById(R.id.register_activity_showpass_bt);
	}

	@Override
	public void onLoadData() {
		head.setRightTextColor(getResources().getColor(R.color.white));

		head.setRightListener(this);
		head.setLeftListener(this);

		// The click handler dials whatever text this view holds, so changing this text changes the
		// dialled number.
		kefuView.setText("01055550100");

		kefuView.setOnClickListener(this);
		verifyCodeButton.setOnClickListener(this);
		findViewById(R.id.register_activity_reg_bt).setOnClickListener(this);
		showPassBox
				.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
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
		ResponseParser parser = ParserFactory.getParser(response);
		if (parser == null)
			return null;
		return parser.parse(tag);
	}

	/**
	 * Only account entities are cached. They become the session's login account, and the phone and
	 * password from the latest register() call are stored with them.
	 */
	@Override
	protected void saveCache(Context context, Serializable entity, String tag) {
		if (entity instanceof RhdAccountEntity) {
			RhdAccountEntity account = (RhdAccountEntity) entity;
			UserSessionManager.getInstance().setLoginAccount(account);
			SharedPrefs.saveData(this, phone);
			// 存储密码
			SharedPrefs.saveStoredString(this, password);
		}
	}

	@Override
	protected void onResultLoaded(RhdResult result) {
		// A null result, or status 0, leaves the loading indicator showing. Only a non-zero status
		// hides it and shows the server message.
		if (result != null) {
			int code = result.getStatusCode();
			if (code != 0) {
				hideLoading();
				showShortToast(result.getMsg());
			}
		}
	}

	@Override
	protected RhdEntity convertResult(RhdResult result) {
		// Returns the result object only when it is an RhdAccountEntity; any other object or a
		// null result gives null.
		if (result != null) {
			Serializable obj = result.getResultObj();
			if (obj instanceof RhdAccountEntity)
				return (RhdAccountEntity) obj;
		}
		return null;
	}

	@Override
	protected void onEntityLoaded(RhdEntity entity) {
		if (entity instanceof RhdAccountEntity) {
			RhdAccountEntity account = (RhdAccountEntity) entity;

			// Here the default is null rather than register()'s fallback, so the binding request
			// is sent only when a real secondary value is stored.
			String secondary = SharedPrefs.getString(this,
					SharedPrefs.secondaryKey, null);
			if (!TextUtils.isEmpty(secondary)) {
				RhdApiClient.getInstance().submitRequest(account.getId(),
						secondary, bindCallback, TAG);
			}
			// The chat login runs whether or not the binding request was sent, using the account's
			// getHusername() and getHpwd() values.
			loginChat(account.getHusername(), account.getHpwd());
		}
	}

	/**
	 * The chat login result comes back asynchronously through a new RegisterChatCallback.
	 */
	public void loginChat(String username, String password) {
		EMChatManager.getInstance().login(username, password,
				new RegisterChatCallback(this));
	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_register;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opening login also finishes this screen, so Back from login does not return to
		// registration.
		case R.id.sui_head_right_txt:
			IntentLauncher.startLogin(this);
			finish();
			break;
		case R.id.get_verify_code_bt:
			sendVerifyCode();
			break;
		case R.id.register_activity_reg_bt:
			register();
			break;
		case R.id.register_activity_kefu:
			PhoneContactUtils.dial(this, kefuView.getText().toString().trim());
			break;
		case R.id.sui_head_left_parent:
			finish();
			break;
		}
	}
}
