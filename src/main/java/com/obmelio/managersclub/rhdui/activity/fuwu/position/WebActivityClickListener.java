/*
 * Decides what a tap on the web position screen does: open a chat or open an add-friend screen.
 * The positive button branches on pageType and infoType, and in some cases on the logged-in
 * account's id and user_status. Chats go to the publisher held in ownerId, carrying the position
 * summary and share data; the other cases ask the user to add the publisher as a friend first. Any
 * other clicked view opens a chat with the fixed rencaizhuli account. The keyboard is hidden
 * before any branch runs.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.ContactUtils;
import com.obmelio.managersclub.rhdui.activity.circle.RhdAddFriendActivity;

/**
 * 点击事件监听器
 */
class WebActivityClickListener implements View.OnClickListener {

    final FuwuZhiweiWebActivity activity;

    WebActivityClickListener(FuwuZhiweiWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        switch (v.getId()) {
            case R.id.positive_button: {
                // pageType 0 opens the chat with the publisher directly, with no friendship or
                // ownership checks.
                if (activity.pageType == 0) {
                    // The opening line combines the position and company names from
                    // positionEntity, so that entity must be set before any click.
                    ContactUtils.sendMessageAndOpenChat(
                            "招聘：" + activity.positionEntity.getPosition_name() + "\n"
                                    + "招聘单位：" + activity.positionEntity.getCompany_name(),
                            activity.shareText, activity.shareTitle, activity.detailUrl,
                            activity.sourceUrl, activity.sourceTag, null, activity.ownerId,
                            activity.pageTag, activity.sourceId, null,
                            "我对这个职位很感兴趣，能不能和您聊聊", activity, null);
                } else if (activity.pageType == 1) {
                    // For pageType 1, infoType 1 leads to a chat unless the viewer published the
                    // post; every other infoType falls through to the add-friend screen below.
                    if (activity.infoType == 1) {
                        // Comparing the login account's id with ownerId catches posts by the
                        // viewer, who gets a toast and no chat.
                        if (UserSessionManager.getInstance().getLoginAccount().getId()
                                .equals(activity.ownerId)) {
                            activity.showToast("这是您自己发布的信息");
                            return;
                        } else {
                            ContactUtils.sendMessageAndOpenChat(
                                    "招聘：" + activity.positionEntity.getPosition_name() + "\n"
                                            + "招聘单位："
                                            + activity.positionEntity.getCompany_name(),
                                    activity.shareText, activity.shareTitle, activity.detailUrl,
                                    activity.sourceUrl, activity.sourceTag, null, activity.ownerId,
                                    activity.pageTag, activity.sourceId, null,
                                    "我对这个职位很感兴趣，能不能和您聊聊", activity, null);

                            // Returns so that the add-friend screen after this if is not opened as
                            // well.
                            return;
                        }
                    }
                    // Reached for pageType 1 when infoType is not 1; the hint tells the user they
                    // must become friends first.
                    Bundle bundle = new Bundle();
                    bundle.putString("userid", activity.ownerId);
                    bundle.putString("hint", "你们还不是好友，请先加对方为好友");
                    Intent intent = new Intent(activity, RhdAddFriendActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else if (activity.pageType == 2) {
                    // pageType 2 opens a chat for infoType 1 or 2 without checking who published
                    // the post; other infoTypes get the add-friend screen.
                    if (activity.infoType == 2 || activity.infoType == 1) {

                        ContactUtils.sendMessageAndOpenChat(
                                "招聘：" + activity.positionEntity.getPosition_name() + "\n"
                                        + "招聘单位：" + activity.positionEntity.getCompany_name(),
                                activity.shareText, activity.shareTitle, activity.detailUrl,
                                activity.sourceUrl, activity.sourceTag, null, activity.ownerId,
                                activity.pageTag, activity.sourceId, null,
                                "我对这个职位很感兴趣，能不能和您聊聊", activity, null);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("userid", activity.ownerId);
                        bundle.putString("hint", "你们还不是好友，请先加对方为好友");
                        Intent intent = new Intent(activity, RhdAddFriendActivity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }

                } else if (activity.pageType == 3) {
                    // pageType 3 allows a chat when the viewer's user_status is "5" or infoType is
                    // 1, but still refuses the viewer's own posts; otherwise it asks for
                    // friendship. For example, status "5" with infoType 0 opens a chat, while
                    // status "3" with infoType 0 goes to add friend.
                    if ("5".equals(UserSessionManager.getInstance().getLoginAccount()
                            .getUser_status()) || activity.infoType == 1) {
                        if (UserSessionManager.getInstance().getLoginAccount().getId()
                                .equals(activity.ownerId)) {
                            activity.showToast("这是您自己发布的信息");
                            return;
                        } else {
                            ContactUtils.sendMessageAndOpenChat(
                                    "招聘：" + activity.positionEntity.getPosition_name() + "\n"
                                            + "招聘单位："
                                            + activity.positionEntity.getCompany_name(),
                                    activity.shareText, activity.shareTitle, activity.detailUrl,
                                    activity.sourceUrl, activity.sourceTag, null, activity.ownerId,
                                    activity.pageTag, activity.sourceId, null,
                                    "我对这个职位很感兴趣，能不能和您聊聊", activity, null);
                        }

                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("userid", activity.ownerId);
                        bundle.putString("hint", "你们还不是好友，请先加对方为好友");
                        Intent intent = new Intent(activity, RhdAddFriendActivity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                } else {
                    // Any pageType other than 0 to 3 sends the user to the add-friend screen.
                    Bundle bundle = new Bundle();
                    bundle.putString("userid", activity.ownerId);
                    bundle.putString("hint", "你们还不是好友，请先加对方为好友");
                    Intent intent = new Intent(activity, RhdAddFriendActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
                break;
            }
            // Every view other than the positive button opens a chat with the fixed rencaizhuli
            // account instead of the publisher, asking for the position to be recommended.
            default:
                ContactUtils.sendMessageAndOpenChat(
                        "招聘：" + activity.positionEntity.getPosition_name() + "\n"
                                + "招聘单位：" + activity.positionEntity.getCompany_name(),
                        activity.shareText, activity.shareTitle, activity.detailUrl,
                        "rencaizhuli", null, null, "rencaizhuli", "人才助理", null, null,
                        "我对这个职位很感兴趣，请帮忙推荐一下吧", activity, null);
                break;
        }
    }
}
