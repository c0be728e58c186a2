/*
 * Holds one user account record as a plain mutable bean. Every field is a String that starts as
 * null and changes only through its setter, and each getter returns exactly what was last set,
 * with no parsing, trimming or validation. It extends RhdEntity, so an account also carries the
 * inherited header, initial, spell and sort-key fields. This class does not override getHeader, so
 * the header is never derived from a name here and stays null until setHeader is called. There is
 * no required call order: any getter may be read before its setter and then yields null.
 */
package com.obmelio.managersclub.rhdbeans;

/**
 * 用户实体
 */

public class RhdAccountEntity extends RhdEntity {
	/**
	 * Kept as text; nothing in this class checks it for null, format or uniqueness.
	 */
	private String	id;
	/**
	 * Like every field here, this starts as null on a new instance and holds whatever string the
	 * caller last passed in.
	 */
	private String	deal_id;
	/**
	 * Status-like fields in this class, such as status, auditing, is_audit and is_lock, are free
	 * text, so a caller comparing them must match the exact string that was set; nothing here maps
	 * them to booleans or numbers.
	 */
	private String	status;
	private String address;
	/**
	 * These three allow_ fields are independent text flags; nothing here keeps them consistent
	 * with one another.
	 */
	private String allow_access_info;
	private String allow_add_friend;
	private String allow_send_msg;
	private String auditid;
	private String auditing;
	/**
	 * birthday and the other time fields (dtTime, last_login_time, last_update_time, lastlogin,
	 * user_pass_time) are plain strings that this class neither parses nor orders, so any
	 * comparison or date arithmetic must parse them first.
	 */
	private String birthday;
	/** 职位 */
	private String position;
	/** 职位类型 */
	private String positiontype;
	private String brand;
	private String company;
	private String company_type;
	private String cropPic;
	private String description;
	private String dtTime;
	private String email;
	private String from_market;
	/** 环信密码 */
	private String hpwd;
	/** 环信帐号 */
	private String husername;
	/**
	 * img_name, cropPic, originalPic and smallPic are set independently; changing one never
	 * updates the others.
	 */
	private String img_name;
	private String invitationCode;
	private String is_audit;
	private String is_change_job;
	/** 是否被锁定 */
	private String is_lock;
	/**
	 * keyword is stored as a single string; no splitting into separate terms happens in this
	 * class.
	 */
	private String is_recommend;
	private String keyword;
	private String last_login_time;
	private String last_update_time;
	private String lastlogin;
	/**
	 * mtel and email are not checked for format, and an empty string and null are each kept
	 * exactly as given.
	 */
	private String mtel;
	private String mybooks;
	private String need_validate;
	private String nickname;
	private String now_city;
	private String now_province;
	private String open_id;
	private String orfriend;
	private String originalPic;
	private String original_province;
	private String payment;
	private String phone_type;
	/**
	 * pwd is stored and returned by getPwd unchanged; this class applies no transformation to it.
	 */
	private String pwd;
	private String real_name;
	private String role;
	/** 服务器Session */
	private String session;
	private String sex;
	private String smallPic;
	private String user_pass_time;
	/** 用户的会员等级 */
	private String user_status;
	/**
	 * username, nickname and real_name are separate fields, and none of them feeds the inherited
	 * header or spell fields in this class.
	 */
	private String username;
	private String version;
	private String workid;
	private String working_status;

	/**
	 * Getters return the stored reference directly, so a field not yet set comes back as null, and
	 * callers must null-check before calling String methods on the result.
	 */
	public String getAddress() {
		return address;
	}

	public String getAllow_access_info() {
		return allow_access_info;
	}

	public String getAllow_add_friend() {
		return allow_add_friend;
	}

	public String getAllow_send_msg() {
		return allow_send_msg;
	}

	public String getAuditid() {
		return auditid;
	}

