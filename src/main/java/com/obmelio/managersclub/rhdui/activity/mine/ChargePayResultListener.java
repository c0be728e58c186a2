/*
 * Turns the charge-pay response into a payment launch. request picks a parser by the tag and
 * parses the body, and onResult starts the WXPayEntryActivity in the app's own package with the
 * charge string.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.content.ComponentName;
import android.content.Intent;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.io.Serializable;

class ChargePayResultListener implements RhdRequestCallback {
	final ChargePayCallback owner;
	
	ChargePayResultListener(ChargePayCallback owner) {
		this.owner = owner;
	}

	@SuppressWarnings("unchecked")
	@Override
	public RhdResult request(String parserTag, String responseBody) {
		RhdResult myResult = null;
		
		ResponseParser responseParser = ParserFactory
				.getParser(parserTag);

		// No parser for the tag leaves the result null, which onResult passes over.
		if (responseParser != null) {
			myResult = responseParser.parse(responseBody);
		}

		return myResult;
	}

	@Override
	public void onResult(RhdResult result) {
		owner.activity.hideLoading();
		String charge = null;
		// Only status 0 with a String result object starts payment. Every other outcome just ends
		// with the loading view hidden.
		if (result != null && result.getStatusCode() == 0) {
			Serializable object = result.getResultObj();
			if (object instanceof String) {
				charge = (String) object;

				Intent intent = new Intent();
				String packageName = owner.activity.getPackageName();
				ComponentName componentName = new ComponentName(packageName, packageName
						+ ".wxapi.WXPayEntryActivity");
				intent.setComponent(componentName);
				intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
				// The payment outcome comes back to the activity's onActivityResult under request
				// code 1.
				owner.activity.startActivityForResult(intent, 1);
			}
		}
	}
}
