package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.OtherResumeListEntity;
import com.obmelio.managersclub.rhdbeans.OtherMyResumeEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.List;

/**
 * 收到的简历列表 网络数据解析类
 */
public class OtherResumeResultParser implements ResponseParser {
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
                List<OtherMyResumeEntity> list = null;
                // A missing or unreadable "info" leaves the list null inside the wrapper.
                try {
                    if (jsonObj.containsKey("info")) {
                        list = JsonUtils.parseList(jsonObj.getJSONArray("info").toString(), OtherMyResumeEntity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                OtherResumeListEntity entity = new OtherResumeListEntity();
                entity.setInfo(list);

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
