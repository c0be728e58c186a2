/*
 * Mutable record for one area row with id, name, parent id and row id; DictionaryUtils fills it
 * from the provider and reads back only the name and parent id.
 */
package com.obmelio.managersclub.utils;

public class AreaRecord {

    private String id;
    private String name;
    private String parentId;
    private String rowId;

    public String getParentId() {
        return parentId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
