/*
 * Describes one person in a people search: identity, company and position text, contact and
 * permission fields, and a relation string. Its one piece of logic is getHeader. That method
 * derives a one-letter index from real_name through PinyinHelper, writes it into the inherited
 * header field and returns it. The result therefore follows real_name on every call rather than
 * whatever setHeader last stored.
 */
package com.obmelio.managersclub.rhdbeans;

import android.text.TextUtils;

import com.obmelio.managersclub.rhdmanager.PinyinHelper;

import java.util.Locale;

public class RhdFindSomebodyEntity extends RhdEntity {

    private static final long serialVersionUID = 8997217102494834420L;
    private String id;
    private String husername;
    private String hpwd;
    private String real_name;
    private String img_name;
    private String company;
    private String position;
    /**
     * 是否允许发送消息
     */
    private String allow_send_msg;
    private String allow_access_info;
    private String mtel;
    /**
     * 工作状态
     */
    private String working_status;
    // 用户的会员等级
    private String user_status;
    private String email;

    /**
     * 是否是我的好友
     */
    private String relation;

    public String getAllow_access_info() {
        return allow_access_info;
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

    @Override
    public String getHeader() {
        String name = real_name;
        // A null or empty name is replaced by "1", so it takes the digit branch and yields "#"
        // instead of failing on charAt(0).
        if (TextUtils.isEmpty(name)) {
            name = "1";
        }
        // A name starting with a digit, such as "3M", maps to "#" without any pinyin lookup.
        if (Character.isDigit(name.charAt(0))) {
            header = "#";
        } else {
            // A new PinyinHelper is created on each call, and only the first character is
            // converted. No exception is caught in this method, so a failure here or in the
            // substring below reaches the caller.
            PinyinHelper helper = new PinyinHelper();
            String first = helper.toPinyin(name.substring(0, 1));
            first = first.substring(0, 1).toUpperCase(Locale.getDefault());
            // Anything outside plain A to Z falls back to "#". For example, under a Turkish
            // default locale "i" uppercases to a dotted "İ", which fails the pattern and gives
            // "#".
            if (first.matches("[A-Z]")) {
                header = first.toUpperCase(Locale.getDefault());
            } else {
                header = "#";
            }
        }
        // Each branch above assigns a one-character value, so this returns either the computed
        // letter or "#".
        return TextUtils.isEmpty(header) ? "#" : header;
    }

    public String getHpwd() {
        return hpwd;
    }

    public String getHusername() {
        return husername;
    }

    public String getId() {
        return id;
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

    public String getRelation() {
        return relation;
    }

    public String getUser_status() {
        return user_status;
    }

    public String getWorking_status() {
        return working_status;
    }

    public void setAllow_access_info(String allow_access_info) {
        this.allow_access_info = allow_access_info;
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

    public void setMtel(String mtel) {
        this.mtel = mtel;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public void setWorking_status(String working_status) {
        this.working_status = working_status;
    }

}
