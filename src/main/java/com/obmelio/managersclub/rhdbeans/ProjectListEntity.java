/*
 * Wraps a list of FuwuProjectEntity for RhdListEntity. getList returns the stored reference, or
 * null if setList was never called.
 */
package com.obmelio.managersclub.rhdbeans;

import java.util.List;

public class ProjectListEntity implements RhdListEntity<FuwuProjectEntity> {
    private List<FuwuProjectEntity> list;

    @Override
    public List<FuwuProjectEntity> getList() {
        return list;
    }
    
    public void setList(List<FuwuProjectEntity> list) {
        this.list = list;
    }
}
