/*
 * Keeps the charge amount field formatted as the China-locale currency symbol, a space and a whole
 * number, rewriting the text after each edit.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

class CurrencyTextWatcher implements TextWatcher {
	final RhdShopChargeActivity activity;

	CurrencyTextWatcher(RhdShopChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Text equal to the last value this watcher wrote is its own output and is skipped. The
		// listener is also removed while setText runs, so the rewrite does not call back in.
		if (!s.toString().equals(activity.pendingValue)) {
			activity.chargeEdit.removeTextChangedListener(this);
			NumberFormat format = NumberFormat
					.getCurrencyInstance(Locale.CHINA);
			Currency cur = format.getCurrency();
			// The character class strips the currency symbol, commas, whitespace and dots. So the
			// symbol with 1,200 becomes 1200, and 1.5 becomes 15.
			String regex = "[" + String.format("%s, \\s.", cur.getSymbol(Locale.CHINA)) + "]";
			String str = s.toString().replaceAll(regex, "");
			// Empty text, or any run of zeros such as 00, clears the field instead of showing a
			// zero amount.
			if (str.equals("") || new BigDecimal(str).toString().equals("0")) {
				activity.chargeEdit.setText(null);
			} else {
				BigInteger dec = new BigInteger(str);
				NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.CHINA);
				String formatCurrency = String.format("%s %d",
						nf.getCurrency().getSymbol(Locale.CHINA), dec);
				activity.pendingValue = formatCurrency;
				activity.chargeEdit.setText(formatCurrency);
				activity.chargeEdit.setSelection(formatCurrency.length());
			}
			activity.chargeEdit.addTextChangedListener(this);
		}
	}
}
