/*
 * Carries one contact from the user's network: profile text, status fields, permission flags and a
 * record count, all kept as strings through getters and setters, with no validation or conversion.
 * toString prints a chosen subset of the fields for logging.
 */
package com.obmelio.managersclub.rhdbeans;

public final class RhdRenmaiEntity extends RhdEntity {
    /**
     * A count held as text; callers must parse it and handle null or non-numeric values.
     */
    private String num;     // 这个联系人的联系记录数量
    private String company;     // 公司
    private String position;    // 职位
    private String id;      // 用户的id
    private String user_status;     // 这个好友的状态
    private String working_status;  // 工作状态
    private String real_name;       // 真实姓名
    private String friendName;      // 好友的名字
    private String husername;       // 好友的用户名
    private String img_name;        // 图片路径
    /**
     * Permission flag kept as raw text; this class gives no meaning to its values.
     */
    private String allow_access_info;
    /**
     * Same as allow_access_info: raw text that the caller must interpret.
     */
    private String allow_send_msg;

    @Override
    public String toString() {
        // Omits user_status, working_status and friendName, and labels the output "RenmaiEntity",
        // so log lines won't show those three fields.
        return "RenmaiEntity [husername=" + husername + ", allow_send_msg="
                + allow_send_msg + ", allow_access_info=" + allow_access_info
                + ", id=" + id + ", img_name=" + img_name + ", num=" + num
                + ", company=" + company + ", real_name=" + real_name
                + ", position=" + position + "]";
    }

    /**
     * Returns the stored text as is; null until setNum runs.
     */
    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Same field name as in RhdSearchFriendResultEntity, while
     * RhdSearchFriendDetailCommonFriendEntity names its identifier uid.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Status text returned unchanged; nothing here checks it against a set of allowed values.
     */
    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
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

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    /**
     * Kept apart from friendName and real_name; this class never derives one of these names from
     * another.
     */
    public String getHusername() {
        return husername;
    }

    public void setHusername(String husername) {
        this.husername = husername;
    }

    /**
     * Image path returned as set; no URL is built here.
     */
    public String getImg_name() {
        return img_name;
    }

    public void setImg_name(String img_name) {
        this.img_name = img_name;
    }

    public String getAllow_access_info() {
        return allow_access_info;
    }

    public void setAllow_access_info(String allow_access_info) {
        this.allow_access_info = allow_access_info;
    }

    public String getAllow_send_msg() {
        return allow_send_msg;
    }

    public void setAllow_send_msg(String allow_send_msg) {
        this.allow_send_msg = allow_send_msg;
    }

}
