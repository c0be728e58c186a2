/*
 * Forgot-password screen. The header's right action reads the phone number and checks it as a
 * mobile number. It then stores it with an empty stored password and asks the server to start a
 * password reset, using the callback inherited from the base activity. parseResult picks a parser
 * for a raw response. onResultLoaded opens the set-password screen with the same phone on status
 * 0, shows the server message on any other status, and shows a generic failure toast when the
 * result is null.
 */
package com.obmelio.managersclub.rhdui.activity.login;

import android.view.View;
import android.widget.EditText;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.utils.PhoneContactUtils;
import com.obmelio.managersclub.utils.SharedPrefs;
import com.obmelio.managersclub.widget.sui.SuiHead;

/**
 * 忘记密码
 */
public class RhdFindPwdActivity extends RhdBaseDetailActivity {
	private static final String TAG = RhdFindPwdActivity.class.getSimpleName();

	private SuiHead head;
	private EditText phoneEdit;
	
	
	/**
	 * Kept in a field so onResultLoaded passes the number that was actually submitted to the
	 * set-password screen, not whatever the field holds later.
	 */
	private String phone;

	@Override
	protected void onInitData() {
		head = (SuiHead) findViewById(R.id.find_pwd_head);
		phoneEdit = (EditText)findViewById(R.id.user_phone_edit);
	}
	
	@Override
	public void onLoadData() {
		head.setRightListener(this);
		head.setLeftListener(this);
	}

	
	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected RhdResult parseResult(String response, String tag) {
		ResponseParser parser = ParserFactory.getParser(response);
		// When no parser matches the response, the result is null, which onResultLoaded reports as
		// a verification failure.
		if (parser == null)
			return null;
		return parser.parse(tag);
	}

	@Override
	protected void onResultLoaded(RhdResult result) {
		if(result != null){
			if(result.getStatusCode() == 0){
				IntentLauncher.startSetPassword(this,phone);
			}else{
				showShortToast(result.getMsg());
			}
		}else{
			showShortToast("验证失败");
		}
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
		return R.layout.activity_find_pwd_lay;
	}

	@Override
	public String getTag() {
		return TAG;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_right_txt:
			phone = phoneEdit.getText().toString();
			if(phone == null){
				showShortToast("请输入手机号码");
				return;
			}
			// An invalid number stops here with a toast, so nothing is stored and no request is
			// sent.
			if(!PhoneContactUtils.isMobileNumber(phone)){
				showShortToast("手机号码不正确");
				return;
			}
			// The phone is saved, and the next line replaces the stored password with an empty
			// string, before the reset request goes out.
			SharedPrefs.saveData(this, phone);
			// 存储密码
			SharedPrefs.saveStoredString(this, "");
			RhdApiClient.getInstance().findPassword(phone,callback,TAG);
			break;
		// The header's left area simply closes this screen.
		case R.id.sui_head_left_parent:
			finish();
			break;
		}
	}
}
