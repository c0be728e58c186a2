package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.RhdNoFriendListEntity;
import com.obmelio.managersclub.rhdbeans.RhdNoFriendEntity;
import com.obmelio.managersclub.utils.JsonUtils;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录中尚未成为好友的联系人列表 网络数据解析类
 */
public class NoFriendResultParser implements ResponseParser {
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
                List<Serializable> list = null;
                // A missing or unreadable "list" leaves the list null inside the wrapper.
                try {
                    if (jsonObj.containsKey("list")) {
                        list = new ArrayList<Serializable>(JsonUtils.parseList(jsonObj.getJSONArray("list").toString(), RhdNoFriendEntity.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RhdNoFriendListEntity entity = new RhdNoFriendListEntity();
                entity.setFriendList(list);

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
