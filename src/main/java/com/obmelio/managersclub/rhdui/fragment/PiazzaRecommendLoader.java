/*
 * Receives the square's recommendation response and stores it on the fragment. onSuccess hands the
 * tag and body to the fragment's executeAction with this object as the RequestCallback. Its
 * request method picks a parser by tag, and its onResult accepts only a status-0 result that
 * carries a RhdPiazzaRecommendEntity.
 */
package com.obmelio.managersclub.rhdui.fragment;

import com.obmelio.managersclub.rhdbase.RequestCallback;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaRecommendEntity;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

/**
 * Takes the square's recommendations (ad banner, people, hot circles) and shows them in the header
 * and the list.
 */
class PiazzaRecommendLoader implements ResponseListener<String>, RequestCallback {
    final RhdPiazzaFragment fragment;

    PiazzaRecommendLoader(RhdPiazzaFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Errors are ignored, so the fragment keeps whatever recommendation it held before.
     */
    @Override
    public void onError(String tag, int code) {
    }

    @Override
    public void onSuccess(String tag, int code, String response) {
        fragment.executeAction(tag, response, this);
    }

    @Override
    public RhdResult request(String tag, String response) {
        ResponseParser parser = ParserFactory.getParser(tag);
        // An unknown tag finds no parser and gives a null result, which onResult then ignores.
        return parser != null ? parser.parse(response) : null;
    }

    @Override
    public void onResult(RhdResult result) {
        if (result != null && result.getStatusCode() == 0
                && result.getResultObj() instanceof RhdPiazzaRecommendEntity) {
            // Both fields receive the same entity before the header visibility is recomputed from
            // it.
            fragment.recommendResult = (RhdPiazzaRecommendEntity) result.getResultObj();
            fragment.recommendEntity = fragment.recommendResult;
            fragment.updateHeaderVisibility();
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
