/*
 * Groups two comment lists, one for job comments and one for piazza comments, as
 * RhdSerializableListEntity fields that start null and are replaced wholesale by their setters.
 */
package com.obmelio.managersclub.rhdbeans;

/**
 * 评论实体类
 */

public final class RhdCommentEntity extends RhdEntity {
	private RhdSerializableListEntity listJobComments;
	private RhdSerializableListEntity listPiazzaComments;

	public RhdSerializableListEntity getListJobComments() {
		return listJobComments;
	}

	public RhdSerializableListEntity getListPiazzaComments() {
		return listPiazzaComments;
	}

	public void setListJobComments(
			RhdSerializableListEntity listJobComments) {
		this.listJobComments = listJobComments;
	}

	public void setListPiazzaComments(
			RhdSerializableListEntity listPiazzaComments) {
		this.listPiazzaComments = listPiazzaComments;
	}
}
