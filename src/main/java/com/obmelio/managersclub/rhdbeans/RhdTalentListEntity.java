/*
 * Wraps talent postings as an RhdListEntity; getList and getTalentList return the same stored list
 * reference.
 */
package com.obmelio.managersclub.rhdbeans;

import java.util.List;

/****************************************
 * 功能说明: 人才列表保存类
 ****************************************
 */

public class RhdTalentListEntity implements RhdListEntity<RhdTalentEntity> {
    private List<RhdTalentEntity> talentList;

    public List<RhdTalentEntity> getTalentList() {
        return talentList;
    }

    public void setTalentList(List<RhdTalentEntity> talentList) {
        this.talentList = talentList;
    }

	@Override
	public List<RhdTalentEntity> getList() {
		// Returns the live reference, null until setTalentList runs.
		return talentList;
	}

}
