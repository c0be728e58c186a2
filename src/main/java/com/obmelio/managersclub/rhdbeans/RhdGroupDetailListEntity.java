/*
 * Pairs one group's details with its member list, and hands that member list out through getList
 * so it can be used wherever a list wrapper is expected.
 */
package com.obmelio.managersclub.rhdbeans;

import java.util.List;

/**
 * 群详情的bean
 */
public final class RhdGroupDetailListEntity extends RhdEntity implements RhdListEntity<RhdGroupUserInfoEntity> {

	private static final long serialVersionUID = 3573284711127740174L;

	private RhdGroupInfoEntity groupinfo;

	private List<RhdGroupUserInfoEntity> userinfo;

	public RhdGroupInfoEntity getGroupinfo() {
		return groupinfo;
	}

	/**
	 * Returns the same list object as getUserinfo; the group details are not part of it.
	 */
	@Override
	public List<RhdGroupUserInfoEntity> getList() {
		return userinfo;
	}

	public List<RhdGroupUserInfoEntity> getUserinfo() {
		return userinfo;
	}

	public void setGroupinfo(RhdGroupInfoEntity groupinfo) {
		this.groupinfo = groupinfo;
	}

	public void setUserinfo(List<RhdGroupUserInfoEntity> userinfo) {
		this.userinfo = userinfo;
	}

}
