/*
 * Handles the IME send action by reading the activity's reply editor. It hides the soft keyboard.
 * Then, if text was entered and a post is selected, it sends the text as a comment with the
 * current targetId through commentCallback and shows a loading indicator.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.obmelio.managersclub.rhdnetwork.RhdApiClient;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final RhdSearchOppotunityResultActivity activity;

	SearchEditorActionListener(RhdSearchOppotunityResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		if (actionId == EditorInfo.IME_ACTION_SEND) {
			// 隐藏键盘
			View view = activity.getCurrentFocus();
			// The keyboard is hidden only when some view has focus, because that view's window
			// token is needed.
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) activity.replyEditor
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}

			// 提交回复
			String replyStr = activity.replyEditor.getText().toString();

			if (TextUtils.isEmpty(replyStr)) {
				Toast.makeText(activity, "请输入搜索内容", Toast.LENGTH_SHORT).show();
			} else {
				// With no selected post, the text is not sent and no toast is shown.
				if (activity.selectedPiazza != null) {
					String pengyouquanId = activity.selectedPiazza.getId();

					RhdApiClient.getInstance().sendComment(pengyouquanId,
							activity.targetId, replyStr,
							activity.commentCallback,
							RhdSearchOppotunityResultActivity.TAG);
					activity.showLoading("正在提交...");
				}
			}
		}
		// True is returned for every action id, so every editor action is reported as consumed.
		return true;
	}

}
