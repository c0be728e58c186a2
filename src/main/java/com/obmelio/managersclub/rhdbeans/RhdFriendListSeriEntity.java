/*
 * Holds a friend list of Serializable items behind RhdListEntity. getList and getFriendList return
 * it as stored, while getSortedList sorts it with FriendHeaderComparator before returning it.
 */
package com.obmelio.managersclub.rhdbeans;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class RhdFriendListSeriEntity implements RhdListEntity<Serializable> {

    private List<Serializable> friendList;

    public List<Serializable> getFriendList() {
        return friendList;
    }

    public List<Serializable> getList() {
        return this.friendList;
    }

    /**
     * 将friendList排序后返回
     */
    public List<Serializable> getSortedList() {
        if (this.friendList != null) {
            // The sort works in place on the stored list, so later getList calls also see the
            // sorted order. A null list is returned as null without sorting.
            Collections.sort(this.friendList, new FriendHeaderComparator(this));
        }
        return this.friendList;
    }

    public void setFriendList(List<Serializable> friendList) {
        this.friendList = friendList;
    }

}
