/*
 * Groups one resume response: a status code and message alongside user info and lists of
 * education, work, honour and friend entries, each reached through a getter and setter. The
 * getters hand back the stored list references without copying them. A change a caller makes to a
 * returned list therefore shows up in this entity. No validation happens when values are set.
 */
package com.obmelio.managersclub.rhdbeans;

import java.util.List;

/**
 * 类名：我的简历
 */

public class MyResumeEntity extends RhdEntity {
    /** 教育经历 */
    private List<EducationEntity> education_experience;

    /**  朋友关系列表*/
    private List<RhdSearchFriendDetailCommonFriendEntity> friendlist;

    /**  荣誉 */
    private List<HonorEntity> honour;

    /**  请求结果提示信息 */
    private String msg;

    /**  返回码 */
    private int statusCode;

    /** 用户信息 */
    private RhdAccountEntity userinfo;

    /** 工作经历 */
    private List<ExperienceEntity> work_experience;

    /**
     * Returns null if setEducation_experience was never called; callers iterating the result need
     * a null check.
     */
    public List<EducationEntity> getEducation_experience() {
        return education_experience;
    }

    public List<RhdSearchFriendDetailCommonFriendEntity> getFriendlist() {
        return friendlist;
    }

    public List<HonorEntity> getHonour() {
        return honour;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * statusCode is a primitive int, so it reads 0 when never set, while the lists, msg and
     * userinfo read null.
     */
    public int getStatusCode() {
        return statusCode;
    }

    public RhdAccountEntity getUserinfo() {
        return userinfo;
    }

    public List<ExperienceEntity> getWork_experience() {
        return work_experience;
    }

    /**
     * Stores the caller's list itself, so later edits to that list by the caller are visible
     * through the getter.
     */
    public void setEducation_experience(
            List<EducationEntity> education_experience) {
        this.education_experience = education_experience;
    }
    
    public void setFriendlist(
            List<RhdSearchFriendDetailCommonFriendEntity> friendlist) {
        this.friendlist = friendlist;
    }

    public void setHonour(List<HonorEntity> honour) {
        this.honour = honour;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setUserinfo(RhdAccountEntity userinfo) {
        this.userinfo = userinfo;
    }

    public void setWork_experience(List<ExperienceEntity> work_experience) {
        this.work_experience = work_experience;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Omits msg, statusCode and friendlist. Two responses that differ only in those values
        // print identically.
        return "MyResumeEntity [userinfo=" + userinfo
                + ", work_experience=" + work_experience + ", honour=" + honour
                + ", education_experience=" + education_experience + "]";
    }

}
