/*
 * Wraps a list of FuwuCapitalEntity for RhdListEntity; getList returns the stored list itself,
 * null until setList runs.
 */
package com.obmelio.managersclub.rhdbeans;

import java.util.List;

public class CapitalListEntity implements RhdListEntity<FuwuCapitalEntity> {
    private List<FuwuCapitalEntity> list;

    @Override
    public List<FuwuCapitalEntity> getList() {
        return list;
    }

    public void setList(List<FuwuCapitalEntity> list) {
        this.list = list;
    }
}
