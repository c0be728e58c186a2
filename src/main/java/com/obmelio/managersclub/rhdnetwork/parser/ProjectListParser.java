/*
 * Parses a project-list response into an RhdResult whose resultObj is a ProjectListEntity wrapping
 * FuwuProjectEntity items from the list array. Null or empty input, a null from
 * JsonUtils.parseJsonObject, or an exception in the outer block yields null.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.FuwuProjectEntity;
import com.obmelio.managersclub.rhdbeans.ProjectListEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.List;

/**
 * 项目-列表 网络数据解析类
 */
public class ProjectListParser implements ResponseParser {

    @Override
    public RhdResult parse(String response) {
        RhdResult result = null;
        // TextUtils.isEmpty covers both null and "", so such input never reaches the JSON parser
        // and the method returns null.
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

                    // Stays null unless list is present, is a non-null array and maps to a
                    // non-null list; in all those cases the result itself is still built.
                    ProjectListEntity entity = null;
                    if (jsonObj.containsKey("list")) {
                        // The inner catch keeps a bad list from discarding the status code and
                        // message, which are already read.
                        try {
                            JSONArray array = jsonObj.getJSONArray("list");
                            if (array != null) {
                                List<FuwuProjectEntity> list =
                                        JsonUtils.parseList(array.toString(), FuwuProjectEntity.class);
                                if (list != null) {
                                    entity = new ProjectListEntity();
                                    entity.setList(list);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    result = new RhdResult();
                    result.setStatusCode(statusCode);
                    result.setMsg(msg);
                    result.setResultObj(entity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

}
