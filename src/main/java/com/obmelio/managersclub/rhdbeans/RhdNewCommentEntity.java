/*
 * Holds one comment on a square post as plain String fields, each read and written through a
 * matching getter and setter with no checks or conversion. A reply comment carries the target
 * comment's id, uid and real name in the replay_* fields, while uid, real_name, husername,
 * img_name and position describe the author. Every value, including create_time, status, is_see
 * and user_status, stays a String, so any parsing or comparison is left to the caller.
 */
package com.obmelio.managersclub.rhdbeans;

/**
 * @description 新版广场(广场动态)的评论
 */
public class RhdNewCommentEntity extends RhdEntity {

	/**
	 * Fixed version id for Java serialization; changing it makes instances serialized under the
	 * current value fail to deserialize.
	 */
	private static final long serialVersionUID = 8503373604402944433L;
	private String commentType;
	private String content;
	private String create_time;
	private String husername;
	private String id;
	private String img_name;//头像
	private String is_see;
	private String position;//职位
	private String real_name;
	/**
	 * Stays null unless set, as on a comment that answers no one; the replay_* trio describes the
	 * comment being answered, not its author.
	 */
	private String replay_comment_id;//回复的评论id
	private String replay_real_name;//回复人真实姓名
	private String replay_uid;//回复的uid
	/**
	 * sq_content and square_id tie the comment to its parent square post; this class stores them
	 * without checking that they match that post.
	 */
	private String sq_content;
	private String square_id;
	private String status;
	private String uid;
	private String user_status;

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

	public String getImg_name() {
		return img_name;
	}

	public String getIs_see() {
		return is_see;
	}

	public String getPosition() {
		return position;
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

	public String getSq_content() {
		return sq_content;
	}

	public String getSquare_id() {
		return square_id;
	}

	public String getStatus() {
		return status;
	}

	public String getUid() {
		return uid;
	}

	public String getUser_status() {
		return user_status;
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

	public void setImg_name(String img_name) {
		this.img_name = img_name;
	}

	public void setIs_see(String is_see) {
		this.is_see = is_see;
	}

	public void setPosition(String position) {
		this.position = position;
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

	public void setSq_content(String sq_content) {
		this.sq_content = sq_content;
	}

	public void setSquare_id(String square_id) {
		this.square_id = square_id;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUser_status(String user_status) {
		this.user_status = user_status;
	}
}
