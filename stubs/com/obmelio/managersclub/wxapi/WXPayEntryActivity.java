/*
 * Stand-in for the payment screen of the billing service (Ping++ with WeChat Pay), which cannot be
 * had here. The charge screen opens it with the server's charge under
 * "com.pingplusplus.android.PaymentActivity.CHARGE"; it answers at once through "pay_result" from
 * that charge: "success" only when the charge says it is paid (the API stand-in's charge is paid
 * only after a test's ApiServer.setPaid), else "fail" (not paid).
 */
package com.obmelio.managersclub.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;

public class WXPayEntryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String charge = getIntent().getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE");
		boolean paid = charge != null && JSON.parseObject(charge).getBooleanValue("paid");
		Intent result = new Intent();
		result.putExtra("pay_result", paid ? "success" : "fail");
		setResult(RESULT_OK, result);
		finish();
	}
}
