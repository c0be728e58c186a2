/*
 * Carries both halves of one search result, matching friends and matching groups, as two
 * independent lists that are each null until set.
 */
package com.obmelio.managersclub.rhdbeans;

import java.util.List;

/****************************************
 * 功能说明: 服务器端搜索到的好友，群组
 ****************************************
 */

public class RhdSearchGFEntity extends RhdEntity {
    /** 搜索到的好友 */
    private List<RhdFriendEntity> searchedFriend;
    /** 搜索到的群组 */
    private List<RhdGroup> searchedGroup;

    /**
     * It extends RhdEntity rather than implementing RhdListEntity, so code that only takes an
     * RhdListEntity cannot accept this result.
     */
    public List<RhdFriendEntity> getSearchedFriend() {
        return searchedFriend;
    }

    public void setSearchedFriend(List<RhdFriendEntity> searchedFriend) {
        this.searchedFriend = searchedFriend;
    }

    public List<RhdGroup> getSearchedGroup() {
        return searchedGroup;
    }

    public void setSearchedGroup(List<RhdGroup> searchedGroup) {
        this.searchedGroup = searchedGroup;
    }

}
