package com.obmelio.managersclub.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obmelio.managersclub.R;

/**
 * Confirm dialog run as an activity for a result. Extras: "msg" the question, "title" an optional
 * title ("titleIsCancel" true hides it), "cancel" true adds a cancel button, "position" is handed
 * back. OK returns RESULT_OK with "position"; cancel or back returns RESULT_CANCELED.
 */
public class AlertDialog extends Activity implements View.OnClickListener {
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_dialog);
		Intent intent = getIntent();
		position = intent.getIntExtra("position", -1);

		TextView titleView = (TextView) findViewById(R.id.title);
		String title = intent.getStringExtra("title");
		if (title != null && !intent.getBooleanExtra("titleIsCancel", false)) {
			titleView.setText(title);
		} else {
			titleView.setVisibility(View.GONE);
		}
		((TextView) findViewById(R.id.alert_message)).setText(intent.getStringExtra("msg"));

		findViewById(R.id.btn_ok).setOnClickListener(this);
		View cancel = findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(this);
		cancel.setVisibility(intent.getBooleanExtra("cancel", false) ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ok) {
			setResult(RESULT_OK, new Intent().putExtra("position", position));
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
