/*
 * Turns a comment-praise response into an RhdResult holding the status code, the message and an
 * RhdPraiseEntity mapped from the commentinfo object. Returns null when JsonUtils.parseJsonObject
 * yields null or a step throws before the result is built.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.RhdPraiseEntity;
import com.obmelio.managersclub.utils.JsonUtils;

/**
 * 评论点赞 网络数据解析类
 */
public class CommentPraiseParser implements ResponseParser {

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

                // There is no inner catch here, so a commentinfo value that can't be read or
                // mapped makes the whole parse return null; an absent key only leaves the entity
                // null.
                RhdPraiseEntity entity = null;
                if (jsonObj.containsKey("commentinfo")) {
                    JSONObject pObj = jsonObj.getJSONObject("commentinfo");
                    if (pObj != null) {
                        entity = JsonUtils.parseObject(pObj.toString(), RhdPraiseEntity.class);
                    }
                }

                result = new RhdResult();
                result.setStatusCode(statusCode);
                result.setMsg(msg);
                result.setResultObj(entity);
            } else {
                result = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
