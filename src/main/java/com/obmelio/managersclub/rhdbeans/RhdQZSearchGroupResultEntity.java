/*
 * Holds a circle search result with matching friends and groups; the fields have package access,
 * so classes in this package can read or replace them without the accessors.
 */
package com.obmelio.managersclub.rhdbeans;

import java.util.List;

/**
 * @description 搜索圈子的结果
 *
 */
public final class RhdQZSearchGroupResultEntity extends RhdEntity {

	List<RhdFriendEntity> friends;//含好友信息中的这个List
	List<RhdGroup> groups;
	
	public List<RhdFriendEntity> getFriends() {
		return friends;
	}
	public List<RhdGroup> getGroups() {
		return groups;
	}
	public void setFriends(List<RhdFriendEntity> friends) {
		this.friends = friends;
	}
	public void setGroups(List<RhdGroup> groups) {
		this.groups = groups;
	}
	
}