	public String getAuditing() {
		return auditing;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getBrand() {
		return brand;
	}

	public String getCompany() {
		return company;
	}

	public String getCompany_type() {
		return company_type;
	}

	public String getCropPic() {
		return cropPic;
	}

	public String getDeal_id() {
		return deal_id;
	}

	public String getDescription() {
		return description;
	}

	public String getDtTime() {
		return dtTime;
	}

	public String getEmail() {
		return email;
	}

	public String getFrom_market() {
		return from_market;
	}

	public String getHpwd() {
		return hpwd;
	}

	public String getHusername() {
		return husername;
	}

	/**
	 * For example, on a freshly constructed account getId returns null until setId has been
	 * called.
	 */
	public String getId() {
		return id;
	}

	public String getImg_name() {
		return img_name;
	}

	public String getInvitationCode() {
		return invitationCode;
	}

	public String getIs_audit() {
		return is_audit;
	}

	public String getIs_change_job() {
		return is_change_job;
	}

	public String getIs_lock() {
		return is_lock;
	}

	public String getIs_recommend() {
		return is_recommend;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getLast_login_time() {
		return last_login_time;
	}

	public String getLast_update_time() {
		return last_update_time;
	}

	public String getLastlogin() {
		return lastlogin;
	}

	public String getMtel() {
		return mtel;
	}

	public String getMybooks() {
		return mybooks;
	}

	public String getNeed_validate() {
		return need_validate;
	}

	public String getNickname() {
		return nickname;
	}

	public String getNow_city() {
		return now_city;
	}

	public String getNow_province() {
		return now_province;
	}

	public String getOpen_id() {
		return open_id;
	}

	public String getOrfriend() {
		return orfriend;
	}

	public String getOriginalPic() {
		return originalPic;
	}

	public String getOriginal_province() {
		return original_province;
	}

	public String getPayment() {
		return payment;
	}

	public String getPhone_type() {
		return phone_type;
	}

	public String getPosition() {
		return position;
	}

	public String getPositiontype() {
		return positiontype;
	}

	public String getPwd() {
		return pwd;
	}

	public String getReal_name() {
		return real_name;
	}

	public String getRole() {
		return role;
	}

	public String getSession() {
		return session;
	}

	public String getSex() {
		return sex;
	}

	public String getSmallPic() {
		return smallPic;
	}

	public String getStatus() {
		return status;
	}

	public String getUser_pass_time() {
		return user_pass_time;
	}

	public String getUser_status() {
		return user_status;
	}

	public String getUsername() {
		return username;
	}

	public String getVersion() {
		return version;
	}

	public String getWorkid() {
		return workid;
	}

	public String getWorking_status() {
		return working_status;
	}

	/**
	 * Setters store the argument as is, including null or an empty string, and overwrite any
	 * earlier value. No notification is raised, so a value a caller read earlier is not refreshed.
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	public void setAllow_access_info(String allow_access_info) {
		this.allow_access_info = allow_access_info;
	}

	public void setAllow_add_friend(String allow_add_friend) {
		this.allow_add_friend = allow_add_friend;
	}

	public void setAllow_send_msg(String allow_send_msg) {
		this.allow_send_msg = allow_send_msg;
	}

	public void setAuditid(String auditid) {
		this.auditid = auditid;
	}

	public void setAuditing(String auditing) {
		this.auditing = auditing;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setCompany_type(String company_type) {
		this.company_type = company_type;
	}

	public void setCropPic(String cropPic) {
		this.cropPic = cropPic;
	}

	public void setDeal_id(String deal_id) {
		this.deal_id = deal_id;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDtTime(String dtTime) {
		this.dtTime = dtTime;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFrom_market(String from_market) {
		this.from_market = from_market;
	}

	public void setHpwd(String hpwd) {
		this.hpwd = hpwd;
	}

	public void setHusername(String husername) {
		this.husername = husername;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg_name(String img_name) {
		this.img_name = img_name;
	}

	public void setInvitationCode(String invitationCode) {
		this.invitationCode = invitationCode;
	}

	public void setIs_audit(String is_audit) {
		this.is_audit = is_audit;
	}

	public void setIs_change_job(String is_change_job) {
		this.is_change_job = is_change_job;
	}

	/**
	 * Any text is accepted; this class attaches no meaning to a particular value of is_lock.
	 */
	public void setIs_lock(String is_lock) {
		this.is_lock = is_lock;
	}

	public void setIs_recommend(String is_recommend) {
		this.is_recommend = is_recommend;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setLast_login_time(String last_login_time) {
		this.last_login_time = last_login_time;
	}

	public void setLast_update_time(String last_update_time) {
		this.last_update_time = last_update_time;
	}

	public void setLastlogin(String lastlogin) {
		this.lastlogin = lastlogin;
	}

	public void setMtel(String mtel) {
		this.mtel = mtel;
	}

	public void setMybooks(String mybooks) {
		this.mybooks = mybooks;
	}

	public void setNeed_validate(String need_validate) {
		this.need_validate = need_validate;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setNow_city(String now_city) {
		this.now_city = now_city;
	}

	public void setNow_province(String now_province) {
		this.now_province = now_province;
	}

	public void setOpen_id(String open_id) {
		this.open_id = open_id;
	}

	public void setOrfriend(String orfriend) {
		this.orfriend = orfriend;
	}

	public void setOriginalPic(String originalPic) {
		this.originalPic = originalPic;
	}

	public void setOriginal_province(String original_province) {
		this.original_province = original_province;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public void setPhone_type(String phone_type) {
		this.phone_type = phone_type;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setPositiontype(String positiontype) {
		this.positiontype = positiontype;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setSmallPic(String smallPic) {
		this.smallPic = smallPic;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUser_pass_time(String user_pass_time) {
		this.user_pass_time = user_pass_time;
	}

	/**
	 * user_status is a String here, whereas RhdFriendEntity holds it as an int, so copying between
	 * the two needs an explicit conversion that fails on non-numeric text.
	 */
	public void setUser_status(String user_status) {
		this.user_status = user_status;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setWorkid(String workid) {
		this.workid = workid;
	}

	public void setWorking_status(String working_status) {
		this.working_status = working_status;
	}
}
