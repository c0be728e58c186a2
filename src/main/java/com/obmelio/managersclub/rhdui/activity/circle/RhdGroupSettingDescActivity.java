/*
 * Lets the user edit a group's description and send it to the server. onInit takes the group id
 * and the current text from the launching intent. onLoadData fills the editor and keeps a "n/160"
 * counter in step with it. The head's right image runs updateDescription, which checks the text
 * and uploads it with the inherited callback. On status 0, onResultLoaded marks the change,
 * returns the new text under "newdesc" and finishes; both back paths call setChangeResult first,
 * so the caller gets the same result.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.widget.sui.SuiHead;

public final class RhdGroupSettingDescActivity extends RhdBaseDetailActivity {

	private static final String TAG = RhdGroupSettingDescActivity.class
			.getSimpleName();

	private SuiHead head;
	private EditText descEdit;
	TextView countView;

	private String groupId;
	private String newDesc;
	/**
	 * Becomes true only after the server accepts an update; setChangeResult reads it to decide
	 * whether to attach the new text.
	 */
	private boolean changed = false;
	/**
	 * onInit replaces this "" default with whatever the intent carries under "desc", which is null
	 * when that extra is absent.
	 */
	private String originalDesc = "";

	/**
	 * Empty text stops with a prompt, and text longer than 160 (by String.length) stops with a
	 * limit message, so 161 characters never reach the server. newDesc is kept so setChangeResult
	 * can return it after success.
	 */
	private void updateDescription() {
		newDesc = descEdit.getText().toString();
		if (TextUtils.isEmpty(newDesc)) {
			showShortToast("请输入群组介绍");
			return;
		} else if (newDesc.length() > 160) {
			showShortToast("群组描述请不要超过160个字");
			return;
		}
		showLoading("正在使劲上传");
		RhdApiClient.getInstance().updateGroupDescription(groupId, newDesc, callback, TAG);
	}

	/**
	 * When nothing was saved it makes no setResult call, so the caller gets the activity's default
	 * result.
	 */
	private void setChangeResult() {
		if (changed) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("newdesc", newDesc);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
		}
	}

	class DescTextWatcher implements TextWatcher {
		public void afterTextChanged(Editable editable) {
			// 设置textview显示的内容
			countView.setText(editable.toString().length() + "/160");
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	public void onSetupViews() {
		head = (SuiHead) findViewById(R.id.group_set_desc_activity_head);
		descEdit = (EditText) findViewById(R.id.group_set_desc_activity_edit);
		countView = (TextView) findViewById(R.id.group_set_desc_activity_text_size);
	}

	@Override
	public void onLoadData() {
		head.setAllListener(this);
		findViewById(R.id.group_set_desc_activity_clear_bt).setOnClickListener(
				this);
		descEdit.setText(originalDesc);
		// The counter is set once here because the watcher is added on the next line and so does
		// not see the initial setText.
		countView.setText(descEdit.getText().toString().length() + "/160");
		descEdit.addTextChangedListener(new DescTextWatcher());
	}

	@Override
	protected RhdResult parseResult(String returnJson, String tag) {
		// Returns null when ParserFactory has no parser for the JSON; onResultLoaded reports a
		// null result with a generic failure toast.
		ResponseParser parser = ParserFactory.getParser(returnJson);
		if (parser != null) {
			return parser.parse(tag);
		}

		return null;
	}

	@Override
	protected void onInit(Bundle savedInstancedState) {
		groupId = getIntent().getStringExtra("groupid");
		originalDesc = getIntent().getStringExtra("desc");
	}

	@Override
	protected void onResultLoaded(RhdResult result) {
		if (result != null) {
			if (result.getStatusCode() == 0) {
				// Must be set before setChangeResult, which reads it to decide whether to attach
				// the result.
				changed = true;
				setChangeResult();
				finish();
			} else {
				showShortToast("修改失败: " + result.getMsg());
			}
		} else {
			showShortToast("修改失败");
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
		return R.layout.group_set_desc_activity_lay;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_left_parent:
			setChangeResult();
			finish();
			break;
		case R.id.sui_head_right_img:
			updateDescription();
			break;
		case R.id.group_set_desc_activity_clear_bt:
			descEdit.setText("");
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setChangeResult();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
