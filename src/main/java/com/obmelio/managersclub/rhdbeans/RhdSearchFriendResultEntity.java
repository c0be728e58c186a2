/*
 * Describes one contact found by a search, as eight string fields with getters and setters and no
 * conversion. Each field has a same-named field in RhdRenmaiEntity, so moving data between the two
 * is a field-by-field copy; this class has no toString override, so logging it shows only what
 * RhdEntity provides.
 */
package com.obmelio.managersclub.rhdbeans;

/****************************************
 * 功能说明: 搜索到的联系人的具体信息
 ****************************************
 */

public final class RhdSearchFriendResultEntity extends RhdEntity {

    private String company;
    private String position;
    /**
     * Named id, matching RhdRenmaiEntity, whereas RhdSearchFriendDetailCommonFriendEntity uses uid
     * for its identifier.
     */
    private String id;
    private String working_status;
    private String user_status;
    private String real_name;
    /**
     * Account name, kept apart from real_name; neither is derived from the other.
     */
    private String husername;       // 好友账户名
    private String img_name;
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
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getWorking_status() {
        return working_status;
    }
    public void setWorking_status(String working_status) {
        this.working_status = working_status;
    }
    /**
     * Status text as received; no check against allowed states happens here.
     */
    public String getUser_status() {
        return user_status;
    }
    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }
    public String getReal_name() {
        return real_name;
    }
    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
    public String getHusername() {
        return husername;
    }
    public void setHusername(String husername) {
        this.husername = husername;
    }
    public String getImg_name() {
        return img_name;
    }
    public void setImg_name(String img_name) {
        this.img_name = img_name;
    }

}
