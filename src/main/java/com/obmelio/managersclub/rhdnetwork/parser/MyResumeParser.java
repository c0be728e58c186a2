/*
 * Parses a my-resume response into an RhdResult whose resultObj is a MyResumeEntity read from the
 * resume string and whose otherFields map holds selected top-level values, including a friend
 * list. The resume value is JSON text held in a string, so one layer of backslash escapes is
 * stripped before it is mapped. After all top-level values are read, several of them fill gaps in
 * the resume's user info, so that block must stay after the reads it draws from. Status and
 * message are handled as in the other parsers, with -1 for a missing statusCode.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.MyResumeEntity;
import com.obmelio.managersclub.rhdbeans.MyResumeFriendEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的简历 网络数据解析类
 */
public class MyResumeParser implements ResponseParser {
    /**
     * Returns null for empty input, a non-object response, or any exception.
     */
    @Override
    public RhdResult parse(String response) {
        RhdResult result = null;
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObj = JsonUtils.parseJsonObject(response);
                if (jsonObj != null) {
                    // The map is created before anything is read so each present top-level key can
                    // be added as it is met; absent keys get no entry.
                    Map<String, Object> otherDatas = new HashMap<>();

                    int statusCode = -1;
                    if (jsonObj.containsKey("statusCode")) {
                        statusCode = jsonObj.getIntValue("statusCode");
                    }

                    String msg = null;
                    if (jsonObj.containsKey("msg")) {
                        msg = jsonObj.getString("msg");
                    }

                    // Stays null when the response has no resume key; the result is still built,
                    // with a null resultObj and no user-info filling.
                    MyResumeEntity resume = null;
                    if (jsonObj.containsKey("resume")) {
                        // The value is taken as text and mapped after unescaping rather than read
                        // with getJSONObject; in the pattern a backslash followed by a line break
                        // is left as it is, because . does not match line terminators.
                        String myResume = jsonObj.getString("resume");
                        // One level of escaping is removed before mapping, so {\"a\":1} becomes {"a":1}
                        // and the escapes inside field values stay: \\\" becomes \".
                        resume = JsonUtils.parseObject(myResume.replaceAll("\\\\(.)", "$1"), MyResumeEntity.class);
                    }
                    if (jsonObj.containsKey("id")) {
                        String id = jsonObj.getString("id");
                        otherDatas.put("id", id);
                    }
                    if (jsonObj.containsKey("uid")) {
                        String uid = jsonObj.getString("uid");
                        otherDatas.put("uid", uid);
                    }
                    if (jsonObj.containsKey("payment")) {
                        String payment = jsonObj.getString("payment");
                        otherDatas.put("payment", payment);
                    }
                    // These values are held in locals, not only in the map, because the user-info
                    // filling below copies them into the resume.
                    String now_province = null;//所在省份
                    if (jsonObj.containsKey("now_province")) {
                        now_province = jsonObj.getString("now_province");
                        otherDatas.put("now_province", now_province);
                    }
                    String now_city = null;//所在城市
                    if (jsonObj.containsKey("now_city")) {
                        now_city = jsonObj.getString("now_city");
                        otherDatas.put("now_city", now_city);
                    }
                    if (jsonObj.containsKey("create_time")) {
                        String create_time = jsonObj.getString("create_time");
                        otherDatas.put("create_time", create_time);
                    }
                    String img_name = null;
                    if (jsonObj.containsKey("img_name")) {
                        img_name = jsonObj.getString("img_name");
                        otherDatas.put("img_name", img_name);
                    }
                    String husername = null;
                    if (jsonObj.containsKey("husername")) {
                        husername = jsonObj.getString("husername");
                        otherDatas.put("husername", husername);
                    }
                    if (jsonObj.containsKey("friendList")) {
                        JSONArray arrayFriend = jsonObj.getJSONArray("friendList");
                        // The array is serialized back to text and mapped to MyResumeFriendEntity
                        // items; the list goes into the map under friendList, not into the resume.
                        List<MyResumeFriendEntity> friendList = JsonUtils.parseList(arrayFriend.toString(), MyResumeFriendEntity.class);
                        otherDatas.put("friendList", friendList);
                    }
                    // real_name, position and company only go into the map; they are not used for
                    // the user-info filling.
                    if (jsonObj.containsKey("real_name")) {
                        String realName = jsonObj.getString("real_name");
                        otherDatas.put("real_name", realName);
                    }
                    String orfriend = null;
                    if (jsonObj.containsKey("orfriend")) {
                        orfriend = jsonObj.getString("orfriend");
                        otherDatas.put("orfriend", orfriend);
                    }
                    if (jsonObj.containsKey("position")) {
                        String position = jsonObj.getString("position");
                        otherDatas.put("position", position);
                    }
                    String user_status = null;
                    if (jsonObj.containsKey("user_status")) {
                        user_status = jsonObj.getString("user_status");
                        otherDatas.put("user_status", user_status);
                    }
                    if (jsonObj.containsKey("company")) {
                        String company = jsonObj.getString("company");
                        otherDatas.put("company", company);
                    }

                    // Top-level values fill only the user info fields that the nested resume left
                    // empty or null; non-empty nested values win. They are skipped when the resume
                    // or its user info is missing.
                    if (resume != null && resume.getUserinfo() != null) {
                        // Example: a resume user_status of "" and a top-level user_status of "1"
                        // ends as "1"; a resume value of "2" stays "2". If the top-level key is
                        // absent its local is null, so an empty resume value becomes null.
                        if (TextUtils.isEmpty(resume.getUserinfo().getUser_status())) {
                            resume.getUserinfo().setUser_status(user_status);
                        }

                        if (TextUtils.isEmpty(resume.getUserinfo().getOrfriend())) {
                            resume.getUserinfo().setOrfriend(orfriend);
                        }
                        if (TextUtils.isEmpty(resume.getUserinfo().getHusername())) {
                            resume.getUserinfo().setHusername(husername);
                        }
                        if (TextUtils.isEmpty(resume.getUserinfo().getNow_province())) {
                            resume.getUserinfo().setNow_province(now_province);
                        }
                        if (TextUtils.isEmpty(resume.getUserinfo().getNow_city())) {
                            resume.getUserinfo().setNow_city(now_city);
                        }
                        // img_name, now_city and now_province follow the same rule; the top-level
                        // copies stay in otherFields whatever happens here.
                        if (TextUtils.isEmpty(resume.getUserinfo().getImg_name())) {
                            resume.getUserinfo().setImg_name(img_name);
                        }
                    }

                    // Both otherFields and resultObj are set, so callers can read the mapped
                    // resume and the raw top-level values from one result.
                    result = new RhdResult();
                    result.setStatusCode(statusCode);
                    result.setMsg(msg);
                    result.setOtherFields(otherDatas);
                    result.setResultObj(resume);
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
