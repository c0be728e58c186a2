/*
 * Turns an account-info response into an RhdResult carrying the status code, the message and an
 * RhdAccountEntity mapped from the nested info object, with the top-level user_status copied onto
 * that entity. Returns null when JsonUtils.parseJsonObject yields null or an exception escapes
 * before the result is built; a bad info block alone only leaves the entity null, because it has
 * its own catch.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.utils.JsonUtils;

/**
 * 用户账号信息 网络数据解析类
 */
public class AccountInfoParser implements ResponseParser {
    @Override
    public RhdResult parse(String response) {
        RhdResult result = null;

        try {
            JSONObject jsonObj = JsonUtils.parseJsonObject(response);
            if (jsonObj != null) {
                // -1 marks a missing statusCode; a key present with a null value reads as 0
                // through getIntValue.
                int statusCode = -1;
                if (jsonObj.containsKey("statusCode")) {
                    statusCode = jsonObj.getIntValue("statusCode");
                }

                String msg = null;
                if (jsonObj.containsKey("msg")) {
                    msg = jsonObj.getString("msg");
                }

                RhdAccountEntity entity = null;
                if (jsonObj.containsKey("info")) {
                    try {
                        JSONObject account = jsonObj.getJSONObject("info");
                        if (account != null) {
                            entity = JsonUtils.parseObject(account.toString(), RhdAccountEntity.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs after info is mapped because user_status is kept only by writing it onto
                // that entity; with no info, or an info that failed to map, the value is dropped.
                if (jsonObj.containsKey("user_status")) {
                    String userStatus = jsonObj.getString("user_status");
                    if (entity != null) {
                        entity.setUser_status(userStatus);
                    }
                }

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
