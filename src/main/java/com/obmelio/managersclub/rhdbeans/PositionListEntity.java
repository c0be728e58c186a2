/*
 * Wraps a list of FuwuZhiweiEntity for RhdListEntity. getList returns the stored reference, or
 * null if setList was never called.
 */
package com.obmelio.managersclub.rhdbeans;

import java.util.List;

public class PositionListEntity implements RhdListEntity<FuwuZhiweiEntity> {
    private List<FuwuZhiweiEntity> list;

    @Override
    public List<FuwuZhiweiEntity> getList() {
        return list;
    }
    
    public void setList(List<FuwuZhiweiEntity> list) {
        this.list = list;
    }
}
