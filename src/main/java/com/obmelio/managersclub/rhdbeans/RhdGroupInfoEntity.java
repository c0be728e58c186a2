/*
 * Stores one group's details as text fields with plain getters and setters. It is close to
 * RhdGroup, but has disturb_flag and real_name where RhdGroup has groupname, is_admin, pushid and
 * status. No field is derived from another, so setting name leaves real_name untouched.
 */
package com.obmelio.managersclub.rhdbeans;

/**
 * 群组信息的bean
 */
public final class RhdGroupInfoEntity extends RhdEntity {

	/**
	 * Serialization version for this class; changing it stops earlier serialized copies from
	 * loading.
	 */
	private static final long serialVersionUID = 1499917432042666675L;

	private String allow_search;

	private String allow_user_add;

	/**
	 * Timestamp kept as the raw string received, with no parsing or format check.
	 */
	private String create_time;

	private String create_uid;

	private String description;

	/**
	 * Text flag compared as a string; an unset value reads as null.
	 */
	private String disturb_flag;

	private String hgroupid;

	private String id;

	private String img_name;

	private String is_hot;

	private String is_on_off;

	private String is_system;

	private String name;

	/**
	 * Unlike the member bean's setReal_name, setting this field computes no spell or header value.
	 */
	private String real_name;

	private String tag_id;

	/**
	 * Counts are text, so numeric use needs parsing, which throws NumberFormatException on null or
	 * non-numeric content.
	 */
	private String user_count;

	private String user_max;

	public String getAllow_search() {
		return allow_search;
	}

	public String getAllow_user_add() {
		return allow_user_add;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getCreate_uid() {
		return create_uid;
	}

	public String getDescription() {
		return description;
	}

	public String getDisturb_flag() {
		return disturb_flag;
	}

	public String getHgroupid() {
		return hgroupid;
	}

	public String getId() {
		return id;
	}

	public String getImg_name() {
		return img_name;
	}

	public String getIs_hot() {
		return is_hot;
	}

	public String getIs_on_off() {
		return is_on_off;
	}

	public String getIs_system() {
		return is_system;
	}

	public String getName() {
		return name;
	}

	public String getReal_name() {
		return real_name;
	}

	public String getTag_id() {
		return tag_id;
	}

	public String getUser_count() {
		return user_count;
	}

	public String getUser_max() {
		return user_max;
	}

	/**
	 * Each setter stores its argument as is, null included, with no validation.
	 */
	public void setAllow_search(String allow_search) {
		this.allow_search = allow_search;
	}

	public void setAllow_user_add(String allow_user_add) {
		this.allow_user_add = allow_user_add;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setCreate_uid(String create_uid) {
		this.create_uid = create_uid;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDisturb_flag(String disturb_flag) {
		this.disturb_flag = disturb_flag;
	}

	public void setHgroupid(String hgroupid) {
		this.hgroupid = hgroupid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg_name(String img_name) {
		this.img_name = img_name;
	}

	public void setIs_hot(String is_hot) {
		this.is_hot = is_hot;
	}

	public void setIs_on_off(String is_on_off) {
		this.is_on_off = is_on_off;
	}

	public void setIs_system(String is_system) {
		this.is_system = is_system;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public void setTag_id(String tag_id) {
		this.tag_id = tag_id;
	}

	public void setUser_count(String user_count) {
		this.user_count = user_count;
	}

	public void setUser_max(String user_max) {
		this.user_max = user_max;
	}

}
