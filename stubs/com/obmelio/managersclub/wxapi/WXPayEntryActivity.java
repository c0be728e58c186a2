/*
 * Stand-in for the payment screen of the billing service (Ping++ with WeChat Pay), which cannot be
 * had here. The charge screen opens it with the server's charge under
 * "com.pingplusplus.android.PaymentActivity.CHARGE"; it answers at once through "pay_result":
 * "fail" (not paid), unless a test has called setPaid(true).
 */
package com.obmelio.managersclub.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WXPayEntryActivity extends Activity {

	private static boolean paid = false;

	/** For tests only: whether the next payments succeed. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String charge = getIntent().getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE");
		Intent result = new Intent();
		result.putExtra("pay_result", paid && charge != null ? "success" : "fail");
		setResult(RESULT_OK, result);
		finish();
	}
}
