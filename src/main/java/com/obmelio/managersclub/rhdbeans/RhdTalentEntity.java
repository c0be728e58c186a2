/*
 * Holds one talent posting together with its poster's profile: description, skills, pay, desired
 * position, location and counters. Its 23 fields are all strings with plain getters and setters,
 * so counts, times and flags arrive as text and must be parsed by callers. Nothing here validates,
 * converts or links fields, for example id and uid are stored independently.
 */
package com.obmelio.managersclub.rhdbeans;

/****************************************
 * 功能说明: 人才项目
 ****************************************
 */

public class RhdTalentEntity extends RhdEntity {
    private String commentNum;  // 评论数量
    private String company;     // 公司
    private String create_time; // 创建时间
    private String description; // 描述
    /**
     * Separate from uid below; this class never ties the two together, so don't assume they match.
     */
    private String id;
    private String img_name;    // 头像
    /**
     * Flag kept as raw text; nothing here turns it into a boolean, so callers decide which values
     * count as deleted.
     */
    private String is_del;
    /**
     * Raw text like is_del; its meaning is up to the caller.
     */
    private String is_new;
    private String jobWantedType;
    /**
     * Kept apart from job_province and multiselect_province; all three location fields are set and
     * read independently.
     */
    private String job_city;
    private String job_province;    // 城市的id号
    private String multiselect_province;    // 城市名称
    private String payMent;             // 月薪
    /**
     * Separate from position_name and positionType; none of the three is computed from another.
     */
    private String position;
    private String positionType;            // 职位类别
    private String position_name;           // 职位名称
    private String real_name;               // 真实姓名
    private String resume_counts;           // 简历投递数量
    private String sex;                     // 性别
    private String skill;                   // 个人技能描述
    private String uid;
    private String user_status;
    private String working_status;

    /**
     * Returns the count as text, null until setCommentNum runs; parse before doing arithmetic.
     */
    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * Timestamp returned as stored text; no parsing or time zone handling happens here.
     */
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg_name() {
        return img_name;
    }

    public void setImg_name(String img_name) {
        this.img_name = img_name;
    }

    /**
     * Returns the raw flag; comparing it to a literal is the caller's job.
     */
    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public String getJobWantedType() {
        return jobWantedType;
    }

    public void setJobWantedType(String jobWantedType) {
        this.jobWantedType = jobWantedType;
    }

    public String getJob_city() {
        return job_city;
    }

    public void setJob_city(String job_city) {
        this.job_city = job_city;
    }

    public String getJob_province() {
        return job_province;
    }

    public void setJob_province(String job_province) {
        this.job_province = job_province;
    }

    public String getMultiselect_province() {
        return multiselect_province;
    }

    public void setMultiselect_province(String multiselect_province) {
        this.multiselect_province = multiselect_province;
    }

    /**
     * Monthly pay stored as text; no currency or number format is enforced.
     */
    public String getPayMent() {
        return payMent;
    }

    public void setPayMent(String payMent) {
        this.payMent = payMent;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPositionType() {
        return positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    /**
     * A count held as a String; null and non-numeric text reach callers unchanged.
     */
    public String getResume_counts() {
        return resume_counts;
    }

    public void setResume_counts(String resume_counts) {
        this.resume_counts = resume_counts;
    }

    /**
     * Sex is stored as raw text with no mapping to labels.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    /**
     * Returned independently of getId; the two identifiers may differ.
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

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

}
