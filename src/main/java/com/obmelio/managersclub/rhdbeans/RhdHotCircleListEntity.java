/*
 * Wraps the recommend_groups list of RhdGroup objects; getList and getRecommend_groups return the
 * same list, which is null until the setter runs.
 */
package com.obmelio.managersclub.rhdbeans;

import java.util.List;

/**
 * 热门群组的bean
 */
public class RhdHotCircleListEntity implements RhdListEntity<RhdGroup> {

	private List<RhdGroup> recommend_groups;

	@Override
	public List<RhdGroup> getList() {
		return recommend_groups;
	}

	public List<RhdGroup> getRecommend_groups() {
		return recommend_groups;
	}

	public void setRecommend_groups(List<RhdGroup> recommend_groups) {
		this.recommend_groups = recommend_groups;
	}

}
