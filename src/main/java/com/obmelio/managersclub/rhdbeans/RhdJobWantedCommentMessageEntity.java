/*
 * Carries one comment-message record as flat strings that mix comment fields, the commenter's
 * profile, and job details such as city, province, payMent and skill. Every member is a plain
 * getter or setter: no field is derived from another, nothing is validated, and setters store null
 * as given. Like the comment bean, it declares no serialVersionUID, so its serialized version
 * follows the class shape.
 */
package com.obmelio.managersclub.rhdbeans;

/**
 * 求职圈评论消息的bean
 */
public class RhdJobWantedCommentMessageEntity extends RhdEntity {

	/**
	 * commentNum and resume_counts hold counts as text; numeric use needs Integer parsing, which
	 * throws NumberFormatException on null or non-digit values.
	 */
	private String commentNum;

	private String commentType;

	private String company;

	private String content;

	/**
	 * Stored as received, with no date parsing or format check.
	 */
	private String create_time;

	private String description;

	private String husername;

	private String id;

	private String img_name;

	/**
	 * is_del, is_new and is_see are string flags, so tests on them are string comparisons, and an
	 * unset flag reads as null.
	 */
	private String is_del;

	private String is_new;

	private String is_see;

	/**
	 * jobWantedId and job_wanted_id are two separate fields; setting one leaves the other
	 * unchanged, so code reading one must not assume the other matches.
	 */
	private String jobWantedId;

	private String job_city;

	private String job_province;

	private String job_wanted_id;

	private String payMent;

	private String position;

	private String positionType;

	private String real_name;

	/**
	 * The replay_ fields are set one by one, and nothing ties them together.
	 */
	private String replay_comment_id;

	private String replay_real_name;

	private String replay_uid;

	private String resume_counts;

	private String sex;

	private String skill;

	private String status;

	/**
	 * uid and userid are likewise independent fields with separate setters.
	 */
	private String uid;

	private String user_status;

	private String userid;

	public String getCommentNum() {
		return commentNum;
	}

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

	public String getDescription() {
		return description;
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

	public String getIs_del() {
		return is_del;
	}

	public String getIs_new() {
		return is_new;
	}

	public String getIs_see() {
		return is_see;
	}

	public String getJobWantedId() {
		return jobWantedId;
	}

	public String getJob_city() {
		return job_city;
	}

	public String getJob_province() {
		return job_province;
	}

	public String getJob_wanted_id() {
		return job_wanted_id;
	}

	public String getPayMent() {
		return payMent;
	}

	public String getPosition() {
		return position;
	}

	public String getPositionType() {
		return positionType;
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

	public String getResume_counts() {
		return resume_counts;
	}

	public String getSex() {
		return sex;
	}

	public String getSkill() {
		return skill;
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

	public String getUserid() {
		return userid;
	}

	/**
	 * Setters below write straight to their field with no checks; calling one twice keeps only the
	 * last value.
	 */
	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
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

	public void setDescription(String description) {
		this.description = description;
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

	public void setIs_del(String is_del) {
		this.is_del = is_del;
	}

	public void setIs_new(String is_new) {
		this.is_new = is_new;
	}

	public void setIs_see(String is_see) {
		this.is_see = is_see;
	}

	/**
	 * Writes only jobWantedId; job_wanted_id keeps whatever it held.
	 */
	public void setJobWantedId(String jobWantedId) {
		this.jobWantedId = jobWantedId;
	}

	public void setJob_city(String job_city) {
		this.job_city = job_city;
	}

	public void setJob_province(String job_province) {
		this.job_province = job_province;
	}

	/**
	 * Writes only job_wanted_id; jobWantedId is not touched.
	 */
	public void setJob_wanted_id(String job_wanted_id) {
		this.job_wanted_id = job_wanted_id;
	}

	public void setPayMent(String payMent) {
		this.payMent = payMent;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setPositionType(String positionType) {
		this.positionType = positionType;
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

	public void setResume_counts(String resume_counts) {
		this.resume_counts = resume_counts;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setSkill(String skill) {
		this.skill = skill;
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

	public void setUserid(String userid) {
		this.userid = userid;
	}

}
