/*
 * Parses the praise response for the post detail screen. On status code 0 with a RhdPraiseEntity
 * result, it adds the new praise to piazzaEntity: the praise goes first in the list, the flag
 * becomes "1", the count rises by one and the view is refreshed.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdbeans.RhdPraiseEntity;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class PiazzaDetailZambiaResultHandler implements RhdRequestCallback {

    final PiazzaDetailZambiaCallback parent;

    PiazzaDetailZambiaResultHandler(PiazzaDetailZambiaCallback parent) {
        this.parent = parent;
    }

    @Override
    public RhdResult request(String tag, String raw) {
        RhdResult result = null;
        // No parser for the tag means a null result and the parse-failure toast.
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
                Serializable serial = result.getResultObj();
                // Any other result object leaves the post unchanged, and only the toast is shown.
                if (serial instanceof RhdPraiseEntity) {
                    RhdPraiseEntity paraiseEntity = (RhdPraiseEntity) serial;
                    List<RhdPraiseEntity> zambias = parent.activity.piazzaEntity.getSquare_zambia();
                    // A missing list is created and stored on the entity so that later reads of
                    // getSquare_zambia see the same list.
                    if (zambias == null) {
                        zambias = new ArrayList<RhdPraiseEntity>();
                        parent.activity.piazzaEntity.setSquare_zambia(zambias);
                    }
                    // Index 0 puts the newest praise at the front.
                    zambias.add(0, paraiseEntity);
                    parent.activity.piazzaEntity.setIs_zambia("1");
                    String zambiaNumStr = parent.activity.piazzaEntity.getZambiaNum();
                    // Example: "4" becomes "5". An unparseable count stays -1 and is stored as
                    // "-1".
                    int zambiaNum = -1;
                    try {
                        zambiaNum = Integer.valueOf(zambiaNumStr);
                    } catch (Exception e) {}
                    if (zambiaNum != -1) {
                        zambiaNum += 1;
                    }
                    parent.activity.piazzaEntity.setZambiaNum(String.valueOf(zambiaNum));
                    parent.activity.refreshView();
                }
            } else {
                parent.activity.showShortToast(result.getMsg());
            }
        } else {
            parent.activity.showShortToast("评论解析失败");
        }
    }

}
