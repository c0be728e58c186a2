/*
 * Parses a service position-detail response into an RhdResult whose otherFields map carries
 * selected top-level values plus a FuwuZhiweiEntity mapped from the whole response object; no
 * resultObj is set, so callers read everything from that map. Null or empty input and a null from
 * JsonUtils.parseJsonObject give null, and an exception before the result is built is printed and
 * also gives null. Map keys match the JSON key names, except the entity, stored under "entity",
 * and user_status, which is read from the nested info object rather than the top level.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.FuwuZhiweiEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务-职位-详情 网络数据解析类
 */
public class FuwuPositionDetailParser implements ResponseParser {

    @Override
    public RhdResult parse(String response) {
        RhdResult result = null;
        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches the JSON parser.
        if (!TextUtils.isEmpty(response)) {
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

                    // Only keys present in the response get an entry, so callers must expect
                    // missing keys; a present key with a JSON null value is stored as null.
                    Map<String, Object> otherDatas = new HashMap<>();
                    if (jsonObj.containsKey("uid")) {
                        String uid = jsonObj.getString("uid");
                        otherDatas.put("uid", uid);
                    }
                    if (jsonObj.containsKey("real_name")) {
                        String realname = jsonObj.getString("real_name");
                        otherDatas.put("real_name", realname);
                    }
                    if (jsonObj.containsKey("img_name")) {
                        String imgName = jsonObj.getString("img_name");
                        otherDatas.put("img_name", imgName);
                    }
                    if (jsonObj.containsKey("husername")) {
                        String husername = jsonObj.getString("husername");
                        otherDatas.put("husername", husername);
                    }
                    if (jsonObj.containsKey("position")) {
                        String position = jsonObj.getString("position");
                        otherDatas.put("position", position);
                    }
                    if (jsonObj.containsKey("allow_send_msg")) {
                        String allow_send_msg = jsonObj.getString("allow_send_msg");
                        otherDatas.put("allow_send_msg", allow_send_msg);
                    }
                    if (jsonObj.containsKey("workid")) {
                        String workid = jsonObj.getString("workid");
                        otherDatas.put("workid", workid);
                    }
                    if (jsonObj.containsKey("info")) {
                        JSONObject jsonInfo = jsonObj.getJSONObject("info");
                        // user_status is taken from inside info here, not from the top level.
                        if (jsonInfo.containsKey("user_status")) {
                            String user_status = jsonInfo.getString("user_status");
                            otherDatas.put("user_status", user_status);
                        }
                    }
                    if (jsonObj.containsKey("relation")) {
                        // relation and is_send are kept as Integer, possibly null, while the other
                        // values are stored as strings; getString turns a numeric value such as 3
                        // into "3".
                        Integer relation = jsonObj.getInteger("relation");
                        otherDatas.put("relation", relation);
                    }
                    if (jsonObj.containsKey("resumenum")) {
                        String resumenum = jsonObj.getString("resumenum");
                        otherDatas.put("resumenum", resumenum);
                    }
                    if (jsonObj.containsKey("is_send")) {
                        Integer is_send = jsonObj.getInteger("is_send");
                        otherDatas.put("is_send", is_send);
                    }

                    // The full top-level object is mapped again, so the entity sees the same
                    // fields copied above; it is added to the map only when mapping returns
                    // non-null.
                    FuwuZhiweiEntity entity = JsonUtils.parseObject(jsonObj.toString(), FuwuZhiweiEntity.class);
                    if (entity != null) {
                        otherDatas.put("entity", entity);
                    }

                    result = new RhdResult();
                    result.setStatusCode(statusCode);
                    result.setMsg(msg);
                    result.setOtherFields(otherDatas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            result = null;
        }

        return result;
    }

}
