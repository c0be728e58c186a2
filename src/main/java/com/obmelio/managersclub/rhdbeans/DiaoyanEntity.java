/*
 * Holds one record of six string fields, each read and written by plain accessors that store what
 * they are given, so any field stays null until it is set.
 */
package com.obmelio.managersclub.rhdbeans;

/**
 * 类名：调研。Every field is text, as the server sends it.
 */
public class DiaoyanEntity extends RhdEntity {
	/**
	 * Fixed at 1: when instances are serialized, changing it makes earlier serialized copies fail
	 * to read back.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String images;
	private String dttime;
	private String etime;
	private String status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public String getDttime() {
		return dttime;
	}

	public void setDttime(String dttime) {
		this.dttime = dttime;
	}

	public String getEtime() {
		return etime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
