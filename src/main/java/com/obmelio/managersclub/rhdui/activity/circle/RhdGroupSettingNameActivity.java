/*
 * Lets the user rename a group. onInit takes the group id and current name from the intent, and
 * the editor shows that name with a "n/10" counter. The head's right image runs updateName, which
 * validates the text and sends it to the server. On status 0, onResultLoaded also writes the new
 * name into the session's current group and saves it through GroupDao, then returns it under
 * "newname" and finishes. setChangeResult sends RESULT_OK with data after a save and
 * RESULT_CANCELED otherwise.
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
import com.obmelio.managersclub.applib.dao.GroupDao;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.RhdGroup;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.widget.sui.SuiHead;

public final class RhdGroupSettingNameActivity extends RhdBaseDetailActivity {

	private static final String TAG = RhdGroupSettingNameActivity.class
			.getSimpleName();

	private SuiHead head;
	private EditText nameEdit;
	TextView countView;

	private String groupId;
	private String newName;
	/**
	 * Set only in onResultLoaded, after the server accepts the name; it decides which result
	 * setChangeResult sends.
	 */
	private boolean changed = false;
	private String originalName = "";

	/**
	 * Rejects empty names and names longer than 10, so an 11-character name shows the limit toast
	 * and nothing is sent. newName is kept for onResultLoaded and setChangeResult.
	 */
	private void updateName() {
		newName = nameEdit.getText().toString();
		if (TextUtils.isEmpty(newName)) {
			showShortToast("请输入群组名字");
			return;
		} else if (newName.length() > 10) {
			showShortToast("群组名字请限制在10个字以内");
			return;
		}
		showLoading("正在使劲上传");
		RhdApiClient.getInstance().updateGroupName(groupId, newName, callback, TAG);
	}

	private void setChangeResult() {
		if (!changed) {
			setResult(RESULT_CANCELED);
		} else {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("newname", newName);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
		}
	}

	class NameTextWatcher implements TextWatcher {
		public void afterTextChanged(Editable editable) {
			// 设置textview显示的内容
			countView.setText(editable.toString().length() + "/10");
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
		head = (SuiHead) findViewById(R.id.group_set_name_activity_head);
		nameEdit = (EditText) findViewById(R.id.group_set_name_activity_edit);
		countView = (TextView) findViewById(R.id.group_set_name_activity_text_size);
	}

	@Override
	public void onLoadData() {
		head.setAllListener(this);
		findViewById(R.id.group_set_name_activity_clear_bt).setOnClickListener(
				this);
		nameEdit.setText(originalName);
		countView.setText(nameEdit.getText().toString().length() + "/10");
		nameEdit.addTextChangedListener(new NameTextWatcher());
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
		groupId = getIntent().getStringExtra("groupid");
		originalName = getIntent().getStringExtra("text");
	}

	@Override
	protected void onResultLoaded(RhdResult result) {
		if (result != null) {
			if (result.getStatusCode() == 0) {
				// Set before setChangeResult, which reads it to choose RESULT_OK.
				changed = true;
				// This updates the session's current group rather than looking up groupId, so it
				// relies on that group being the one just renamed. When there is no current group,
				// only the activity result carries the new name.
				RhdGroup group = UserSessionManager.getInstance()
						.getCurrentGroup();
				if (group != null) {
					group.setName(newName);
					new GroupDao(this).saveGroup(group);
				}
				setChangeResult();
				finish();
			} else {
				showShortToast("修改失败 : " + result.getMsg());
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
		return R.layout.group_set_name_activity_lay;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_left_parent:
			// The head's back button sets RESULT_OK with no intent whatever the value of changed;
			// the back key goes through setChangeResult instead.
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.sui_head_right_img:
			updateName();
			break;
		case R.id.group_set_name_activity_clear_bt:
			nameEdit.setText("");
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only the result is set here; finishing is left to the platform's default back-key
			// handling.
			setChangeResult();
		}
		return super.onKeyDown(keyCode, event);
	}
}
