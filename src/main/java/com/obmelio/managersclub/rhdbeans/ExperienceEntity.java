/*
 * Holds one work-experience record as ten strings, read and written by plain accessors; nothing is
 * parsed or checked, so dates stay text and any field is null until its setter runs.
 */
package com.obmelio.managersclub.rhdbeans;

/**
 * 类名：工作经历。Every field is text, as the server sends it.
 */
public class ExperienceEntity extends RhdEntity {
	/**
	 * Kept at 1: when instances are serialized, a changed value makes earlier copies fail to read
	 * back.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String company_name;
	private String company_type;
	private String brand;
	private String position;
	private String description;
	/**
	 * from_time and to_time are plain text; no code here compares or orders them.
	 */
	private String from_time;
	private String to_time;
	/**
	 * card_img is stored as received; nothing here loads or checks it.
	 */
	private String card_img;
	private String apply;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getCompany_type() {
		return company_type;
	}

	public void setCompany_type(String company_type) {
		this.company_type = company_type;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public String getCard_img() {
		return card_img;
	}

	public void setCard_img(String card_img) {
		this.card_img = card_img;
	}

	public String getApply() {
		return apply;
	}

	public void setApply(String apply) {
		this.apply = apply;
	}
}
