/*
 * Parses the reply to a comment request that was sent through CommentSubmitCallback and removes
 * the matching comment from the activity's selected post. request picks a parser by tag. onResult
 * then matches the post's comments against the activity's targetId and adjusts the comment count.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaCommentEntity;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.util.List;

class CommentRemoveHandler implements RhdRequestCallback {

	final CommentSubmitCallback parentCallback;

	CommentRemoveHandler(CommentSubmitCallback parentCallback) {
		this.parentCallback = parentCallback;
	}

	@Override
	public RhdResult request(String tag, String content) {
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

				// 删除评论
				List<RhdPiazzaCommentEntity> commentList = parentCallback.activity.selectedPiazza
						.getSquare_comment();
				// Only the first comment whose id equals targetId is removed before the loop
				// breaks, so the index shift caused by remove never skips an entry. targetId is
				// dereferenced here and must be non-null.
				if (commentList != null) {
					for (int i = 0; i < commentList.size(); i++) {
						RhdPiazzaCommentEntity commentEntity = commentList
								.get(i);
						if (parentCallback.activity.targetId
								.equals(commentEntity.getId())) {
							commentList.remove(i);
							String commentCountStr = parentCallback.activity.selectedPiazza
									.getCommentNum();
							// 评论数减一
							int commentCount = -1;
							try {
								commentCount = Integer.valueOf(commentCountStr);
							} catch (Exception e) {
							}

							// An unparsable count stays -1 and is stored as "-1"; "3" becomes "2".
							if (commentCount != -1) {
								commentCount -= 1;
							}
							parentCallback.activity.selectedPiazza
									.setCommentNum(String.valueOf(commentCount));

							break;
						}
					}
				}

				// The adapter is refreshed on any status-0 reply, even when no comment matched; a
				// null result ends here with no toast.
				parentCallback.activity.piazzaAdapter.notifyDataSetChanged();

			} else {
				parentCallback.activity.showShortToast(result
						.getMsg());
			}
		}
	}
}
