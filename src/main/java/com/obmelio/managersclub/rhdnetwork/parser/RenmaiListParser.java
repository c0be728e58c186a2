/*
 * Parses a list response into an RhdResult whose resultObj is an RhdRenmaiListEntity wrapping the
 * list items. Returns null only when JsonUtils.parseJsonObject yields null or an exception escapes
 * the outer block.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.RhdRenmaiEntity;
import com.obmelio.managersclub.rhdbeans.RhdRenmaiListEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.List;

/**
 * 人脉Tab-列表 网络数据解析类
 */
public class RenmaiListParser implements ResponseParser {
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

                List<RhdRenmaiEntity> list = null;
                // There is no containsKey check: when list is absent getJSONArray gives null and
                // toString throws, which this catch turns into a null list, so the result is still
                // built with a wrapper holding null.
                try {
                    list = JsonUtils.parseList(jsonObj.getJSONArray("list").toString(), RhdRenmaiEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                RhdRenmaiListEntity entity = new RhdRenmaiListEntity();
                entity.setRenmaiList(list);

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
