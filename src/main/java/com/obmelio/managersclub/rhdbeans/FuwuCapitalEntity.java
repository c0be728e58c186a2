/*
 * Holds one capital record as thirteen strings. It can be built empty and filled by setters, or in
 * one call through the full constructor, which sets every field; either way values are stored as
 * given, with no parsing of money or flags.
 */
package com.obmelio.managersclub.rhdbeans;

/**
 * 类名：资金。Every field is text, as the server sends it.
 */
public class FuwuCapitalEntity extends RhdEntity {
	/**
	 * Kept at 1 so serialized copies still read back; a changed value makes Java serialization
	 * reject them.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String uid;
	private String real_name;
	private String type;
	private String industry;
	private String stage;
	/**
	 * money and money_unit are separate strings; nothing here parses or combines them.
	 */
	private String money;
	private String money_unit;
	private String provide_plan;
	private String description;
	/**
	 * is_anonymous and is_del are text, not booleans; nothing here interprets their values.
	 */
	private String is_anonymous;
	private String is_del;
	private String create_time;

	/**
	 * Leaves every field null until its setter runs.
	 */
	public FuwuCapitalEntity() {
	}

	/**
	 * Parameters come in a different order from the fields (industry second, type last), so
	 * arguments must follow this list, not the field order; all are Strings, so a swapped pair
	 * still compiles.
	 */
	public FuwuCapitalEntity(String id, String industry, String real_name, String money, String money_unit, String is_anonymous, String create_time, String uid, String is_del, String description, String provide_plan, String stage, String type) {
		this.id = id;
		this.industry = industry;
		this.real_name = real_name;
		this.money = money;
		this.money_unit = money_unit;
		this.is_anonymous = is_anonymous;
		this.create_time = create_time;
		this.uid = uid;
		this.is_del = is_del;
		this.description = description;
		this.provide_plan = provide_plan;
		this.stage = stage;
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getStage() {
		return stage;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getMoney_unit() {
		return money_unit;
	}

	public void setMoney_unit(String money_unit) {
		this.money_unit = money_unit;
	}

	public String getProvide_plan() {
		return provide_plan;
	}

	public void setProvide_plan(String provide_plan) {
		this.provide_plan = provide_plan;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIs_anonymous() {
		return is_anonymous;
	}

	public void setIs_anonymous(String is_anonymous) {
		this.is_anonymous = is_anonymous;
	}

	public String getIs_del() {
		return is_del;
	}

	public void setIs_del(String is_del) {
		this.is_del = is_del;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
}
