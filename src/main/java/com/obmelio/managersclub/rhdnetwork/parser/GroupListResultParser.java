package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.RhdGroupListEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroup;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.List;

/**
 * 我的群组列表 网络数据解析类
 */
public class GroupListResultParser implements ResponseParser {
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
                List<RhdGroup> list = null;
                // A missing or unreadable "list" leaves the list null inside the wrapper.
                try {
                    if (jsonObj.containsKey("list")) {
                        list = JsonUtils.parseList(jsonObj.getJSONArray("list").toString(), RhdGroup.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RhdGroupListEntity entity = new RhdGroupListEntity();
                entity.setGroupList(list);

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
