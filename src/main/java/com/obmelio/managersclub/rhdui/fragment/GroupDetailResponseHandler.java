/*
 * Turns a group-detail reply into navigation. When the returned group is the fragment's
 * selectedGroup and the logged-in user appears in its member list, it opens RhdChatActivity for
 * that group, passing group data both as intent extras and through UserSessionManager. Otherwise
 * it opens RhdGroupDetailActivity with the full detail and a join button label. Replies without an
 * RhdGroupDetailListEntity, or with no selected group, only close the loading indicator.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.content.Intent;

import com.obmelio.managersclub.rhdbase.RequestCallback;
import com.obmelio.managersclub.rhdbeans.RhdGroupDetailListEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroupUserInfoEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.circle.RhdChatActivity;
import com.obmelio.managersclub.rhdui.activity.circle.RhdGroupDetailActivity;

import java.io.Serializable;
import java.util.List;

class GroupDetailResponseHandler implements RequestCallback {
    final GroupDetailRequestCallback owner;

    GroupDetailResponseHandler(GroupDetailRequestCallback r) {
        owner = r;
    }

    @Override
    public RhdResult request(String tag, String response) {
        // The parser is chosen by request tag; when there is no parser the result is null and no
        // screen opens.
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
        RhdGroupDetailListEntity groupDetail = null;
        if (result != null) {
            Serializable obj = result.getResultObj();
            if (obj instanceof RhdGroupDetailListEntity) {
                groupDetail = (RhdGroupDetailListEntity) obj;
            }
        }
        if (groupDetail != null && owner.fragment.selectedGroup != null) {
            boolean joined = false;
            // A reply for a different group than the one last tapped leaves joined false, so it
            // leads to the detail page rather than the chat.
            if (owner.fragment.selectedGroup.getId().equals(groupDetail.getGroupinfo().getId())) {
                List<RhdGroupUserInfoEntity> userinfos = groupDetail.getUserinfo();
                String uid = UserSessionManager.getInstance().getLoginAccount().getId();
                if (userinfos != null && userinfos.size() > 0) {
                    for (int j = 0; j < userinfos.size(); j++) {
                        RhdGroupUserInfoEntity rhd_groupUserInfoEntity = userinfos.get(j);
                        String groupUid = rhd_groupUserInfoEntity.getUid();
                        // A null login id never matches, so such a user is always sent to the
                        // detail page.
                        if (uid != null && uid.equals(groupUid)) {
                            joined = true;
                            break;
                        }
                    }
                }
            }

            if (joined) {
                Intent intent = new Intent(owner.fragment.getActivity(), RhdChatActivity.class);
                // The session's current group is set to hgroupid before the chat starts; the
                // intent passes hgroupid under groupId and the group's id under mygroupid, so the
                // two keys hold different values.
                UserSessionManager.getInstance().setCurrentGroupId(owner.fragment.selectedGroup.getHgroupid());
                intent.putExtra("chatType", 2);
                UserSessionManager.getInstance().putExtra("id", owner.fragment.selectedGroup.getId());
                UserSessionManager.getInstance().putExtra("name", owner.fragment.selectedGroup.getName());
                UserSessionManager.getInstance().putExtra("hgroupid", owner.fragment.selectedGroup.getHgroupid());
                UserSessionManager.getInstance().putExtra("img_name", owner.fragment.selectedGroup.getImg_name());
                UserSessionManager.getInstance().putExtra("description", owner.fragment.selectedGroup.getDescription());
                intent.putExtra("groupId", owner.fragment.selectedGroup.getHgroupid());
                intent.putExtra("mygroupid", owner.fragment.selectedGroup.getId());
                intent.putExtra("groupname", owner.fragment.selectedGroup.getName());
                owner.fragment.startActivity(intent);
            } else {
                Intent intent = new Intent(owner.fragment.getActivity(), RhdGroupDetailActivity.class);
                // The whole parsed detail travels as a Serializable extra, along with the button
                // text shown on that screen.
                intent.putExtra("groupdetail", groupDetail);
                intent.putExtra("bottom_bt_txt", "申请加入");
                owner.fragment.startActivity(intent);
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
