/*
 * One brand row: id and name strings plus a checked flag, each stored as given by plain setters
 * with no checks.
 */
package com.obmelio.managersclub.rhdbeans;

/**
 * 类名：品牌：字典库 _303b 的一行。Every field is text, as the server sends it.
 */
public class BrandEntity extends RhdEntity {
	private static final long serialVersionUID = 1L;

	private String id;
	private String brand_name;
	/**
	 * Primitive, so it starts false, while the string fields start null.
	 */
	private boolean isCheck;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public boolean getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
}
