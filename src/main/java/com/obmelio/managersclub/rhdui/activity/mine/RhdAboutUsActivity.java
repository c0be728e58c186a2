/*
 * Shows an about screen. onInitData binds the header, the version text and the contact text.
 * onLoadData then makes this activity their click listener and fills in the application's version
 * name, so onClick, which routes by view id, only gets clicks after both steps have run.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.widget.sui.SuiHead;

public class RhdAboutUsActivity extends RhdBaseDetailActivity {

	private static final String TAG = RhdAboutUsActivity.class.getSimpleName(); 
	private SuiHead head;
	private TextView versionText;
	private TextView contactUsText;

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	public void onInitData() {
		head = (SuiHead) findViewById(R.id.about_us_activity_head);
		versionText = (TextView) findViewById(R.id.about_us_version);
		contactUsText = (TextView) findViewById(R.id.about_us_contact_us);
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	public void onLoadData() {
		head.setLeftListener(this);
		contactUsText.setOnClickListener(this);
		String versionName = MainApplication.getInstance().getVersionName();
		// A null version name leaves the version text as the layout defines it; otherwise a
		// version name of "2.1" shows as "V 2.1".
		if (versionName != null) {
			versionText.setText("V " + versionName);
		}
	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_about_us_lay;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.about_us_contact_us) {
			// ACTION_CALL places the call directly instead of opening the dialer, and Android
			// requires the CALL_PHONE permission for it.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:01000000000"));
			startActivity(intent);
		} else if (v.getId() == R.id.sui_head_left_parent) {
			finish();
		}
	}

}
