/*
 * Turns a comment-post response into screen changes. request picks a parser by the action string
 * and yields null when none is registered. onResult treats a null result as a parse failure and a
 * nonzero status as a server message. Status 0 counts as success: it clears the reply input,
 * inserts the returned comment at the head of the selected post's comment list and raises its
 * comment count.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdPiazzaCommentEntity;
import com.obmelio.managersclub.rhdbase.RequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class PiazzaCommentResultHandler implements RequestCallback {
    final PiazzaCommentRequestCallback callback;

    PiazzaCommentResultHandler(PiazzaCommentRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public RhdResult request(String action, String response) {
        ResponseParser parser = ParserFactory.getParser(action);
        // Yields null when ParserFactory has no parser for this action.
        return parser != null?parser.parse(response):null;
    }

    @Override
    public void onResult(RhdResult result) {
        // The loading indicator is dismissed before any branch, so it closes on failure as well as
        // success.
        this.callback.fragment.dismissLoading();
        if(result != null) {
            if(result.getStatusCode() == 0) {
                // The draft, keyboard and reply bar are cleared before the returned comment is
                // applied.
                this.callback.fragment.replyEditText.setText("");
                this.callback.fragment.hideKeyboard();
                this.callback.fragment.bottomBar.setVisibility(View.GONE);
                this.callback.fragment.showToast(result.getMsg());
                Serializable resultObj = result.getResultObj();
                if(resultObj instanceof RhdPiazzaCommentEntity) {
                    RhdPiazzaCommentEntity comment = (RhdPiazzaCommentEntity)resultObj;
                    // When the post has no comment list yet, one is created and attached to the
                    // post so the new comment has somewhere to go.
                    List comments = this.callback.fragment.selectedPiazza.getSquare_comment();
                    if(comments == null) {
                        comments = new ArrayList();
                        this.callback.fragment.selectedPiazza.setSquare_comment(comments);
                    }

                    // Index 0 puts the newest comment at the top.
                    comments.add(0, comment);
                    String commentNum = this.callback.fragment.selectedPiazza.getCommentNum();
                    // -1 marks a count that could not be parsed: "7" becomes 8, while null or
                    // "abc" throws, stays -1 and is stored back as "-1".
                    int count = -1;

                    try {
                        count = Integer.valueOf(commentNum).intValue();
                    } catch (Exception ignored) {
                        ;
                    }

                    if(count != -1) {
                        ++count;
                    }

                    this.callback.fragment.selectedPiazza.setCommentNum(String.valueOf(count));
                    this.callback.fragment.piazzaAdapter.notifyDataSetChanged();
                }
            } else {
                this.callback.fragment.showToast(result.getMsg());
            }
        } else {
            this.callback.fragment.showToast("评论解析失败");
        }

    }

    @Override
    public boolean shouldCache() {
        return false;
    }

    @Override
    public String getCacheKey() {
        return null;
    }
}
