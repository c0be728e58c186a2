/*
 * Describes one like on a square post, as held in RhdPiazzaEntity's square_zambia list. It carries
 * the same String fields as RhdPiazzaCommentEntity, including content and the replay_* reply
 * fields, each stored and returned unchanged. This class leaves open which of them a like actually
 * fills.
 */
package com.obmelio.managersclub.rhdbeans;

/**
 * 
 * @description 新版广场(广场动态)的点赞信息
 */
public class RhdPraiseEntity extends RhdEntity {

	/**
	 * Serialization version id; altering it breaks reading of instances serialized under the
	 * current value.
	 */
	private static final long serialVersionUID = 5085245954102193288L;
	private String commentType;
	private String content;
	private String create_time;
	private String husername;
	private String id;
	private String real_name;
	private String replay_comment_id;
	private String replay_real_name;
	private String replay_uid;
	/**
	 * Ties the like to its post by id; this class does not check it against the post that holds
	 * it.
	 */
	private String square_id;
	private String uid;

	public String getCommentType() {
		return commentType;
	}

	public String getContent() {
		return content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getHusername() {
		return husername;
	}

	public String getId() {
		return id;
	}

	public String getReal_name() {
		return real_name;
	}

	public String getReplay_comment_id() {
		return replay_comment_id;
	}

	public String getReplay_real_name() {
		return replay_real_name;
	}

	public String getReplay_uid() {
		return replay_uid;
	}

	public String getSquare_id() {
		return square_id;
	}

	public String getUid() {
		return uid;
	}

	public void setCommentType(String commentType) {
		this.commentType = commentType;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setHusername(String husername) {
		this.husername = husername;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public void setReplay_comment_id(String replay_comment_id) {
		this.replay_comment_id = replay_comment_id;
	}

	public void setReplay_real_name(String replay_real_name) {
		this.replay_real_name = replay_real_name;
	}

	public void setReplay_uid(String replay_uid) {
		this.replay_uid = replay_uid;
	}

	public void setSquare_id(String square_id) {
		this.square_id = square_id;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
