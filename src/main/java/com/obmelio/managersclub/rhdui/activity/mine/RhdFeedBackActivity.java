/*
 * Collects free-text feedback and submits it, with the number shown in the phone view, when the
 * header's right action is pressed. onLoadData relabels that action and adds a text watcher that
 * keeps the count label current through updateTextCount. onResultLoaded toasts the server message
 * for any status but closes the screen only on status 0.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.widget.sui.SuiHead;

public class RhdFeedBackActivity extends RhdBaseDetailActivity {

	private static final String TAG = RhdFeedBackActivity.class.getSimpleName(); 
	private SuiHead head;
	private TextView phoneNumberView;
	EditText feedbackText;
    private TextView textCountView;
    /**
     * Writes the current length over a fixed 160; for example 42 characters shows as "42/160".
     */
    final void updateTextCount() {
        int num = feedbackText.getText().toString().length();
        String value = String.format("%d/160", num);
        textCountView.setText(value);
    }
	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	public void onInitData() {
		head = (SuiHead) findViewById(R.id.feedback_head);
		feedbackText = (EditText) findViewById(R.id.feedback_text);	
		textCountView = (TextView) findViewById(R.id.feedback_text_statistics);
		phoneNumberView = (TextView) findViewById(R.id.feedback_use_phone_number);
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	public void onLoadData() {	
		head.setRightText("提交");
		// Registers this activity for the header's clicks, which onClick tells apart by view id.
		head.setAllListener(this);
		feedbackText.addTextChangedListener(new FeedbackTextWatcher(this));
	}
	
	@Override
	protected void onResultLoaded(RhdResult rhdResult) {
		// A null result is ignored without any toast.
		if (null != rhdResult) {
			if(rhdResult.getStatusCode() == 0) {	
				showShortToast(rhdResult.getMsg());	
				finish();
			}else {			
				showShortToast(rhdResult.getMsg());	
			}
		} 
	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.acitivty_feedback;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sui_head_left_parent:
			finish();
			break;
		// A click on the positive_button view dismisses the current dialog.
		case R.id.positive_button:
			dismissDialog();
			break;
		case R.id.sui_head_right_txt:
			// There is no empty check here; both values are sent as they are, even when blank.
			String phoneNumber = phoneNumberView.getText().toString();
			String feedbackContent = feedbackText.getText().toString();
			RhdApiClient.getInstance().sendFeedback(phoneNumber, feedbackContent, callback, TAG);				
			break;

		default:
			break;
		}
	}

}
