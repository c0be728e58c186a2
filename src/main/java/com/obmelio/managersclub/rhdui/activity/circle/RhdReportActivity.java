/*
 * Files a report against a user, giving one of four preset reasons or free text. onInit takes the
 * target "userid" and "square_id" from the intent. onLoadData makes each reason row clickable,
 * checks the first reason by default and maps the keys "1" to "4" to their check boxes. Clicking a
 * row calls selectReason, typing in the text box clears the boxes, and the head's right image
 * sends the report. On status 0 a success toast shows and the screen finishes; otherwise the
 * server message or a generic failure is shown.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class RhdReportActivity extends RhdBaseDetailActivity {

	private static final String TAG = RhdReportActivity.class.getSimpleName();

	private SuiHead head;
	private View adLayout;
	private View sexLayout;
	private View illegalLayout;
	private View fraudLayout;

	CheckBox adCheck;
	CheckBox sexCheck;
	CheckBox illegalCheck;
	CheckBox fraudCheck;

	private EditText otherEdit;
	private String userId;

	private String squareId;
	/**
	 * The reason code sent with the report, from 1 to 4. It changes only in selectReason, so
	 * typing free text unchecks the boxes but keeps the last chosen code.
	 */
	int reasonType = 1;
	/**
	 * Keys are the reason codes as strings, so selectReason can match them with "" + type.
	 */
	private Map<String, CheckBox> reasonBoxes;

	/**
	 * Nothing is validated here: the free text may be empty, and reasonType is sent as a string,
	 * so 3 becomes "3".
	 */
	private void sendReport() {
		showLoading("正在使劲举报...");
		String reason = otherEdit.getText().toString();
		RhdApiClient.getInstance().report(userId, "" + reasonType, reason, squareId, callback, TAG);
	}

	/**
	 * Checks only the box for type and unchecks the rest; for example, selectReason(3) checks
	 * illegalCheck, unchecks the other three and sets reasonType to 3. A type with no key changes
	 * nothing. Clearing the text afterwards fires ReportTextWatcher, but with empty text the
	 * watcher leaves the boxes alone, so the new check stays.
	 */
	private void selectReason(int type) {
		if (reasonBoxes.containsKey("" + type)) {
			Iterator<String> it = reasonBoxes.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				if (key.equals("" + type)) {
					reasonBoxes.get(key).setChecked(true);
					reasonType = type;
				} else {
					reasonBoxes.get(key).setChecked(false);
				}
			}
			otherEdit.setText("");
		}
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	public void onSetupViews() {
		head = (SuiHead) findViewById(R.id.search_friend_report_activity_head);
		adLayout = findViewById(R.id.report_ad_lay);
		sexLayout = findViewById(R.id.report_sex_lay);
		illegalLayout = findViewById(R.id.report_illegal_lay);
		fraudLayout = findViewById(R.id.report_fraud_lay);

		adCheck = (CheckBox) findViewById(R.id.report_ad_cb);
		sexCheck = (CheckBox) findViewById(R.id.report_sex_cb);
		illegalCheck = (CheckBox) findViewById(R.id.report_illegal_cb);
		fraudCheck = (CheckBox) findViewById(R.id.report_fraud_cb);
		otherEdit = (EditText) findViewById(R.id.report_other_txt);
	}

	@Override
	public void onLoadData() {
		head.setAllListener(this);
		adLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		illegalLayout.setOnClickListener(this);
		fraudLayout.setOnClickListener(this);

		adCheck.setChecked(true);
		reasonType = 1;

		// The initializer stores the CheckBox fields as they are when it runs, so the boxes must
		// already have been looked up. Both selectReason and ReportTextWatcher read this map.
		reasonBoxes = new HashMap<String, CheckBox>() {
			{
				put("1", adCheck);
				put("2", sexCheck);
				put("3", illegalCheck);
				put("4", fraudCheck);
			}
		};
		otherEdit.addTextChangedListener(new ReportTextWatcher());
	}

	class ReportTextWatcher implements TextWatcher {
		public void afterTextChanged(Editable editable) {
			// Only non-empty text clears the boxes, which lets selectReason empty the text box
			// without undoing its own selection.
			if (!TextUtils.isEmpty(editable.toString())) {
				Iterator<String> it = reasonBoxes.keySet().iterator();
				while (it.hasNext()) {
					String key = it.next();
					reasonBoxes.get(key).setChecked(false);
				}
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}

	@Override
	protected RhdResult parseResult(String returnJson, String tag) {
		ResponseParser parser = ParserFactory.getParser(returnJson);
		if (parser != null) {
			return parser.parse(tag);
		}

		return null;
	}

	@Override
	protected void onInit(Bundle savedInstancedState) {
		userId = getIntent().getStringExtra("userid");
		squareId = getIntent().getStringExtra("square_id");
	}

	@Override
	protected void onResultLoaded(RhdResult result) {
		if (result != null) {
			if (result.getStatusCode() == 0) {
				showShortToast("举报成功");
				finish();
			} else {
				showShortToast(result.getMsg());
			}
		} else {
			showShortToast("举报失败");
		}
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.search_friend_report_lay;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_right_img:
			sendReport();
			break;
		case R.id.report_ad_lay:
			selectReason(1);
			break;
		case R.id.report_sex_lay:
			selectReason(2);
			break;
		case R.id.report_illegal_lay:
			selectReason(3);
			break;
		case R.id.report_fraud_lay:
			selectReason(4);
			break;
		case R.id.sui_head_left_parent:
			finish();
			break;
		default:
			break;
		}
	}

}
