/*
 * Parses the reply to the interest toggle and updates the position screen. request picks a parser
 * by tag. On a zero status, onResult flips the entity's interested flag between "1" and "0" and
 * restyles the interest button to match. A non-zero status shows the server's message, and a null
 * result, as from a tag with no parser, shows a failure toast.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;

/**
 * 感兴趣请求结果处理
 */
class InterestResultHandler implements RhdRequestCallback {

    final InterestRequestCallback parentCallback;

    InterestResultHandler(InterestRequestCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public RhdResult request(String tag, String response) {
        ResponseParser parser = ParserFactory.getParser(tag);
        if (parser != null)
            return parser.parse(response);

        return null;
    }

    @Override
    public void onResult(RhdResult result) {
        if (result != null) {
            if (result.getStatusCode() == 0) {
                // The flag is flipped from its current local value, not read from the reply, so
                // each successful request must toggle exactly once; getInterested must not return
                // null here.
                if (parentCallback.activity.positionEntity.getInterested().equals("1")) {
                    parentCallback.activity.positionEntity.setInterested("0");
                    ((TextView) parentCallback.activity.findViewById(FuwuZhiweiWebActivity.BUTTON_INTEREST_ID))
                            .setText("感兴趣");
                    // The button is looked up by id on each use. The not-interested state gets a
                    // drawable background, and the interested state gets a plain colour.
                    parentCallback.activity.findViewById(FuwuZhiweiWebActivity.BUTTON_INTEREST_ID)
                            .setBackgroundResource(R.drawable.button_select_bg);
                } else {
                    parentCallback.activity.positionEntity.setInterested("1");
                    ((TextView) parentCallback.activity.findViewById(FuwuZhiweiWebActivity.BUTTON_INTEREST_ID))
                            .setText("已表示感兴趣");
                    parentCallback.activity.findViewById(FuwuZhiweiWebActivity.BUTTON_INTEREST_ID).setBackgroundColor(
                            parentCallback.activity.getResources().getColor(R.color.button_color2));
                }
            } else {
                parentCallback.activity.showShortToast(result.getMsg());
            }
        } else {
            parentCallback.activity.showShortToast("请求失败");
        }
    }
}
