/*
 * Wraps the list of comment beans; getJobWantedCommentList and getList return the same list
 * object, which stays null until setJobWantedCommentList is called.
 */
package com.obmelio.managersclub.rhdbeans;

import java.util.List;

/**
 * 求职圈评论的列表bean
 */
public class RhdJobWantedCommentListEntity implements RhdListEntity<RhdJobWantedCommentEntity> {

	private List<RhdJobWantedCommentEntity> jobWantedCommentList;

	public List<RhdJobWantedCommentEntity> getJobWantedCommentList() {
		return jobWantedCommentList;
	}

	@Override
	public List<RhdJobWantedCommentEntity> getList() {
		return jobWantedCommentList;
	}

	public void setJobWantedCommentList(List<RhdJobWantedCommentEntity> jobWantedCommentList) {
		this.jobWantedCommentList = jobWantedCommentList;
	}

}
