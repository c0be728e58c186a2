/*
 * Parses the profile-state reply and drives the productNewFlag badge. The parser is chosen by the
 * action string. onResult acts only on a non-null result with status 0 and non-null extra fields;
 * in every other case the badge keeps its current visibility.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.view.View;

import com.obmelio.managersclub.rhdbase.RequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.util.Map;

class WodeProfileResultHandler implements RequestCallback {
    final WodeProfileRequestCallback callback;

    WodeProfileResultHandler(WodeProfileRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public RhdResult request(String action, String response) {
        ResponseParser parser = ParserFactory.getParser(action);
        return parser != null?parser.parse(response):null;
    }

    @Override
    public void onResult(RhdResult result) {
        if(result != null && result.getStatusCode() == 0) {
            Map otherFields = result.getOtherFields();
            if(otherFields != null) {
                Object positionState = otherFields.get("positionstate");
                // Only an Integer counts: a missing key or a value of another type, such as the
                // string "1", reads as 0.
                int positionStateValue = positionState instanceof Integer?((Integer)positionState).intValue():0;
                Object jobWantedStatus = otherFields.get("job_wantedstatus");
                int jobWantedStatusValue = jobWantedStatus instanceof Integer?((Integer)jobWantedStatus).intValue():0;
                otherFields.get("messageStatus");
                // The badge shows if either flag is nonzero; for example, positionstate 0 with
                // job_wantedstatus 2 shows it, and both 0 hide it.
                if(positionStateValue != 0 || jobWantedStatusValue != 0) {
                    this.callback.fragment.productNewFlag.setVisibility(View.VISIBLE);
                } else {
                    this.callback.fragment.productNewFlag.setVisibility(View.GONE);
                }
            }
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
