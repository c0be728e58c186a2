/*
 * Wraps the list of phone contacts that are missing from the friend list; getFriendList,
 * setFriendList and getList all share the one noFriendList reference.
 */
package com.obmelio.managersclub.rhdbeans;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @description 与手机通讯录做对比后QZ没有的联系人的列表实体
 * 
 */
public class RhdNoFriendListEntity implements RhdListEntity<Serializable> {

	private List<Serializable> noFriendList;

	public List<Serializable> getFriendList() {
		return noFriendList;
	}

	public void setFriendList(List<Serializable> noFriendList) {
		this.noFriendList = noFriendList;
	}

	@Override
	public List<Serializable> getList() {
		return noFriendList;
	}
}
