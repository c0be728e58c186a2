/*
 * Start screen with a register button and a login button, each opening its screen through
 * IntentLauncher. It supplies no header view. It closes itself when a screen it launched reports
 * RESULT_OK.
 */
package com.obmelio.managersclub.rhdui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.widget.sui.SuiHead;

/**
 * 首页
 */
public class RhdHomeActivity extends RhdBaseDetailActivity {
	private static final String TAG = RhdHomeActivity.class.getSimpleName();

	@Override
	protected int getLayoutResId() {
		return R.layout.home_activity_lay;
	}

	@Override
	public void onLoadData() {
		// Both buttons share this activity as listener, and onClick tells them apart by view id.
		this.findViewById(R.id.home_register).setOnClickListener(this);
		this.findViewById(R.id.home_login).setOnClickListener(this);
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
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.home_register:
			IntentLauncher.startRegister(this);
			break;
		case R.id.home_login:
			IntentLauncher.startLogin(this);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is not checked, so an OK result from any launched screen removes this
		// start screen. Any other result code leaves it open.
		if (resultCode == Activity.RESULT_OK) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
