/*
 * Holds one applicant entry as eight text fields with matching getters and setters; nothing is
 * derived or validated, and each setter stores its argument unchanged, null included.
 */
package com.obmelio.managersclub.rhdbeans;

/**
 * 求职者的bean
 */
public class RhdJobWantedSeekResumeEntity extends RhdEntity {

	private String company;

	private String img_name;

	private String position;

	private String real_name;

	/**
	 * Identifier kept as a string, so matching two entries means comparing this text exactly; ids
	 * that differ in padding or whitespace do not match.
	 */
	private String resumeWantedId;

	private String uid;

	/**
	 * Status values are text, so tests on them are string comparisons.
	 */
	private String user_status;

	private String working_status;

	public String getCompany() {
		return company;
	}

	public String getImg_name() {
		return img_name;
	}

	public String getPosition() {
		return position;
	}

	public String getReal_name() {
		return real_name;
	}

	public String getResumeWantedId() {
		return resumeWantedId;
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

	public void setCompany(String company) {
		this.company = company;
	}

	public void setImg_name(String img_name) {
		this.img_name = img_name;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public void setResumeWantedId(String resumeWantedId) {
		this.resumeWantedId = resumeWantedId;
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
