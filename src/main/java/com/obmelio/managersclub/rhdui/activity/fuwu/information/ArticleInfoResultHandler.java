/*
 * Turns the article-info response into the activity's article field: request picks a parser by the
 * request tag and parses the body, then onResult checks the outcome, storing the entity on status
 * 0 and showing a toast otherwise.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.information;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdbeans.ZixunEntity;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class ArticleInfoResultHandler implements RhdRequestCallback {
        final ArticleInfoCallback callback;

        ArticleInfoResultHandler(ArticleInfoCallback callback) {
            this.callback = callback;
        }

        @Override
        public RhdResult request(String tag, String response) {
            ResponseParser parser = ParserFactory.getParser(tag);
            // With no parser for the tag the result is null, which onResult reports as 请求失败.
            return (parser == null) ? null : parser.parse(response);
        }

        @Override
        public void onResult(RhdResult result) {
            if (result != null) {
                if (result.getStatusCode() == 0) {
                    if (result.getResultObj() != null) {
                        // A status-0 result without an object leaves article null, so the share
                        // button stays inactive.
                        callback.activity.article = (ZixunEntity)(result.getResultObj());
                    }
                } else {
                    callback.activity.showShortToast(result.getMsg());
                }
            } else {
                callback.activity.showShortToast("请求失败");
            }
        }

    }
