/*
 * Wraps trade records as an RhdListEntity; getList and getRecordEntities return the one stored
 * reference to the list.
 */
package com.obmelio.managersclub.rhdbeans;

import java.util.List;

/****************************************
 * 功能说明: 交易记录列表数据保存类
 ****************************************
 */

public class RhdTradeRecordListEntity implements RhdListEntity<RhdTradeRecordEntity> {
    private List<RhdTradeRecordEntity> recordEntities;
    @Override
    public List<RhdTradeRecordEntity> getList() {
        // null until setRecordEntities runs, so callers should check before iterating.
        return recordEntities;
    }

    public List<RhdTradeRecordEntity> getRecordEntities() {
        return recordEntities;
    }

    public void setRecordEntities(List<RhdTradeRecordEntity> recordEntities) {
        this.recordEntities = recordEntities;
    }

}
