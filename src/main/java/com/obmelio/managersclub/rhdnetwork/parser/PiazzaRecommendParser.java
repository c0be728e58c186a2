/*
 * Parses the recommend response into an RhdResult whose resultObj is an RhdPiazzaRecommendEntity
 * combining three parts: recommended users, recommended groups and a recommend item list. Each
 * part is read in its own try block, so a failure in one leaves that part empty while the others
 * and the result are still built. The outcome is null when JsonUtils.parseJsonObject yields null
 * or an exception escapes the outer block.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroup;
import com.obmelio.managersclub.rhdbeans.RhdHotCircleListEntity;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaRecommendEntity;
import com.obmelio.managersclub.rhdbeans.RhdRecommendEntity;
import com.obmelio.managersclub.rhdbeans.RhdWantKnowPersonListEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.List;

/**
 * 广场-推荐
 * 网络数据解析类
 */
public class PiazzaRecommendParser implements ResponseParser {

    @Override
    public RhdResult parse(String response) {
        RhdResult result = null;

        try {
            JSONObject jsonObj = JsonUtils.parseJsonObject(response);
            if (jsonObj != null) {
                int statusCode = -1;
                if (jsonObj.containsKey("statusCode")) {
                    statusCode = jsonObj.getIntValue("statusCode");
                }

                String msg = null;
                if (jsonObj.containsKey("msg")) {
                    msg = jsonObj.getString("msg");
                }

                // The wrapper is created even without recommend_user, so setRecommend_users always
                // receives a non-null wrapper whose list may be unset.
                RhdWantKnowPersonListEntity wantKnowPersonList = new RhdWantKnowPersonListEntity();
                if (jsonObj.containsKey("recommend_user")) {
                    try {
                        // The array is turned back into text and mapped item by item into
                        // RhdAccountEntity objects.
                        JSONArray array = jsonObj.getJSONArray("recommend_user");
                        if (array != null) {
                            List<RhdAccountEntity> personList = JsonUtils.parseList(array.toString(),
                                    RhdAccountEntity.class);
                            wantKnowPersonList.setRecommend_users(personList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Same pattern for groups: the wrapper always exists, filled only when
                // recommend_group is present and maps without error.
                RhdHotCircleListEntity hotCircleList = new RhdHotCircleListEntity();
                if (jsonObj.containsKey("recommend_group")) {
                    try {
                        JSONArray array = jsonObj.getJSONArray("recommend_group");
                        if (array != null) {
                            List<RhdGroup> hotCircles = JsonUtils.parseList(array.toString(), RhdGroup.class);
                            hotCircleList.setRecommend_groups(hotCircles);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Unlike the two wrappers, this list stays null when recommend is absent or fails
                // to map, so callers must allow a null recommend list.
                List<RhdRecommendEntity> list = null;
                if (jsonObj.containsKey("recommend")) {
                    try {
                        JSONArray array = jsonObj.getJSONArray("recommend");
                        if (array != null) {
                            list = JsonUtils.parseList(array.toString(), RhdRecommendEntity.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Built after all three reads, so whatever each block managed to parse ends up
                // here.
                RhdPiazzaRecommendEntity entity = new RhdPiazzaRecommendEntity();
                entity.setRecommend_users(wantKnowPersonList);
                entity.setRecommend_groups(hotCircleList);
                entity.setRecommend(list);

                result = new RhdResult();
                result.setStatusCode(statusCode);
                result.setMsg(msg);
                result.setResultObj(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
