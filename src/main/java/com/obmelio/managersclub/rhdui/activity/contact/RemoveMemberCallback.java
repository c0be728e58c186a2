/*
 * Parses a response with the parser for the request key and applies it on the activity of its
 * AllMemberListener. After the loading indicator is hidden, status 0 removes from the cached group
 * detail the member whose uid matches activity.currentUserInfo. It then redraws adapter2 and shows
 * a fixed success text. Other statuses show the server message, and a null result shows a fixed
 * failure text.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdbeans.RhdGroupDetailListEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroupUserInfoEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.util.List;

class RemoveMemberCallback implements RhdRequestCallback {

    final AllMemberListener listener;

    RemoveMemberCallback(AllMemberListener allmemberlistener) {
        this.listener = allmemberlistener;
    }

    @Override
    public RhdResult request(String requestKey, String response) {
        ResponseParser parser;
        parser = ParserFactory.getParser(requestKey);
        if (parser != null)
            return parser.parse(response);
        else
            return null;
    }

    @Override
    public void onResult(RhdResult rhdresult) {
        listener.activity.hideLoading();
        if (rhdresult != null) {
            if (rhdresult.getStatusCode() == 0) {
                RhdGroupDetailListEntity rhdgroupdetaillistentity = UserSessionManager.getInstance().getGroupDetail();
                // With no cached group detail or member list, the success text still appears but
                // the list on screen is left unchanged.
                if (rhdgroupdetaillistentity != null) {
                    List<RhdGroupUserInfoEntity> list = rhdgroupdetaillistentity.getUserinfo();
                    if (list != null) {
                        // drop the removed member from the cached group detail
                        int j = -1;
                        for (int i = 0; i < list.size(); i++) {
                            RhdGroupUserInfoEntity rhdgroupuserinfoentity = list.get(i);
                            if (listener.activity.currentUserInfo.getUid().equals(rhdgroupuserinfoentity.getUid())) {
                                j = i;
                                break;
                            }
                        }
                        // Only the first matching uid is removed, and the list is redrawn only
                        // when a match was found. updateMembers sorts and reorders the list it is
                        // given, so the cached list in UserSessionManager is reordered too.
                        if (j != -1) {
                            list.remove(j);
                            listener.activity.adapter2.updateMembers(list);
                        }
                    }
                }
                listener.activity.showShortToast("\u5220\u9664\u6210\u5458\u6210\u529F");
            } else {
                listener.activity.showShortToast(rhdresult.getMsg());
            }
        } else {
            listener.activity.showShortToast("\u8BF7\u6C42\u5931\u8D25");
        }
    }
}
