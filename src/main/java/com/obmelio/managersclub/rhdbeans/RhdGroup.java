/*
 * Holds one group's attributes as plain strings, each read and written through a getter and setter
 * pair with no checks or conversions. Because it extends RhdEntity, it can be the element type of
 * the group list wrappers, which require Serializable items. Setters store whatever they receive,
 * null included, and getters return it unchanged.
 */
package com.obmelio.managersclub.rhdbeans;

/**
 * 群组信息的bean
 */
public class RhdGroup extends RhdEntity {

	/**
	 * Fixed serialization version for this class; changing it makes previously serialized
	 * instances fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = -6503953997896586751L;

	private String allow_search;

	private String allow_user_add;

	/**
	 * Kept exactly as received; no date parsing happens here, so any ordering by creation needs
	 * conversion by the caller.
	 */
	private String create_time;

	private String create_uid;

	private String description;

	private String groupname;

	private String hgroupid;

	private String id;

	private String img_name;

	/**
	 * The is_ fields below are text, not booleans, so tests on them are string comparisons, and a
	 * field never set reads as null.
	 */
	private String is_admin;

	private String is_hot;

	private String is_on_off;

	private String is_system;

	private String name;

	private String pushid;

	private String status;

	private String tag_id;

	/**
	 * user_count and user_max are stored as text; comparing them numerically needs Integer
	 * parsing, which throws NumberFormatException on null or non-digit values.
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

	public String getGroupname() {
		return groupname;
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

	public String getIs_admin() {
		return is_admin;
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

	public String getPushid() {
		return pushid;
	}

	public String getStatus() {
		return status;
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
	 * Setters overwrite without validation, and passing null clears the field.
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

	public void setGroupname(String groupname) {
		this.groupname = groupname;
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

	public void setIs_admin(String is_admin) {
		this.is_admin = is_admin;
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

	public void setPushid(String pushid) {
		this.pushid = pushid;
	}

	public void setStatus(String status) {
		this.status = status;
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
