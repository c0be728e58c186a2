/*
 * Holds the profile and contact details of one person as plain strings, along with string flags
 * about access, messaging and adding as a friend. Nothing in this class reads or enforces those
 * flags. Every accessor passes values through unchanged. The class declares no equals, hashCode or
 * toString.
 */
package com.obmelio.managersclub.rhdbeans;

/**
 * 类名：简历好友
 */
//我的简历朋友
public class MyResumeFriendEntity extends RhdEntity {
    /**
     * All 13 fields are Strings, including the three allow_ flags, so any check on them elsewhere
     * compares text rather than booleans.
     */
    private String uid;//用户id
    private String real_name;
    private String img_name;//头像
    private String position;//职务
    private String company;//公司
    private String working_status;//工作状态
    /**
     * husername has a getter and setter but is otherwise untouched here.
     */
    private String husername;
    private String email;//邮件
    private String mtel; //电话
    private String allow_access_info; //允许获取的联系信息
    private String allow_send_msg; //是否允许发送聊天消息
    private String allow_add_friend; //是否允许添加好友
    private String user_status;//用户状态
    
    /**
     * Getters return each field as stored, or null if its setter was never called; no defaults are
     * filled in.
     */
    public String getAllow_access_info() {
        return allow_access_info;
    }
    
    public String getAllow_add_friend() {
        return allow_add_friend;
    }
    
    public String getAllow_send_msg() {
        return allow_send_msg;
    }
    
    public String getCompany() {
        return company;
    }
    
    public String getEmail() {
        return email;
    }
    
    public String getHusername() {
        return husername;
    }
    
    public String getImg_name() {
        return img_name;
    }
    
    public String getMtel() {
        return mtel;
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
    
	public String getUser_status() {
        return user_status;
    }
	
    public String getWorking_status() {
        return working_status;
    }
    
    /**
     * Setters accept any string, including null or empty, without checking it.
     */
    public void setAllow_access_info(String allow_access_info) {
        this.allow_access_info = allow_access_info;
    }
    
    public void setAllow_add_friend(String allow_add_friend) {
        this.allow_add_friend = allow_add_friend;
    }
    
    public void setAllow_send_msg(String allow_send_msg) {
        this.allow_send_msg = allow_send_msg;
    }
    
    public void setCompany(String company) {
        this.company = company;
    }
    
    public void setEmail(String email) {
        this.email = email;
    }
    
    public void setHusername(String husername) {
        this.husername = husername;
    }
    
    public void setImg_name(String img_name) {
        this.img_name = img_name;
    }
    
    public void setMtel(String mtel) {
        this.mtel = mtel;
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
    
    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }
    
    public void setWorking_status(String working_status) {
        this.working_status = working_status;
    }
    
    
}
