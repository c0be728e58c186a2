/*
 * Holds one resume record as 18 string fields set and read through plain accessors, with no
 * parsing or validation. Several fields hold flag-like values, but they stay strings, so callers
 * compare them as text rather than as booleans. toString prints 16 of the fields and leaves out
 * working_status and user_status. No equals or hashCode is declared in this class.
 */
package com.obmelio.managersclub.rhdbeans;

/**
 * 类名：我的简历
 */

public class OtherMyResumeEntity extends RhdEntity{
    /**
     * id and uid are separate fields with separate setters, and nothing here ties one to the
     * other.
     */
    private String id;
    private String uid;
    private String payment;
    private String province;
    private String city;
    private String create_time;
    private String img_name;
    private String real_name;
    private String position;
    private String company;
    /**
     * resume is plain text. toString prints it in full, so a long value makes a long log line.
     */
    private String resume;
    private String husername;
    /**
     * The three is_ fields and be_interested are kept as Strings, so callers must compare their
     * values as text; this class does no conversion.
     */
    private String is_send_email;//是否已发送简历给对方
    private String is_contact;//是否已经下载联系信息
    private String be_interested;
    private String is_read; //是否已查看简历
    private String working_status;//工作状态
    private String user_status;//用户状态
    
    public String getBe_interested() {
        return be_interested;
    }
    
    public String getCity() {
        return city;
    }
    
    public String getCompany() {
        return company;
    }
    
    public String getCreate_time() {
        return create_time;
    }
    
    /**
     * husername is passed through unchanged and is printed by toString.
     */
    public String getHusername() {
        return husername;
    }
    
    public String getId() {
        return id;
    }

    public String getImg_name() {
        return img_name;
    }

    /**
     * Returns the stored string, or null if setIs_contact was never called.
     */
    public String getIs_contact() {
        return is_contact;
    }

    public String getIs_read() {
        return is_read;
    }
    
    public String getIs_send_email() {
        return is_send_email;
    }
    
    public String getPayment() {
        return payment;
    }
    
    public String getPosition() {
        return position;
    }
    
    public String getProvince() {
        return province;
    }
    
    public String getReal_name() {
        return real_name;
    }
    
    public String getResume() {
        return resume;
    }
    
    public String getUid() {
        return uid;
    }
    
	/**
	 * user_status and working_status are reachable only here and through their setters, since
	 * toString skips them.
	 */
	public String getUser_status() {
        return user_status;
    }
	
    public String getWorking_status() {
        return working_status;
    }
    
    public void setBe_interested(String be_interested) {
        this.be_interested = be_interested;
    }
    
    public void setCity(String city) {
        this.city = city;
    }
    
    public void setCompany(String company) {
        this.company = company;
    }
    
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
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
    
    /**
     * Setters store whatever is passed, null included, with no checks.
     */
    public void setIs_contact(String is_contact) {
        this.is_contact = is_contact;
    }
    
    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }
    
    public void setIs_send_email(String is_send_email) {
        this.is_send_email = is_send_email;
    }
    
    public void setPayment(String payment) {
        this.payment = payment;
    }
    
    public void setPosition(String position) {
        this.position = position;
    }
    
    public void setProvince(String province) {
        this.province = province;
    }
    
    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
    
    public void setResume(String resume) {
        this.resume = resume;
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
    
    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Prints 16 of the 18 fields in declaration order and leaves out working_status and
        // user_status. A null field prints as "null".
        return "OtherMyResumeEntity [id=" + id + ", uid=" + uid + ", payment="
                + payment + ", province=" + province + ", city=" + city
                + ", create_time=" + create_time + ", img_name=" + img_name
                + ", real_name=" + real_name + ", position=" + position
                + ", company=" + company + ", resume=" + resume
                + ", husername=" + husername + ", is_send_email="
                + is_send_email + ", is_contact=" + is_contact
                + ", be_interested=" + be_interested + ", is_read=" + is_read
                + "]";
    }
}
