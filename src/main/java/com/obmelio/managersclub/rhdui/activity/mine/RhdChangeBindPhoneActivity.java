/*
 * Changes the phone number bound to the account in two steps. The get-code button checks the new
 * number, starts a countdown on itself and requests a verification code. The header's right action
 * then sends the number and the typed code to the bind call. Views are bound in onInitData and
 * listeners attached in onLoadData, which onClick needs because it routes by view id. The bind
 * result is handled in onResultLoaded, while the code request answers to its own listener,
 * verifyCallback.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.utils.CountdownHelper;
import com.obmelio.managersclub.widget.sui.SuiHead;

public class RhdChangeBindPhoneActivity extends RhdBaseDetailActivity {

	public static final String TAG = RhdChangeBindPhoneActivity.class.getSimpleName();
	private SuiHead head;
	private EditText newPhoneInput;
    EditText verifyCodeInput;
    String verifyCode;
	private Button getVerifyCodeButton;
	
	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void onInitData() {
		head = (SuiHead) findViewById(R.id.bind_phone_head);	
		newPhoneInput = (EditText) findViewById(R.id.bind_phone_new_phone);
		verifyCodeInput = (EditText) findViewById(R.id.bind_phone_verify_code_input);
		getVerifyCodeButton = (Button) findViewById(R.id.bind_phone_get_verify_code_btn);
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	public void onLoadData() {
		head.setLeftListener(this);
		head.setRightListener(this);
		getVerifyCodeButton.setOnClickListener(this);
	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_change_bind_phone;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.sui_head_left_parent:
				finish();
				break;
			// The number is read untrimmed here, whereas sendVerifyCode trims it before checking.
			case R.id.sui_head_right_txt: {
				String phone = newPhoneInput.getText().toString();
				String verifyCode;
				// Each empty field stops with its own toast before any request is made, phone
				// first, so at most one message shows per click.
				if (TextUtils.isEmpty(phone)) {
					showShortToast("请输入手机号");
					return;
				}
				verifyCode = verifyCodeInput.getText().toString();
				if (TextUtils.isEmpty(verifyCode)) {
					showShortToast("请输入验证码");
					return;
				}
                // Uses the inherited callback rather than verifyCallback, which keeps the bind
                // response apart from the code-request response.
                RhdApiClient.getInstance().bindPhone(phone, verifyCode, callback, TAG);
			}
				break;
			case R.id.bind_phone_get_verify_code_btn:
				sendVerifyCode();
				break;
			default:
				break;
		}
	}

	String phone;
	/**
	 * Listener for the code request only, built when the field is initialised, with a reference to
	 * this activity.
	 */
	private ResponseListener<String> verifyCallback = new ChangeBindPhoneCallback(this);

	public void sendVerifyCode() {
		// Trimming makes a number of only spaces count as empty; on failure the focus goes back to
		// the number field.
		String newPhone = newPhoneInput.getText().toString().trim();
		if (TextUtils.isEmpty(newPhone)) {
			Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
			newPhoneInput.requestFocus();
			return;
		}
		// The countdown starts on the button before the request is sent and runs 60000 ms, which
		// is 60 s.
		CountdownHelper.startCountdown(getVerifyCodeButton, 60000);
		RhdApiClient.getInstance().sendVerifyCode(newPhone, verifyCallback, TAG);
	}

    @Override
    protected void onResultLoaded(RhdResult rhdResult) {
        // A null result gives a generic failure toast. Status 0 means success and closes the
        // screen. Any other status shows the server message and keeps the inputs for another try.
        if (null != rhdResult) {
            if (rhdResult.getStatusCode() == 0) {
                showShortToast("更改成功");
                finish();
            } else {
                showShortToast(rhdResult.getMsg());
            }
        } else {
            showShortToast("请求失败");
        }
    }
}
