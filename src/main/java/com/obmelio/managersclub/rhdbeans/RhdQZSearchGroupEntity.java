/*
 * Holds one part of a circle search result: a list of friends' circles and a list of hot circles,
 * each returned as the same reference its setter stored.
 */
package com.obmelio.managersclub.rhdbeans;

import java.util.List;

/**
 * @description 搜索圈子后的结果之一
 *
 */
public final class RhdQZSearchGroupEntity extends RhdEntity {

	private List<RhdGroup> groupfrilist;//好友的圈子列表
	private List<RhdGroup> grouphotlist;//热门圈子列表
	
	public List<RhdGroup> getGroupfrilist() {
		return groupfrilist;
	}
	public List<RhdGroup> getGrouphotlist() {
		return grouphotlist;
	}
	public void setGroupfrilist(List<RhdGroup> groupfrilist) {
		this.groupfrilist = groupfrilist;
	}
	public void setGrouphotlist(List<RhdGroup> grouphotlist) {
		this.grouphotlist = grouphotlist;
	}
	
	
}
