/*
 * Wraps a list typed as plain Serializable, so getList may hold any serializable objects, and
 * readers must check or cast each element before treating it as a member bean.
 */
package com.obmelio.managersclub.rhdbeans;

import java.io.Serializable;
import java.util.List;

/**
 * 群成员信息的列表bean
 */
public class RhdGroupUserInfoListEntity implements RhdListEntity<Serializable> {

	private List<Serializable> groupUserinfoList;

	public List<Serializable> getGroupUserinfoList() {
		return groupUserinfoList;
	}

	@Override
	public List<Serializable> getList() {
		return groupUserinfoList;
	}

	public void setGroupUserinfoList(List<Serializable> groupUserinfoList) {
		this.groupUserinfoList = groupUserinfoList;
	}
}
