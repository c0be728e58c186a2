/*
 * Holds one person's contact and profile fields (phone, email, company, position, statuses, image
 * name) as plain strings with getters and setters; no field is checked, trimmed or converted, and
 * any value, null included, is stored as given.
 */
package com.obmelio.managersclub.rhdbeans;

public final class RhdSearchFriendDetailCommonFriendEntity extends RhdEntity {
    /**
     * Pins the Java serialization version id; when instances go through Java serialization,
     * changing it makes previously written instances fail to load.
     */
    private static final long serialVersionUID = -2534476227251509456L;
    private String mtel;                // 手机号码
    private String company;
    private String uid;
    private String user_status;  // 用户状态
    private String position;
    private String allow_access_info;   // 是否允许可访问信息
    private String husername;           // 通讯录名称
    private String working_status;
    private String real_name;
    private String img_name;
    private String email;               // 邮箱地址

    /**
     * Phone number returned exactly as stored; no format checks, and null until setMtel runs.
     */
    public String getMtel() {
        return mtel;
    }
    public void setMtel(String mtel) {
        this.mtel = mtel;
    }
    public String getCompany() {
        return company;
    }
    public void setCompany(String company) {
        this.company = company;
    }
    /**
     * The identifier is named uid here, where RhdRenmaiEntity and RhdSearchFriendResultEntity use
     * id; code copying between these types must map the names.
     */
    public String getUid() {
        return uid;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
    /**
     * Status text returned unchanged; this class does not compare it to known states.
     */
    public String getUser_status() {
        return user_status;
    }
    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }
    public String getPosition() {
        return position;
    }
    public void setPosition(String position) {
        this.position = position;
    }
    public String getAllow_access_info() {
        return allow_access_info;
    }
    /**
     * Stores the flag as raw text; this class gives its values no meaning, so callers decide what
     * grants access.
     */
    public void setAllow_access_info(String allow_access_info) {
        this.allow_access_info = allow_access_info;
    }
    public String getHusername() {
        return husername;
    }
    /**
     * Address-book name kept apart from real_name; neither is filled in from the other.
     */
    public void setHusername(String husername) {
        this.husername = husername;
    }
    public String getWorking_status() {
        return working_status;
    }
    public void setWorking_status(String working_status) {
        this.working_status = working_status;
    }
    public String getReal_name() {
        return real_name;
    }
    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
    /**
     * Image name only; no path or URL is built here.
     */
    public String getImg_name() {
        return img_name;
    }
    public void setImg_name(String img_name) {
        this.img_name = img_name;
    }
    /**
     * Email returned as stored, with no syntax check.
     */
    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }
}
