/*
 * Carries one comment record as plain strings: its own content and ids, the commenter's profile
 * fields, and three replay_ fields. No field is derived, checked or converted, and each setter
 * stores its argument unchanged, null included. It declares no serialVersionUID, so Java computes
 * one from the class shape, and adding or removing members changes that value.
 */
package com.obmelio.managersclub.rhdbeans;

/**
 * 求职圈评论的bean
 */
public class RhdJobWantedCommentEntity extends RhdEntity {

	private String commentType;

	private String company;

	private String content;

	/**
	 * Held as the raw string received; sorting comments by time needs parsing by the caller, which
	 * can fail on null.
	 */
	private String create_time;

	private String husername;

	private String id;

	private String img_name;

	/**
	 * is_see and status are text flags compared as strings; unset values read as null.
	 */
	private String is_see;

	private String jobWantedId;

	private String position;

	private String real_name;

	/**
	 * replay_comment_id, replay_real_name and replay_uid are set separately, and nothing here
	 * keeps the three consistent, so some may be null while others are set.
	 */
	private String replay_comment_id;

	private String replay_real_name;

	private String replay_uid;

	private String status;

	private String uid;

	private String user_status;

	private String working_status;

	public String getCommentType() {
		return commentType;
	}

	public String getCompany() {
		return company;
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

	public String getJobWantedId() {
		return jobWantedId;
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

	public String getStatus() {
		return status;
	}

	public String getUid() {
		return uid;
	}

	public String getUser_status() {
		return user_status;
	}

	public String getWorking_status() {
		return working_status;
	}

	public void setCommentType(String commentType) {
		this.commentType = commentType;
	}

	public void setCompany(String company) {
		this.company = company;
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

	public void setJobWantedId(String jobWantedId) {
		this.jobWantedId = jobWantedId;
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

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUser_status(String user_status) {
		this.user_status = user_status;
	}

	public void setWorking_status(String working_status) {
		this.working_status = working_status;
	}

}
