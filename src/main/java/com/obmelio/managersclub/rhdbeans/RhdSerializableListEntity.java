/*
 * Wraps a list of any Serializable elements as an RhdListEntity; getList and getSerializableList
 * return the same stored reference.
 */
package com.obmelio.managersclub.rhdbeans;

import java.io.Serializable;
import java.util.List;

public class RhdSerializableListEntity implements RhdListEntity<Serializable> {
	private static final long serialVersionUID = 2303929792585117321L;
	/**
	 * Elements may be of mixed types, so callers must check and cast each one.
	 */
	private List<Serializable> serializableList;

    public List<Serializable> getSerializableList() {
        return serializableList;
    }
    public void setSerializableList(List<Serializable> list) {
        this.serializableList = list;
    }

    @Override
    public List<Serializable> getList() {
        return serializableList;
    }
}
