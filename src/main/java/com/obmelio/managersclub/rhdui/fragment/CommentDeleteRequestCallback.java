/*
 * Applies the server's answer to a comment-delete request made from RhdPiazzaFragment. onSuccess
 * hands the raw response to fragment.executeAction with this object as the RequestCallback;
 * request parses the response with the parser for the tag, and onResult updates the list. onError
 * only clears the loading state and reports the code. The fragment's selectedPiazza and commentId
 * tell onResult which comment to remove.
 */
package com.obmelio.managersclub.rhdui.fragment;

import com.obmelio.managersclub.rhdbase.RequestCallback;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaCommentEntity;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.util.List;

/**
 * Deleting one's own comment: on success the comment (commentId) leaves the selected post and its
 * count drops by one.
 */
class CommentDeleteRequestCallback implements ResponseListener<String>, RequestCallback {
    final RhdPiazzaFragment fragment;

    CommentDeleteRequestCallback(RhdPiazzaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String tag, int code) {
        fragment.dismissLoading();
        fragment.showNetworkError(code);
    }

    @Override
    public void onSuccess(String tag, int code, String response) {
        fragment.executeAction(tag, response, this);
    }

    @Override
    public RhdResult request(String tag, String response) {
        ResponseParser parser = ParserFactory.getParser(tag);
        // With no parser for the tag, the result is null and onResult shows 解析失败.
        return parser != null ? parser.parse(response) : null;
    }

    @Override
    public void onResult(RhdResult result) {
        fragment.dismissLoading();
        if (result == null) {
            fragment.showToast("解析失败");
            return;
        }
        if (result.getStatusCode() != 0) {
            fragment.showToast(result.getMsg());
            return;
        }
        fragment.showToast("删除成功");
        // The success toast is shown even if no post is selected or the comment is no longer in
        // the list.
        if (fragment.selectedPiazza != null && fragment.commentId != null) {
            List<RhdPiazzaCommentEntity> comments = fragment.selectedPiazza.getSquare_comment();
            if (comments != null) {
                // Only the first comment with a matching id is removed; the loop then stops.
                for (int i = 0; i < comments.size(); i++) {
                    if (fragment.commentId.equals(comments.get(i).getId())) {
                        comments.remove(i);
                        try {
                            // Example: "5" becomes "4"; a non-numeric count is only logged, and
                            // the comment stays removed.
                            int count = Integer.valueOf(fragment.selectedPiazza.getCommentNum());
                            fragment.selectedPiazza.setCommentNum(String.valueOf(count - 1));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
            // The adapter is refreshed whenever a post and comment id are set, even if no comment
            // matched.
            fragment.piazzaAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean shouldCache() {
        // Delete responses are never cached, so getCacheKey is not needed and returns null.
        return false;
    }

    @Override
    public String getCacheKey() {
        return null;
    }
}
