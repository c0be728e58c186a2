/*
 * Parses a comment-submission response and applies it to RhdPiazzaDetailActivity: request picks a
 * parser by the first string and parses the second, then onResult updates the screen. On status 0
 * the reply box is cleared and hidden, the new comment goes to the top of the post's comment list,
 * and the comment count rises by one before the view refreshes. Other statuses toast the server
 * message, and a null result toasts a fixed parse-failure text.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.view.View;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaCommentEntity;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class CommentResponseHandler implements RhdRequestCallback {

	final CommentCallback commentCallback;

	CommentResponseHandler(CommentCallback commentcallback) {
		this.commentCallback = commentcallback;
	}

	@Override
	public RhdResult request(String s, String s1) {
		// When no parser exists for this key the result is null, which onResult reports as a parse
		// failure.
		ResponseParser responseparser = ParserFactory.getParser(s);
		if (responseparser != null) {
			return responseparser.parse(s1);
		} else {
			return null;
		}
	}

	@Override
	public void onResult(RhdResult result) {
		commentCallback.activity.hideLoading();
		if (result != null) {
			if (result.getStatusCode() == 0) {
				commentCallback.activity.replyEditor.setText("");
				commentCallback.activity.hideKeyboard();
				commentCallback.activity.replyParent
						.setVisibility(View.GONE);
				commentCallback.activity.showShortToast(result.getMsg());
				Serializable obj = result.getResultObj();
				if (obj instanceof RhdPiazzaCommentEntity) {
					RhdPiazzaCommentEntity piazzacommententity = (RhdPiazzaCommentEntity) obj;
					List<RhdPiazzaCommentEntity> list = commentCallback.activity.piazzaEntity
							.getSquare_comment();
					// A post with no comments yet has a null list, so one is created and stored on
					// the entity before the insert.
					if (list == null) {
						list = new ArrayList<RhdPiazzaCommentEntity>();
						commentCallback.activity.piazzaEntity
								.setSquare_comment(list);
					}
					list.add(0, piazzacommententity);

					String s2 = commentCallback.activity.piazzaEntity
							.getCommentNum();
					// A count of "7" parses to 7 and is stored as "8"; a count that does not parse
					// keeps -1 and is not incremented.
					int i = -1;
					try {
						i = Integer.valueOf(s2).intValue();
					} catch (Exception exception1) {
					}
					if (i != -1)
						i++;
					commentCallback.activity.piazzaEntity
							.setCommentNum(String.valueOf(i));

					commentCallback.activity.refreshView();
				}
			} else {
				commentCallback.activity.showShortToast(result
						.getMsg());
			}
		} else {
			commentCallback.activity.showShortToast("评论解析失败");
		}
	}
}
