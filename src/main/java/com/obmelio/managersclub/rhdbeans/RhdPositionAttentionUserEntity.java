/*
 * Describes a user shown in a position's attention list, with company, avatar, position title,
 * read flag and the position id pid. Every field except user_status is a String passed through
 * unchanged by its getter and setter.
 */
package com.obmelio.managersclub.rhdbeans;

/**
 * 
 * @description <p>
 *              岗位关注的用户信息
 *              </p>
 */
public class RhdPositionAttentionUserEntity extends RhdEntity {

	/**
	 * Serialization version id; altering it breaks reading of instances serialized under the
	 * current value.
	 */
	private static final long serialVersionUID = -8060541963435632320L;

	private String company;// 公司
	private String create_time;// 创建时间
	private String id;
	private String img_name;// 头像
	/**
	 * Kept as text, and no set of allowed values is checked here.
	 */
	private String is_read;
	private String pid;// 岗位ID
	private String position;// 职位
	private String real_name;// 名字
	private String uid;// 用户ID
	/**
	 * As an int it starts at 0, which the field comment maps to an ordinary member, so an unset
	 * value cannot be told apart from an explicit 0.
	 */
	private int user_status;// QZ会员，0-普通,1-初级,2-中级,3-高级,99-非QZ会员

	public String getCompany() {
		return company;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getId() {
		return id;
	}

	public String getImg_name() {
		return img_name;
	}

	public String getIs_read() {
		return is_read;
	}

	public String getPid() {
		return pid;
	}

	public String getPosition() {
		return position;
	}

	public String getReal_name() {
		return real_name;
	}

	public String getUid() {
		return uid;
	}

	public int getUser_status() {
		return user_status;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg_name(String img_name) {
		this.img_name = img_name;
	}

	public void setIs_read(String is_read) {
		this.is_read = is_read;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUser_status(int user_status) {
		this.user_status = user_status;
	}

}
