/*
 * Wraps the list of applicant beans; getJobWantedResumeList and getList return the same list
 * object, so changes made through one show through the other, and both give null until the setter
 * runs.
 */
package com.obmelio.managersclub.rhdbeans;

import java.util.List;

/**
 * 求职者的列表bean
 */
public class RhdJobWantedSeekResumeListEntity implements RhdListEntity<RhdJobWantedSeekResumeEntity> {

	private List<RhdJobWantedSeekResumeEntity> jobWantedResumeList;

	public List<RhdJobWantedSeekResumeEntity> getJobWantedResumeList() {
		return jobWantedResumeList;
	}

	@Override
	public List<RhdJobWantedSeekResumeEntity> getList() {
		return jobWantedResumeList;
	}

	public void setJobWantedResumeList(List<RhdJobWantedSeekResumeEntity> jobWantedResumeList) {
		this.jobWantedResumeList = jobWantedResumeList;
	}

}
