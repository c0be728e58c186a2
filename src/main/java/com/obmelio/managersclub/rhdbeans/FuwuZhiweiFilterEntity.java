/*
 * Carries a record of three string values set and read through plain accessors. It declares no
 * equals, hashCode or toString, and no code here links parent_id to the id of another instance.
 */
package com.obmelio.managersclub.rhdbeans;

/**
 * 类名：职位筛选地区
 */

public final class FuwuZhiweiFilterEntity extends RhdEntity {
    private String area_name;
    private String id;
    private String parent_id;

    public String getArea_name() {
        return area_name;
    }

    public String getId() {
        return id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }
}
