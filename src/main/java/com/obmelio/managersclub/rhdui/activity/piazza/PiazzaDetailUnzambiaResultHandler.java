/*
 * Parses the undo-praise response for the post detail screen and, on status code 0, updates
 * piazzaEntity locally. The praise flag becomes "0", the entry matching praiseId leaves the praise
 * list, the count drops by one and refreshView redraws the screen.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdbeans.RhdPraiseEntity;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.util.List;

class PiazzaDetailUnzambiaResultHandler implements RhdRequestCallback {

    final PiazzaDetailUnzambiaCallback parent;

    PiazzaDetailUnzambiaResultHandler(PiazzaDetailUnzambiaCallback parent) {
        this.parent = parent;
    }

    @Override
    public RhdResult request(String tag, String raw) {
        RhdResult result = null;
        // A tag with no registered parser yields null, which onResult reports as a parse failure.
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
                if (parent.activity.piazzaEntity != null) {
                    parent.activity.piazzaEntity.setIs_zambia("0");
                    List<RhdPraiseEntity> zambias = parent.activity.piazzaEntity.getSquare_zambia();
                    // With a null list or praiseId only the flag is changed, and refreshView is
                    // not called.
                    if (zambias != null && parent.activity.praiseId != null) {
                        for (int i = 0; i < zambias.size(); i++) {
                            RhdPraiseEntity praiseEntity = zambias.get(i);
                            // Only the first matching id is removed, and the break keeps the loop
                            // from reading past the shifted list.
                            if (parent.activity.praiseId.equals(praiseEntity.getId())) {
                                zambias.remove(i);
                                break;
                            }
                        }
                        String zambiaNumStr = parent.activity.piazzaEntity.getZambiaNum();
                        // Example: "12" becomes "11". If the count cannot be parsed it stays -1
                        // and is stored as "-1".
                        int zambiaNum = -1;
                        try {
                            zambiaNum = Integer.valueOf(zambiaNumStr);
                        } catch (Exception e) {}
                        if (zambiaNum != -1) {
                            zambiaNum -= 1;
                        }
                        parent.activity.piazzaEntity.setZambiaNum(String.valueOf(zambiaNum));
                        parent.activity.refreshView();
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
