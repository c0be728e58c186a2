/*
 * Wraps search results as an RhdListEntity; getList and getFriendList return the one stored list
 * reference, so both see the same contents.
 */
package com.obmelio.managersclub.rhdbeans;

import java.util.List;

/****************************************
 * 功能说明: 搜索到的联系人列表
 ****************************************
 */

public class RhdSearchFriendListEntity implements RhdListEntity<RhdSearchFriendResultEntity> {
    private List<RhdSearchFriendResultEntity> friendList;

    @Override
    public List<RhdSearchFriendResultEntity> getList() {
        // Returns the stored reference directly, null until setFriendList runs; callers should
        // check before iterating.
        return friendList;
    }

    public List<RhdSearchFriendResultEntity> getFriendList() {
        return friendList;
    }

    public void setFriendList(List<RhdSearchFriendResultEntity> friendList) {
        this.friendList = friendList;
    }

}
