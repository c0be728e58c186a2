/*
 * Receives group change events from the chat SDK. Only a received invitation is passed on, to each
 * listener in the helper's groupChangeListeners. The other events are only logged, and group
 * destruction is dropped without logging.
 */
package com.obmelio.managersclub.application;

import com.easemob.chat.GroupChangeListener;
import com.obmelio.managersclub.utils.LogUtils;

/**
 * 群组变动监听
 */
public class GroupChangeHandler implements GroupChangeListener {
    final ChatHelper app;

    public GroupChangeHandler(ChatHelper h) {
        app = h;
    }


    @Override
    public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
        // 接收到加群邀请
        LogUtils.logInfo("groupJoin onInvitationReceived", "groupId: " + groupId + " groupName: " + groupName + " inviter: " + inviter + " reason: " + reason);

        // The null check lets the helper leave the list unset; then the invitation is only logged.
        if(app.groupChangeListeners != null){
            for (GroupChangeListener listener: app.groupChangeListeners) {
                listener.onInvitationReceived(groupId,groupName,inviter,reason);
            }
        }
    }

    /**
     * Not forwarded, so registered group listeners never learn of acceptances through this
     * handler.
     */
    @Override
    public void onInvitationAccpted(String groupId, String inviter, String reason) {
        // 邀请已接受
        LogUtils.logInfo("groupJoin onInvitationAccpted", "groupId: " + groupId + " inviter: " + inviter + " reason: " + reason);
    }

    /**
     * Logged only; declined invitations reach no registered listener.
     */
    @Override
    public void onInvitationDeclined(String groupId, String inviter, String reason) {
        // 邀请被拒绝
        LogUtils.logInfo("groupJoin onInvitationDeclined", "groupId: " + groupId + " invitee: " + inviter + " reason: " + reason);
    }

    /**
     * Logged only; the app's group listeners are not told the user was removed.
     */
    @Override
    public void onUserRemoved(String groupId, String groupName) {
        // 用户被踢出群组
        LogUtils.logInfo("groupJoin onUserRemoved", "groupId: " + groupId + " groupName: " + groupName);
    }

    @Override
    public void onGroupDestroy(String groupId, String groupName) {
        // 群组被解散
    }


    /**
     * Logged only, with no forwarding to groupChangeListeners.
     */
    @Override
    public void onApplicationReceived(String groupId, String groupName, String applyer, String reason) {
        // 收到加群申请
        LogUtils.logInfo("groupJoin onApplicationReceived", "groupId: " + groupId + " groupName: " + groupName + " applyer: " + applyer + " reason: " + reason);
    }


    @Override
    public void onApplicationAccept(String groupId, String groupName, String accepter) {
        // 加群申请被同意
        LogUtils.logInfo("groupJoin onApplicationAccept", "groupId: " + groupId + " groupName: " + groupName + " accepter: " + accepter);
    }
    @Override
    public void onApplicationDeclined(String groupId, String groupName, String decliner, String reason) {
        // 加群申请被拒绝
        LogUtils.logInfo("groupJoin onApplicationDeclined", "groupId: " + groupId + " groupName: " + groupName + " decliner: " + decliner + " reason: " + reason);
    }
}
