/*
 * Parses a cancel-praise reply and, on status 0, undoes the praise locally on the fragment's
 * selectedPiazza: it clears the praise flag, removes the entry whose id equals the fragment's
 * zambiaId and decrements the praise count, then refreshes the list adapter. A non-zero status
 * only shows the server message, and a null result shows a fixed toast.
 */
package com.obmelio.managersclub.rhdui.fragment;

import com.obmelio.managersclub.rhdbase.RequestCallback;
import com.obmelio.managersclub.rhdbeans.RhdPraiseEntity;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.util.List;

class CancelPraiseResponseHandler implements RequestCallback {
    final CancelPraiseRequestCallback owner;

    CancelPraiseResponseHandler(CancelPraiseRequestCallback r) {
        owner = r;
    }

    @Override
    public RhdResult request(String tag, String response) {
        // The parser is looked up by request tag; when no parser exists for the tag the result
        // stays null, which onResult treats as a parse failure.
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
                if (owner.fragment.selectedPiazza != null) {
                    owner.fragment.selectedPiazza.setIs_zambia("0");
                    List<RhdPraiseEntity> swarns = owner.fragment.selectedPiazza.getSquare_zambia();
                    if (swarns != null && owner.fragment.zambiaId != null) {
                        // Only the first entry with a matching id is removed, and the break stops
                        // the loop before the shifted indices are read.
                        for (int i = 0; i < swarns.size(); i++) {
                            RhdPraiseEntity commentEntity = swarns.get(i);
                            String id = commentEntity.getId();
                            if (owner.fragment.zambiaId.equals(id)) {
                                swarns.remove(i);
                                break;
                            }
                        }
                        String zambiaNum = owner.fragment.selectedPiazza.getZambiaNum();
                        int old = -1;
                        try {
                            old = Integer.valueOf(zambiaNum);
                        } catch (Exception e) {
                        }
                        // -1 marks a null or unparseable count (Integer.valueOf throws and the
                        // catch keeps -1), and it is written back unchanged; for example "12"
                        // becomes "11", while "abc" becomes "-1". The count is decremented even
                        // when no entry matched.
                        if (old != -1) {
                            old--;
                        }
                        owner.fragment.selectedPiazza.setZambiaNum(String.valueOf(old));
                        owner.fragment.piazzaAdapter.notifyDataSetChanged();
                    }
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
