/*
 * Groups the three parts of the square recommendation response: recommended channels, a hot-circle
 * list and a list of people of interest. Each getter returns the same reference that its setter
 * stored.
 */
package com.obmelio.managersclub.rhdbeans;

import java.util.List;

/**
 * 
 * @description 获取广场推荐的内容汇总实体
 * 
 */
public class RhdPiazzaRecommendEntity extends RhdEntity {

	/**
	 * Serialization version id; changing it breaks reading of previously serialized instances.
	 */
	private static final long serialVersionUID = -7163483334608511632L;

	private List<RhdRecommendEntity> recommend;// 推荐的分类(各个频道)

	private RhdHotCircleListEntity recommend_groups;// 热门圈子列表

	private RhdWantKnowPersonListEntity recommend_users;// 感兴趣的人列表

	public List<RhdRecommendEntity> getRecommend() {
		return recommend;
	}

	public RhdHotCircleListEntity getRecommend_groups() {
		return recommend_groups;
	}

	public RhdWantKnowPersonListEntity getRecommend_users() {
		return recommend_users;
	}

	public void setRecommend(List<RhdRecommendEntity> recommend) {
		this.recommend = recommend;
	}

	public void setRecommend_groups(RhdHotCircleListEntity recommend_groups) {
		this.recommend_groups = recommend_groups;
	}

	public void setRecommend_users(RhdWantKnowPersonListEntity recommend_users) {
		this.recommend_users = recommend_users;
	}

}
