/*
 * Parses a friend-search response into an RhdResult whose resultObj is an
 * RhdSearchFriendListEntity wrapping the matched items from list. A failure while reading the list
 * also clears the friends backup held by the UserSessionManager singleton. A null from
 * JsonUtils.parseJsonObject or an exception in the outer block returns null.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.RhdSearchFriendListEntity;
import com.obmelio.managersclub.rhdbeans.RhdSearchFriendResultEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.List;

/**
 * 人脉-搜索 网络数据解析类
 */
public class SearchFriendListParser implements ResponseParser {

    @Override
    public RhdResult parse(String response) {
        RhdResult result = null;

        try {
            JSONObject jsonObj = JsonUtils.parseJsonObject(response);
            if (jsonObj != null) {
                // -1 marks a missing statusCode.
                int statusCode = -1;
                if (jsonObj.containsKey("statusCode")) {
                    statusCode = jsonObj.getIntValue("statusCode");
                }

                String msg = null;
                if (jsonObj.containsKey("msg")) {
                    msg = jsonObj.getString("msg");
                }

                // Null when list is absent, JSON null or fails to map; the wrapper below is
                // created regardless.
                List<RhdSearchFriendResultEntity> resultList = null;
                try {
                    if (jsonObj.containsKey("list")) {
                        JSONArray array = jsonObj.getJSONArray("list");
                        if (array != null) {
                            resultList = JsonUtils.parseList(array.toString(), RhdSearchFriendResultEntity.class);
                        }
                    }
                } catch (Exception e) {
                    // Side effect beyond the returned result: the session's friends backup is set
                    // to null only on this failure path, not when list is simply absent.
                    UserSessionManager.getInstance().setFriendsBackup(null);
                    e.printStackTrace();
                }

                RhdSearchFriendListEntity entity = new RhdSearchFriendListEntity();
                entity.setFriendList(resultList);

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
