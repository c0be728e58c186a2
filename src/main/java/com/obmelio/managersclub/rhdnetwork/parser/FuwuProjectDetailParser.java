/*
 * Parses a service project-detail response into an RhdResult whose otherFields map holds selected
 * top-level values and a FuwuProjectEntity mapped from the whole object; resultObj stays unset.
 * Null or empty input, a null from JsonUtils.parseJsonObject, or an exception before the result is
 * built yields null.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.FuwuProjectEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务-项目-详情 网络数据解析类
 */
public class FuwuProjectDetailParser implements ResponseParser {

    @Override
    public RhdResult parse(String response) {
        RhdResult result = null;
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObj = JsonUtils.parseJsonObject(response);
                if (jsonObj != null) {
                    int statusCode = -1;
                    // -1 stands for a missing statusCode; a present but null value reads as 0.
                    if (jsonObj.containsKey("statusCode")) {
                        statusCode = jsonObj.getIntValue("statusCode");
                    }

                    String msg = null;
                    if (jsonObj.containsKey("msg")) {
                        msg = jsonObj.getString("msg");
                    }

                    // Entries exist only for keys present in the response, named as in the JSON;
                    // there is no workid, resumenum or is_send here, unlike the position-detail
                    // parser.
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
                    if (jsonObj.containsKey("info")) {
                        // user_status comes from the nested info object, not from the top level.
                        JSONObject jsonInfo = jsonObj.getJSONObject("info");
                        if (jsonInfo.containsKey("user_status")) {
                            String user_status = jsonInfo.getString("user_status");
                            otherDatas.put("user_status", user_status);
                        }
                    }
                    if (jsonObj.containsKey("relation")) {
                        // relation is stored as an Integer, null when the value is JSON null; the
                        // other entries are strings.
                        Integer relation = jsonObj.getInteger("relation");
                        otherDatas.put("relation", relation);
                    }

                    // The whole response object is mapped, not a nested block, so the entity's
                    // fields come from the same level as the values copied above.
                    FuwuProjectEntity entity = JsonUtils.parseObject(jsonObj.toString(), FuwuProjectEntity.class);
                    // Put without a null check, so the "entity" key is always present and may map
                    // to null; callers must check it.
                    otherDatas.put("entity", entity);

                    result = new RhdResult();
                    result.setStatusCode(statusCode);
                    result.setMsg(msg);
                    result.setOtherFields(otherDatas);
                } else {
                    result = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

}
