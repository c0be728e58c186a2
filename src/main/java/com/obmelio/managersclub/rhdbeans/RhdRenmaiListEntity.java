/*
 * Wraps the contact list as an RhdListEntity; getList and getRenmaiList return the same stored
 * reference, so a change through one is seen by the other.
 */
package com.obmelio.managersclub.rhdbeans;

import java.util.List;

/****************************************
 * 功能说明: 人脉列表
 ****************************************
 */

public class RhdRenmaiListEntity implements RhdListEntity<RhdRenmaiEntity> {
    /** 好友列表 */
    private List<RhdRenmaiEntity> renmaiList;
    @Override
    public List<RhdRenmaiEntity> getList() {
        // null until setRenmaiList runs.
        return renmaiList;
    }

    public List<RhdRenmaiEntity> getRenmaiList() {
        return renmaiList;
    }

    public void setRenmaiList(List<RhdRenmaiEntity> renmaiList) {
        this.renmaiList = renmaiList;
    }

}
