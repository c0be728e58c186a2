/*
 * Wraps a list of RhdGroup objects and returns that same list from both getGroupList and getList,
 * so generic list-wrapper code can read it.
 */
package com.obmelio.managersclub.rhdbeans;

import java.util.List;

/**
 * 群列表的bean
 */
public class RhdGroupListEntity implements RhdListEntity<RhdGroup> {

	private List<RhdGroup> groupList;

	public List<RhdGroup> getGroupList() {
		return groupList;
	}

	@Override
	public List<RhdGroup> getList() {
		return groupList;
	}

	public void setGroupList(List<RhdGroup> groupList) {
		this.groupList = groupList;
	}

}
