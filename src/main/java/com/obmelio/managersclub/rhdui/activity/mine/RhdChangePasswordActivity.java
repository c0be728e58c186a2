/*
 * Lets the user set a new password. The header's right action reads the new and confirmation
 * fields, rejects either one if empty, and sends both with the inherited callback. parseResult
 * picks a parser from the first string and parses the second, returning null when no parser
 * matches; onResultLoaded treats that null as a failed request. On status 0 the confirmation text
 * is stored through SharedPrefs before the screen closes.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.view.View;
import android.widget.EditText;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.utils.SharedPrefs;
import com.obmelio.managersclub.widget.sui.SuiHead;

public class RhdChangePasswordActivity extends RhdBaseDetailActivity{

	private static final String TAG =RhdChangePasswordActivity.class.getSimpleName(); 
	private SuiHead head;
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	public void onInitData() {	
		
		head = (SuiHead) findViewById(R.id.change_password_head);		
		newPasswordInput = (EditText) findViewById(R.id.new_password);
		confirmPasswordInput = (EditText) findViewById(R.id.new_password_two);
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	public void onLoadData() {		
		head.setLeftListener(this);
		head.setRightListener(this);
	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_alter_ped_lay;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sui_head_left_parent:
			finish();
			break;
		case R.id.sui_head_right_txt:
			String newPassWord = newPasswordInput.getText().toString();
			String confirmPassWord = confirmPasswordInput.getText().toString();
			
			// Only emptiness is checked for each field; both values go to the request exactly as
			// entered.
			if(newPassWord == null || newPassWord.equals("")){
				showShortToast("请输入新密码");
				return;
			}
			
			if(confirmPassWord == null || confirmPassWord.equals("")){
				showShortToast("请确认密码");
				return;
			}
			
			RhdApiClient.getInstance().changePassword(newPassWord, confirmPassWord, callback, TAG);				
					
			break;		
		default:
			break;
		}
	}
	
	@Override
	protected RhdResult parseResult(String str1, String str2) {
		// The first argument selects the parser and the second is the body it parses; with no
		// matching parser the method returns null.
		ResponseParser parser = ParserFactory.getParser(str1);
		if (parser != null) {
			RhdResult rhdResult= parser.parse(str2);
			return rhdResult;
		} else {
			return null;
		}
	}
	
	@Override
	protected void onResultLoaded(RhdResult rhdResult) {
		if (null != rhdResult) {
			if(rhdResult.getStatusCode() == 0) {				
				// The confirmation field is read again when the response arrives, so what gets
				// stored is whatever the field holds at that moment.
				SharedPrefs.saveStoredString(MainApplication.getInstance().getContext(), confirmPasswordInput.getText().toString());			
				showShortToast("修改成功");
				finish();				
			}else {				
				showShortToast(rhdResult.getMsg());
			}
		} else {
			showShortToast("请求失败");
		}
	}
}
