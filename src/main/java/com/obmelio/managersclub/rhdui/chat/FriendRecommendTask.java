/*
 * Timer task started by AcceptFriendClickListener about 50 ms after an accept. On the Timer thread
 * it sends two text messages to the recommended friend held in the parent listener's friend field,
 * both through ContactUtils.sendTextMessage and both with the same introduction text built from
 * the sender's name. The two calls differ only in the last argument, "4" for the first and null
 * for the second.
 */
package com.obmelio.managersclub.rhdui.chat;

import com.obmelio.managersclub.rhdui.ContactUtils;

import java.util.TimerTask;

class FriendRecommendTask extends TimerTask {

    final AcceptFriendClickListener parent;
    /**
     * The sender's real name as read in AcceptFriendClickListener.onClick; it may be "" when the
     * attribute was missing.
     */
    final String name;
    /**
     * The sender profile built in onClick, not parent.friend, which is the recommended person the
     * messages go to.
     */
    final ContactUtils.RecommendFriend friend;

    FriendRecommendTask(AcceptFriendClickListener sup, String name, ContactUtils.RecommendFriend friend) {
        this.parent = sup;
        this.name = name;
        this.friend = friend;
    }

    @Override
    public void run() {
        String secondMessagefor1 = name + "是我的朋友,我想为你引荐一下";
        ContactUtils.sendTextMessage(parent.friend.getHusername(), parent.friend.getImg_name(), parent.friend.getUser_status(), parent.friend
                .getUid(), parent.friend.getReal_name(), parent.friend
                .getPosition(), parent.friend.getCompany(), secondMessagefor1, parent.adapter, friend, "2", "4");

        String secondMessagefor2 = name + "是我的朋友,我想为你引荐一下";
        ContactUtils.sendTextMessage(parent.friend.getHusername(), parent.friend.getImg_name(), parent.friend
                .getUser_status(), parent.friend.getUid(), parent.friend
                .getReal_name(), parent.friend.getPosition(), parent.friend
                .getCompany(), secondMessagefor2, parent.adapter, friend, "2", null);
    }
}
