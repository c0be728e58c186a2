/*
 * Collects a top-up amount from the user and passes it to RhdShopChargePayActivity as the
 * "chargeValue" string extra. onInitData looks up the views and onLoadData wires their listeners.
 * onClick then either closes the screen or, when the field is not empty, starts the pay screen.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.widget.sui.SuiHead;

public class RhdShopChargeActivity extends RhdBaseDetailActivity {

	public static final String simpleName = RhdShopChargeActivity.class
			.getSimpleName();

	private SuiHead head;
	private View chargeOkButton;
	EditText chargeEdit;

	String pendingValue = "";

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_shop_charge;
	}

	@Override
	protected void onInitData() {
		head = (SuiHead) findViewById(R.id.main_activity_head);
		chargeEdit = (EditText) findViewById(R.id.charge_value);
		chargeOkButton = findViewById(R.id.charge_ok_btn);
	}

	@Override
	public String getTag() {
		return simpleName;
	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	@Override
	public void onLoadData() {
		head.setLeftListener(this);
		chargeOkButton.setOnClickListener(this);

		// Every edit of the amount field goes through a CurrencyTextWatcher that is given this
		// activity.
		chargeEdit.addTextChangedListener(new CurrencyTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_left_parent:
			finish();
			break;
		case R.id.charge_ok_btn:
			String chargeValue = chargeEdit.getText().toString();
			// Only an empty field is rejected; the text is forwarded as a string without parsing,
			// so an entry such as "12.5" reaches the pay screen unchanged.
			if (!TextUtils.isEmpty(chargeValue))
			{
				Intent intent = new Intent(this, RhdShopChargePayActivity.class);
				intent.putExtra("chargeValue", chargeValue);
				startActivity(intent);
				// This screen is not finished after starting the pay screen; it is handed to
				// UserSessionManager through addActivity instead.
				UserSessionManager.getInstance().addActivity(this);
			}
			else
				showShortToast("请输入充值金额");
			break;
		default:
			break;
		}
	}

	@Override
	protected int getViewId() {
		return R.id.id_waiting_layout;
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

}
