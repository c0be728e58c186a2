/*
 * Holds one education record as six strings; the setters store values as given and nothing parses
 * from_time or to_time, so nothing checks that one comes before the other.
 */
package com.obmelio.managersclub.rhdbeans;

/**
 * 类名：教育经历。Every field is text, as the server sends it.
 */
public class EducationEntity extends RhdEntity {
	/**
	 * Kept at 1 so serialized copies still read back; Java serialization rejects a copy whose
	 * version differs.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String school_name;
	private String professional;
	private String education;
	private String from_time;
	private String to_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSchool_name() {
		return school_name;
	}

	public void setSchool_name(String school_name) {
		this.school_name = school_name;
	}

	public String getProfessional() {
		return professional;
	}

	public void setProfessional(String professional) {
		this.professional = professional;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getFrom_time() {
		return from_time;
	}

	public void setFrom_time(String from_time) {
		this.from_time = from_time;
	}

	public String getTo_time() {
		return to_time;
	}

	public void setTo_time(String to_time) {
		this.to_time = to_time;
	}
}
