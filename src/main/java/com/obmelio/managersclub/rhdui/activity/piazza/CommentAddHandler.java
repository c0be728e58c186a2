/*
 * Parses the reply to a new comment and applies it to the activity's selected post. runRequestTask
 * calls request with the tag and body, then calls onResult with the parsed RhdResult. On status 0,
 * onResult clears and hides the reply bar, prepends the comment, raises the post's comment count
 * and refreshes piazzaAdapter.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.view.View;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaCommentEntity;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class CommentAddHandler implements RhdRequestCallback {

	final CommentAddCallback parentCallback;

	CommentAddHandler(CommentAddCallback parentCallback) {
		this.parentCallback = parentCallback;
	}

	@Override
	public RhdResult request(String tag, String content) {
		// A tag with no registered parser gives null, which onResult reports with a parse-failure
		// toast.
		ResponseParser parser = ParserFactory.getParser(tag);
		RhdResult result = null;

		if (parser != null) {
			result = parser.parse(content);
		}

		return result;
	}

	@Override
	public void onResult(RhdResult result) {
		parentCallback.activity.hideLoading();

		if (result != null) {
			if (result.getStatusCode() == 0) {

				parentCallback.activity.replyEditor.setText("");
				parentCallback.activity.replyParent.setVisibility(View.GONE);
				parentCallback.activity.hideKeyboard();

				parentCallback.activity.showShortToast(result.getMsg());

				Serializable data = result.getResultObj();
				if (data instanceof RhdPiazzaCommentEntity) {
					RhdPiazzaCommentEntity entity = (RhdPiazzaCommentEntity) data;
					List<RhdPiazzaCommentEntity> commentList = parentCallback.activity.selectedPiazza
							.getSquare_comment();

					if (commentList == null) {
						commentList = new ArrayList<RhdPiazzaCommentEntity>();
						parentCallback.activity.selectedPiazza
								.setSquare_comment(commentList);
					}

					// A null comment list is first created and stored on the post so that this
					// insert is kept; index 0 shows the newest comment first.
					commentList.add(0, entity);

					// 评论数加一
					String commentCountStr = parentCallback.activity.selectedPiazza
							.getCommentNum();
					// -1 marks an unparsable count and is written back unchanged: "4" becomes "5",
					// but null or "abc" is stored as "-1".
					int commentCount = -1;
					try {
						commentCount = Integer.valueOf(commentCountStr);
					} catch (Exception e) {
					}

					if (commentCount != -1) {
						commentCount += 1;
					}
					parentCallback.activity.selectedPiazza
							.setCommentNum(String.valueOf(commentCount));

					// Only a comment-entity result refreshes the list; a status-0 reply without
					// one still clears the editor and shows the toast.
					parentCallback.activity.piazzaAdapter.notifyDataSetChanged();
				}

			} else {
				parentCallback.activity.showShortToast(result
						.getMsg());
			}
		} else {
			parentCallback.activity.showShortToast("评论解析失败");
		}
	}
}
