package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.RhdNoticeListEntity;
import com.obmelio.managersclub.rhdbeans.RhdNoticeEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.List;

/**
 * 通知列表（好友与群组的申请、邀请及其处理状态） 网络数据解析类
 */
public class NoticeStatusResultParser implements ResponseParser {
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
                List<RhdNoticeEntity> list = null;
                // A missing or unreadable "list" leaves the list null inside the wrapper.
                try {
                    if (jsonObj.containsKey("list")) {
                        list = JsonUtils.parseList(jsonObj.getJSONArray("list").toString(), RhdNoticeEntity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RhdNoticeListEntity entity = new RhdNoticeListEntity();
                entity.setNoticeList(list);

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
