/*
 * Join-request form for one activity: the activity id comes from the intent's "id" extra and the
 * text comes from an input field. The header's right image submits both through the API client.
 * The response is parsed by the path's parser and shown as a toast, and then the screen closes.
 * The separate button only clears the input.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.event;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.widget.sui.SuiHead;

/**
 * 活动参加Vu
 */
public class FuwuHuodongJionActivity extends RhdBaseDetailActivity {
	private static final String TAG = FuwuHuodongJionActivity.class.getSimpleName();
	private SuiHead head;
	private EditText contentEdit;
	private String content;
	private String activityId;
	private Button submitButton;

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_huodong_jion;
	}

	@Override
	public void onSetupViews() {
		head = (SuiHead) findViewById(R.id.huodong_jion_activity_head);
		head.setTitle("提交申请");
		head.setLeftListener(this);
		head.setRightTxtVisibility(View.GONE);
		head.setRightImgVisibility(View.VISIBLE);
		head.setRightImgDrawable(R.drawable.ok_btn_normal);
		head.setRightListener(this);
		contentEdit = (EditText) findViewById(R.id.activity_huodong_jion_content);
		contentEdit.addTextChangedListener(textWatcher);
		submitButton = (Button) findViewById(R.id.activity_huodong_jion_button);
		submitButton.setOnClickListener(this);
		activityId = getIntent().getStringExtra("id");
	}

	/**
	 * A field initializer, so the watcher already exists when onSetupViews attaches it to the input.
	 */
	TextWatcher textWatcher = new ContentTextWatcher(this);

	@Override
	protected RhdResult parseResult(String path, String body) {
		ResponseParser parser = ParserFactory.getParser(path);
		RhdResult result = null;
		if (null != parser) {
			result = parser.parse(body);
		}
		return result;
	}

	@Override
	protected void onResultLoaded(RhdResult result) {
		String msg = result.getMsg();
		if (result.getStatusCode() == 0) {
			if (msg != null) {
				showShortToast(msg);
			} else {
				showShortToast("参加成功");
			}
		} else {
			if (msg != null) {
				showShortToast(msg);
			} else {
				showShortToast("请求失败");
			}
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_right_img:
			content = contentEdit.getText().toString();
			// The request is sent only when the intent carried an id; with no id the tap does
			// nothing and shows no feedback.
			if (content != null && activityId != null) {
				RhdApiClient.getInstance().submitJoinRequest(activityId, content, callback, TAG);
			}
			break;
		case R.id.activity_huodong_jion_button:
			contentEdit.setText("");
		}
	}

	@Override
	public void onLoadData() {
		// No data is requested on load; toggleViews(true) is called straight away without any
		// request.
		toggleViews(true);
	}

	@Override
	public String getTag() {
		return TAG;
	}

}
