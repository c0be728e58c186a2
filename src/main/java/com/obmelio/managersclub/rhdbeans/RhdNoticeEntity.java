/*
 * Carries one entry of the notice list: a group-join application or the reply to one. It holds the
 * group's id, name, description and member count, plus the sender's name, avatar, company and
 * position. applytype tells the two kinds apart, and status records how the application was
 * handled. All values are Strings that are set and returned unchanged, so the caller must read any
 * numeric meaning.
 */
package com.obmelio.managersclub.rhdbeans;

/**
 * @decription 通知列表消息体
 * 
 */
public final class RhdNoticeEntity extends RhdEntity {

	private String applytype;// 申请类型,0为加群申请,1为加群申请的回复
	private String company;
	private String description;// 群简介
	private String from_uid;// 某人加群时,这个是某人的uid,群主同意后,这个是群主的uid
	private String fvid;
	private String gid;// 群id,这个是该类型(加群或同意或拒绝)所对应的群id
	private String groupname;// 群名称
	private String img_name;// 根据from_uid去取的好友头像
	private String msg;// 申请消息内容
	private String position;
	private String real_name;// 根据from_uid去取的好友姓名,群主同意后,这个是群主的姓名
	/**
	 * Starts at "-1", so a notice whose status is never set reads as unprocessed; setStatus(null)
	 * replaces that default with null.
	 */
	private String status = "-1";// -1未处理,0已经同意,1已经拒绝
	/**
	 * Kept as text; a caller that needs a number must parse it and handle null or non-numeric
	 * values.
	 */
	private String user_count;// 对应该群的群成员数量的String
	private String user_status;
	private String working_status;

	public String getApplytype() {
		return applytype;
	}

	public String getCompany() {
		return company;
	}

	public String getDescription() {
		return description;
	}

	public String getFrom_uid() {
		return from_uid;
	}

	public String getFvid() {
		return fvid;
	}

	public String getGid() {
		return gid;
	}

	public String getGroupname() {
		return groupname;
	}

	public String getImg_name() {
		return img_name;
	}

	public String getMsg() {
		return msg;
	}

	public String getPosition() {
		return position;
	}

	public String getReal_name() {
		return real_name;
	}

	public String getStatus() {
		return status;
	}

	public String getUser_count() {
		return user_count;
	}

	public String getUser_status() {
		return user_status;
	}

	public String getWorking_status() {
		return working_status;
	}

	public void setApplytype(String applytype) {
		this.applytype = applytype;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFrom_uid(String from_uid) {
		this.from_uid = from_uid;
	}

	public void setFvid(String fvid) {
		this.fvid = fvid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}

	public void setImg_name(String img_name) {
		this.img_name = img_name;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUser_count(String user_count) {
		this.user_count = user_count;
	}

	public void setUser_status(String user_status) {
		this.user_status = user_status;
	}

	public void setWorking_status(String working_status) {
		this.working_status = working_status;
	}
}
