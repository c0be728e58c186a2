/*
 * Wraps a list of DiaoyanEntity items for the RhdListEntity interface. getList and getActivityList
 * return the same reference, which is null until setActivityList is called.
 */
package com.obmelio.managersclub.rhdbeans;

import java.util.List;

public class RhdDiaoyanListEntity implements RhdListEntity<DiaoyanEntity> {
	private List<DiaoyanEntity> activityList;

	public List<DiaoyanEntity> getActivityList() {
		return activityList;
	}

	public List<DiaoyanEntity> getList() {
		return this.activityList;
	}

	public void setActivityList(List<DiaoyanEntity> activityList) {
		this.activityList = activityList;
	}
}
