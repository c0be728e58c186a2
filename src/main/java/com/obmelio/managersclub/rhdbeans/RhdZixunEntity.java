/*
 * Holds two news lists from one response, the main list and the pinned entries, each settable on
 * its own. Only the main list is exposed through getList, so generic RhdListEntity code never sees
 * TopEntity.
 */
package com.obmelio.managersclub.rhdbeans;

import java.util.List;

/****************************************
 * 功能说明: 资讯对象集合保存的数据类型
 ****************************************
 */

public class RhdZixunEntity implements RhdListEntity<ZixunEntity> {
    private List<ZixunEntity> zixunList;
    /**
     * Pinned entries, reachable only through getTopEntity and setTopEntity.
     */
    private List<ZixunEntity> TopEntity;
    @Override
    public List<ZixunEntity> getList() {
        // Returns zixunList alone; callers needing pinned items must call getTopEntity as well.
        return zixunList;
    }

    public List<ZixunEntity> getZixunList() {
        return zixunList;
    }

    public void setZixunList(List<ZixunEntity> zixunList) {
        this.zixunList = zixunList;
    }

    public List<ZixunEntity> getTopEntity() {
        return TopEntity;
    }

    public void setTopEntity(List<ZixunEntity> topEntity) {
        TopEntity = topEntity;
    }

}
