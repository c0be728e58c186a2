/*
 * Parses the undo-praise response with the parser registered for the interface name. When the
 * status code is 0, it removes the user's praise from the selected post: it clears the post's
 * flag, drops the matching entry from the praise list, lowers the count and refreshes the list
 * adapter.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdbeans.RhdPraiseEntity;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.util.List;

class OppotunityUnzambiaResultHandler implements RhdRequestCallback {

    final OppotunityUnzambiaCallback parent;

    OppotunityUnzambiaResultHandler(OppotunityUnzambiaCallback parent) {
        this.parent = parent;
    }

    @Override
    public RhdResult request(String tag, String raw) {
        RhdResult result = null;
        // With no parser for the tag, null is returned and onResult shows the parse-failure toast.
        ResponseParser parser = ParserFactory.getParser(tag);
        if (parser != null) {
            result = parser.parse(raw);
        }
        return result;
    }

    @Override
    public void onResult(RhdResult result) {
        parent.activity.hideLoading();
        if (result != null) {
            if (result.getStatusCode() == 0) {
                parent.activity.showShortToast(result.getMsg());
                if (parent.activity.selectedPiazza != null) {
                    parent.activity.selectedPiazza.setIs_zambia("0");
                    List<RhdPraiseEntity> zambias = parent.activity.selectedPiazza.getSquare_zambia();
                    // If the list or pageKey is null, only the flag changes; the count, the list
                    // and the adapter are left as they were.
                    if (zambias != null && parent.activity.pageKey != null) {
                        for (int i = 0; i < zambias.size(); i++) {
                            RhdPraiseEntity praiseEntity = zambias.get(i);
                            // Only the first entry whose id equals pageKey is removed, and
                            // breaking at once keeps the removal from disturbing the loop index.
                            if (parent.activity.pageKey.equals(praiseEntity.getId())) {
                                zambias.remove(i);
                                break;
                            }
                        }
                        String zambiaNumStr = parent.activity.selectedPiazza.getZambiaNum();
                        // Example: "5" becomes "4". A null or non-numeric count makes valueOf
                        // throw, which leaves -1, and that is written back as "-1".
                        int zambiaNum = -1;
                        try {
                            zambiaNum = Integer.valueOf(zambiaNumStr);
                        } catch (Exception e) {}
                        if (zambiaNum != -1) {
                            zambiaNum -= 1;
                        }
                        parent.activity.selectedPiazza.setZambiaNum(String.valueOf(zambiaNum));
                        parent.activity.piazzaAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                parent.activity.showShortToast(result.getMsg());
            }
        } else {
            parent.activity.showShortToast("评论解析失败");
        }
    }

}
