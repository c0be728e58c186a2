/*
 * Wraps recommended users as an RhdListEntity; getList and getRecommend_users return the same
 * stored recommend_users reference.
 */
package com.obmelio.managersclub.rhdbeans;

import java.util.List;

/****************************************
 * 功能说明: 想要认识的人，推荐用户
 ****************************************
 */

public class RhdWantKnowPersonListEntity implements RhdListEntity<RhdAccountEntity> {
    private List<RhdAccountEntity> recommend_users;

    public List<RhdAccountEntity> getRecommend_users() {
        return recommend_users;
    }

    public void setRecommend_users(List<RhdAccountEntity> recommend_users) {
        this.recommend_users = recommend_users;
    }
    @Override
    public List<RhdAccountEntity> getList() {
        // Same reference as getRecommend_users; null until the setter runs.
        return recommend_users;
    }

}
