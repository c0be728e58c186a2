/*
 * Parses a praise reply. On status 0 with an RhdPraiseEntity result, it records the new praise on
 * the fragment's selectedPiazza: the entity goes first in the praise list, the praise flag is set
 * and the count is incremented, then the adapter refreshes. Other statuses show the server
 * message, and a null result shows a fixed toast.
 */
package com.obmelio.managersclub.rhdui.fragment;

import com.obmelio.managersclub.rhdbase.RequestCallback;
import com.obmelio.managersclub.rhdbeans.RhdPraiseEntity;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class PraiseResponseHandler implements RequestCallback {
    final PraiseRequestCallback owner;

    PraiseResponseHandler(PraiseRequestCallback r) {
        owner = r;
    }

    @Override
    public RhdResult request(String tag, String response) {
        // The parser is looked up by tag; a missing parser leaves the result null.
        ResponseParser parser = ParserFactory.getParser(tag);
        RhdResult result = null;
        if (parser != null) {
            result = parser.parse(response);
        }
        return result;
    }

    @Override
    public void onResult(RhdResult result) {
        owner.fragment.dismissLoading();
        if (result != null) {
            int code = result.getStatusCode();
            if (code == 0) {
                owner.fragment.showToast(result.getMsg());
                // A status-0 reply without an RhdPraiseEntity still shows the toast but changes
                // nothing locally.
                Serializable obj = result.getResultObj();
                if (obj instanceof RhdPraiseEntity) {
                    RhdPraiseEntity commentEntity = (RhdPraiseEntity) obj;
                    List<RhdPraiseEntity> swarns = owner.fragment.selectedPiazza.getSquare_zambia();
                    // A post with no praise list yet gets a new one attached, so the add below
                    // always has a list.
                    if (swarns == null) {
                        swarns = new ArrayList<RhdPraiseEntity>();
                        owner.fragment.selectedPiazza.setSquare_zambia(swarns);
                    }
                    // Index 0 puts the newest praise first.
                    swarns.add(0, commentEntity);
                    owner.fragment.selectedPiazza.setIs_zambia("1");

                    String zambiaNum = owner.fragment.selectedPiazza.getZambiaNum();
                    int old = -1;
                    try {
                        old = Integer.valueOf(zambiaNum);
                    } catch (Exception e) {
                    }
                    // -1 marks a count that could not be parsed and is written back as "-1";
                    // otherwise "4" becomes "5".
                    if (old != -1) {
                        old++;
                    }
                    owner.fragment.selectedPiazza.setZambiaNum(String.valueOf(old));
                    owner.fragment.piazzaAdapter.notifyDataSetChanged();
                }
            } else {
                owner.fragment.showToast(result.getMsg());
            }
        } else {
            owner.fragment.showToast("评论解析失败");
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
