/*
 * Parses a position attention-list response into an RhdResult holding status, message and an
 * RhdPositionAttentionUserListEntity wrapping the userList items. A failure while reading userList
 * is caught on its own and leaves the list null; a null from JsonUtils.parseJsonObject or an
 * exception in the outer block returns null.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.RhdPositionAttentionUserEntity;
import com.obmelio.managersclub.rhdbeans.RhdPositionAttentionUserListEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.List;

/**
 * 位置--关注列表 网络数据解析类
 */
public class PositionAttentionUserParser implements ResponseParser {

    @Override
    public RhdResult parse(String response) {
        RhdResult result = null;

        try {
            JSONObject jsonObj = JsonUtils.parseJsonObject(response);
            if (jsonObj != null) {
                // -1 marks a missing statusCode; a present null value reads as 0.
                int statusCode = -1;
                if (jsonObj.containsKey("statusCode")) {
                    statusCode = jsonObj.getIntValue("statusCode");
                }

                String msg = null;
                if (jsonObj.containsKey("msg")) {
                    msg = jsonObj.getString("msg");
                }

                // Null when userList is absent, JSON null or fails to map; the wrapper below is
                // still created, so callers get a non-null entity whose list may be null.
                List<RhdPositionAttentionUserEntity> list = null;
                if (jsonObj.containsKey("userList")) {
                    try {
                        JSONArray array = jsonObj.getJSONArray("userList");
                        if (array != null) {
                            list = JsonUtils.parseList(array.toString(), RhdPositionAttentionUserEntity.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                RhdPositionAttentionUserListEntity entity = new RhdPositionAttentionUserListEntity();
                entity.setAttentionUserList(list);

                result = new RhdResult();
                result.setStatusCode(statusCode);
                result.setResultObj(entity);
                result.setMsg(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
