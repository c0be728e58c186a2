/*
 * Submits a reply typed in the detail screen's editor when the send action or an Enter key-down
 * arrives. The text, the piazza entity's id and replyCommentId go to RhdApiClient.submitComment
 * with the activity's callback and tag, and a loading indicator is then shown. Empty text only
 * shows a toast, and a null entity skips the request with no message.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.obmelio.managersclub.rhdnetwork.RhdApiClient;

class PiazzaDetailReplyActionListener implements TextView.OnEditorActionListener
{
	final RhdPiazzaDetailActivity activity;

	PiazzaDetailReplyActionListener(RhdPiazzaDetailActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
	{
		// Only the send action hides the keyboard; the submit below runs for the send action
		// or an Enter key-down.
		if (actionId == EditorInfo.IME_ACTION_SEND)
		{
			// getCurrentFocus returns null when no view holds focus, so the window token is taken
			// only from a focused view.
			if (activity.getCurrentFocus() != null)
			{
				InputMethodManager inputManager = (InputMethodManager) activity.replyEditor
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(activity.getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}

		// The event may be null when the action did not come from a key, hence the null check
		// before reading its key code.
		boolean enterDown = event != null
				&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		// Any other action or key is consumed by returning true, so the editor does no default
		// handling for it.
		if (actionId != EditorInfo.IME_ACTION_SEND && !enterDown)
		{
			return true;
		}

		String search = activity.replyEditor.getText().toString();
		if (TextUtils.isEmpty(search))
		{
			Toast.makeText(activity, "请输入搜索内容", Toast.LENGTH_SHORT).show();
		}
		else
		{
			if (activity.piazzaEntity != null)
			{
				String article_uid = activity.piazzaEntity.getId();
				RhdApiClient.getInstance().submitComment(article_uid,
						activity.replyCommentId, search,
						activity.replyCallback, activity.tag);
				activity.showLoading("正在提交...");
			}
		}
		return true;
	}
}
