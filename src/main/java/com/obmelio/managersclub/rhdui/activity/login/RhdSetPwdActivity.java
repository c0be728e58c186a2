/*
 * Set-password screen. It reads a phone number from the "phone" extra. The user can request a new
 * verification code for that number, sent through the inherited callback with a 60000 ms button
 * countdown. The user then enters the code and the new password twice. The right header action
 * checks that all three are non-empty and that both passwords match, then sends the reset request
 * to SetPasswordListener.
 */
package com.obmelio.managersclub.rhdui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.utils.CountdownHelper;
import com.obmelio.managersclub.widget.sui.SuiHead;

/**
 * 设置密码
 */
public class RhdSetPwdActivity extends RhdBaseDetailActivity {
	private static final String TAG = RhdSetPwdActivity.class.getSimpleName();
	private SuiHead head;
	private EditText verifyCodeEdit;
	private EditText passwordEdit;
	private EditText passwordTwoEdit;

	/**
	 * Set once in onInit from the intent; if the extra is missing it stays null.
	 */
	private String phone;
	
	private Button verifyCodeButton;
	
	/**
	 * Receives the reset-password response for this screen.
	 */
	private ResponseListener<String> resetCallback = new SetPasswordListener(this);

	@Override
	protected void onInitData() {
		head = (SuiHead) findViewById(R.id.set_ped_activity_head);
		verifyCodeButton = (Button) findViewById(R.id.get_verify_code_bt);

		verifyCodeEdit = (EditText) findViewById(R.id.verify_code_edit);
		passwordEdit = (EditText) findViewById(R.id.password);
		passwordTwoEdit = (EditText) findViewById(R.id.password_two);
	}

	@Override
	public void onLoadData() {

		head.setLeftListener(this);
		head.setRightListener(this);

		verifyCodeButton.setOnClickListener(this);

	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected RhdResult parseResult(String response, String tag) {
		ResponseParser parser = ParserFactory.getParser(response);
		if (parser == null)
			return null;
		return parser.parse(tag);
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		// Read at initialisation so the phone is ready before any click uses it.
		phone = getIntent().getStringExtra("phone");
	}

	@Override
	protected void onResultLoaded(RhdResult result) {
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_set_password_lay;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_verify_code_bt:
			// The countdown starts before the request is sent, for 60000 ms = 60 s, whatever the
			// request's outcome.
			CountdownHelper.startCountdown(verifyCodeButton, 60000);
			RhdApiClient.getInstance().sendVerifyCode(phone, callback,
					TAG);
			break;
		case R.id.sui_head_left_parent:
			finish();
			break;
		case R.id.sui_head_right_txt:
			// Input is not trimmed here, unlike the login and register screens. Spaces count as
			// characters, so "a1 " and "a1" fail the match check.
			String code = verifyCodeEdit.getText().toString();
			String pw= passwordEdit.getText().toString();
			String pw2 = passwordTwoEdit.getText().toString();
			if(code==null || code.equals("")){
				showShortToast("请输入验证码");
				return;
			}
			if(pw==null || pw.equals("")){
				showShortToast("请输入密码");
				return;
			}
			if(pw2 ==null || pw2.equals("")){
				showShortToast("请确认密码");
				return;
			}
			// Checks run in order: code, password, confirmation, then match. Each failure shows
			// its own toast and returns before any request.
			if(!pw2.equals(pw)){
				showShortToast("两次密码不一致");
				return;
			}
			// Both passwords are sent even though they are equal by now, along with the phone
			// received from the forgot-password screen.
			RhdApiClient.getInstance().resetPassword(code, phone, pw, pw2, resetCallback, TAG);
			
			break;

		default:
			break;
		}

	}
}
