/*
 * Applies a count reply to RhdPiazzaFragment. It always ends the list's refresh and load-more
 * states. Then, on status 0 with extra fields, it sets the unread count from "commentNum" and
 * turns the two square counts into new-content flags. The flags are saved in UserConfigStore and
 * drive the header drop-down icon and the two new-content markers.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.view.View;

import com.obmelio.managersclub.rhdbase.RequestCallback;
import com.obmelio.managersclub.rhdmanager.UserConfigStore;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.util.Map;

class CountResponseHandler implements RequestCallback {
    final CountRequestCallback owner;

    CountResponseHandler(CountRequestCallback r) {
        owner = r;
    }

    @Override
    public RhdResult request(String tag, String response) {
        // A tag with no registered parser yields null, and onResult then does nothing beyond
        // stopping the loading and refresh indicators.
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
        // Refresh and load-more are stopped before any status check, so a failed or unparsed reply
        // still ends the list's loading state.
        owner.fragment.listView.stopRefresh();
        owner.fragment.listView.stopLoadMore();

        if (result != null) {
            int statusCode = result.getStatusCode();
            if (statusCode == 0) {
                Map<String, Object> objMap = result.getOtherFields();
                if (objMap != null) {
                    Object obj = objMap.get("commentNum");
                    // A missing or non-string value leaves adCurrentPage and the unread count
                    // untouched.
                    if (obj instanceof String) {
                        String commentNum = (String) obj;
                        // Resetting to 0 first means a non-numeric commentNum gives 0 rather than
                        // the earlier value; "7" gives an unread count of 7.
                        owner.fragment.adCurrentPage = 0;
                        try {
                            owner.fragment.adCurrentPage = Integer
                                    .valueOf(commentNum);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        owner.fragment.setUnreadCount(owner.fragment.adCurrentPage);
                    }
                    Object hStr = objMap.get("huzhusquareNum");
                    // A flag becomes true only for a parsed count above 0; missing, non-string or
                    // non-numeric values give false.
                    boolean huzhusquare = false;
                    if (hStr instanceof String) {
                        String numOfHzquare = (String) hStr;
                        int huzhumum = 0;
                        try {
                            huzhumum = Integer.valueOf(numOfHzquare);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (huzhumum > 0) {
                            huzhusquare = true;
                        }
                    }

                    Object sStr = objMap.get("shuoshuosquareNum");
                    boolean shuoshuosquare = false;
                    if (sStr instanceof String) {
                        String numOfHzquare = (String) sStr;
                        int shuoshuonum = 0;
                        try {
                            shuoshuonum = Integer.valueOf(numOfHzquare);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (shuoshuonum > 0) {
                            shuoshuosquare = true;
                        }
                    }
                    // Both flags are written on every status-0 reply that has fields, so a missing
                    // key clears a flag saved earlier. For example, huzhusquareNum "3" and
                    // shuoshuosquareNum "0" store true and false, show the drop-down icon, show
                    // the help marker and hide the forum marker.
                    UserConfigStore.getInstance().setBoolean("piazaHelp", huzhusquare);
                    UserConfigStore.getInstance().setBoolean("piazaCasual", shuoshuosquare);
                    // The icon is hidden only when neither square has new items.
                    if (!huzhusquare && !shuoshuosquare) {
                        owner.fragment.head.setDropDownIconVisible(View.GONE);
                    } else {
                        owner.fragment.head.setDropDownIconVisible(View.VISIBLE);
                    }

                    if (huzhusquare) {
                        owner.fragment.getRequirementHelpNewFlag().setVisibility(View.VISIBLE);
                    } else {
                        owner.fragment.getRequirementHelpNewFlag().setVisibility(View.GONE);
                    }
                    if (shuoshuosquare) {
                        owner.fragment.getCommunityForumNewFlag().setVisibility(View.VISIBLE);
                    } else {
                        owner.fragment.getCommunityForumNewFlag().setVisibility(View.GONE);
                    }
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
