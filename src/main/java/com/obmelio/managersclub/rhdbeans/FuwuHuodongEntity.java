/*
 * Holds one activity record as ten strings with plain accessors; values are stored unchanged, so
 * times and status stay text and any field is null until set.
 */
package com.obmelio.managersclub.rhdbeans;

/**
 * 类名：活动。Every field is text, as the server sends it.
 */
public class FuwuHuodongEntity extends RhdEntity {
	/**
	 * Kept at 1: when instances are serialized, changing it makes earlier copies fail to read
	 * back.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String theme;
	private String cover_img;
	private String address;
	private String city;
	/**
	 * start_time and end_time are text; nothing here compares them.
	 */
	private String start_time;
	private String end_time;
	/**
	 * allow_people and apply_people are strings; nothing here parses or compares them, so no limit
	 * between the two is kept here.
	 */
	private String allow_people;
	private String apply_people;
	private String status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public String getCover_img() {
		return cover_img;
	}

	public void setCover_img(String cover_img) {
		this.cover_img = cover_img;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getAllow_people() {
		return allow_people;
	}

	public void setAllow_people(String allow_people) {
		this.allow_people = allow_people;
	}

	public String getApply_people() {
		return apply_people;
	}

	public void setApply_people(String apply_people) {
		this.apply_people = apply_people;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
