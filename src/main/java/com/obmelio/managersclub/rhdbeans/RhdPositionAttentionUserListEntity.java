/*
 * Wraps the users returned for a position's attention count; getAttentionUserList and getList
 * share the one stored list, which is null until setAttentionUserList runs.
 */
package com.obmelio.managersclub.rhdbeans;

import java.util.List;

/**
 * 
 * @description <p>
 *              岗位的关注度时,获取的用户列表实体
 *              </p>
 */
public class RhdPositionAttentionUserListEntity implements
		RhdListEntity<RhdPositionAttentionUserEntity> {

	private List<RhdPositionAttentionUserEntity> attentionUserList;

	public List<RhdPositionAttentionUserEntity> getAttentionUserList() {
		return attentionUserList;
	}

	@Override
	public List<RhdPositionAttentionUserEntity> getList() {
		return attentionUserList;
	}

	public void setAttentionUserList(
			List<RhdPositionAttentionUserEntity> attentionUserList) {
		this.attentionUserList = attentionUserList;
	}

}
