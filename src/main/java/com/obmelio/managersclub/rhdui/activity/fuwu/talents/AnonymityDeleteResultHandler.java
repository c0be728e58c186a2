/*
 * Handles the outcome of a delete request for AnonymityJobwantedFragment. request turns the raw
 * response into an RhdResult with the parser registered for its tag, and onResult updates the
 * fragment's list and shows a toast. Results are never cached.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;

class AnonymityDeleteResultHandler implements RequestCallback {
    final AnonymityRequestCallback owner;

    AnonymityDeleteResultHandler(AnonymityRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public RhdResult request(String tag, String response) {
        // Stays null when ParserFactory has no parser for the tag, so onResult then only dismisses
        // the loading indicator.
        RhdResult rhdResult = null;
        ResponseParser responseParser = ParserFactory.getParser(tag);
        if (responseParser != null) {
            rhdResult = responseParser.parse(response);
        }
        return rhdResult;
    }

    @Override
    public void onResult(RhdResult result) {
        this.owner.fragment.dismissLoading();
        if (result != null) {
            // Status 0 removes fragment.selectedEntity from the adapter, so that field must hold
            // the deleted item when the response arrives. Other codes show the server's message.
            if (result.getStatusCode() == 0) {
                this.owner.fragment.adapter.removeItem(this.owner.fragment.selectedEntity);
                this.owner.fragment.showToast(this.owner.fragment.getString(R.string.delete_success));
            } else {
                this.owner.fragment.showToast(result.getMsg());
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
