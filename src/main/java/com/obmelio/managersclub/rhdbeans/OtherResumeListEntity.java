/*
 * Wraps a list stored in info and exposes it through both getInfo and the getList that
 * RhdListEntity requires. Both getters return the same reference.
 */
package com.obmelio.managersclub.rhdbeans;

import java.util.List;

public class OtherResumeListEntity implements RhdListEntity<OtherMyResumeEntity> {
    private List<OtherMyResumeEntity> info;

    public List<OtherMyResumeEntity> getInfo() {
        return info;
    }
    
    /**
     * Returns info itself, so it is null until setInfo is called.
     */
    @Override
    public List<OtherMyResumeEntity> getList() {
        return info;
    }
    
    public void setInfo(List<OtherMyResumeEntity> info) {
        this.info = info;
    }
}
