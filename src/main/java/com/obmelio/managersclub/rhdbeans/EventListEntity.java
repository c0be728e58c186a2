/*
 * Wraps a list of FuwuHuodongEntity for RhdListEntity; getList returns the stored list itself,
 * null before setList.
 */
package com.obmelio.managersclub.rhdbeans;

import java.util.List;

public class EventListEntity implements RhdListEntity<FuwuHuodongEntity> {
    private List<FuwuHuodongEntity> list;

    @Override
    public List<FuwuHuodongEntity> getList() {
        return list;
    }

    public void setList(List<FuwuHuodongEntity> list) {
        this.list = list;
    }
}
