/*
 * Reads a position-status response into an RhdResult carrying the status code, the message and
 * three integer flags placed in its other-fields store. Returns null when
 * JsonUtils.parseJsonObject yields null or an exception escapes.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.utils.JsonUtils;

/**
 * 职位转态 网络数据解析类
 */
public class PositionStatusParser implements ResponseParser {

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

                // Boxed Integers so an absent key stays null instead of becoming 0 as getIntValue
                // would give.
                Integer positionStatus = null;
                Integer job_wantedstatus = null;
                Integer messageStatus = null;
                if (jsonObj.containsKey("positionstatus")) {
                    positionStatus = jsonObj.getInteger("positionstatus");
                }
                if (jsonObj.containsKey("job_wantedstatus")) {
                    job_wantedstatus = jsonObj.getInteger("job_wantedstatus");
                }
                if (jsonObj.containsKey("messageStatus")) {
                    messageStatus = jsonObj.getInteger("messageStatus");
                }

                result = new RhdResult();
                result.setStatusCode(statusCode);
                result.setMsg(msg);
                // The value read from positionstatus is stored under positionstate, so callers
                // must use that key. All three keys are passed even when their value is null.
                result.putOtherField("positionstate", positionStatus);
                result.putOtherField("job_wantedstatus", job_wantedstatus);
                result.putOtherField("messageStatus", messageStatus);
            } else {
                result = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
