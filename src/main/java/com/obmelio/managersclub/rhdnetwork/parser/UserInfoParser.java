/*
 * Parses a user-info reply into an RhdResult whose other-fields map holds only the listed fields
 * that appear in the response. These are uid, names, image, position, messaging permission, workid
 * and resumenum, plus the user_status nested in info, and relation and is_send as Integers. Null
 * or empty input, a null JSON parse or any exception gives a null result.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 解析用户信息
 */
public class UserInfoParser implements ResponseParser {
	@Override
	public RhdResult parse(String jsonStr) {
		RhdResult result = null;
		if (!TextUtils.isEmpty(jsonStr)) {
			try {
				JSONObject jsonObject = JsonUtils.parseJsonObject(jsonStr);
				if (jsonObject != null) {
					int statusCode = -1;// 默认表明错误
					if (jsonObject.containsKey("statusCode")) {
						statusCode = jsonObject.getIntValue("statusCode");
					}
					String msgStr = null;
					if (jsonObject.containsKey("msg")) {
						msgStr = jsonObject.getString("msg");
					}

					// 只放入返回数据中存在的字段
					Map<String, Object> map = new HashMap<String, Object>();
					if (jsonObject.containsKey("uid")) {
						map.put("uid", jsonObject.getString("uid"));
					}

					if (jsonObject.containsKey("real_name")) {
						map.put("real_name", jsonObject.getString("real_name"));
					}
					if (jsonObject.containsKey("img_name")) {
						map.put("img_name", jsonObject.getString("img_name"));
					}

					if (jsonObject.containsKey("husername")) {
						map.put("husername", jsonObject.getString("husername"));
					}

					if (jsonObject.containsKey("position")) {
						map.put("position", jsonObject.getString("position"));
					}

					if (jsonObject.containsKey("allow_send_msg")) {
						map.put("allow_send_msg", jsonObject.getString("allow_send_msg"));
					}

					if (jsonObject.containsKey("workid")) {
						map.put("workid", jsonObject.getString("workid"));
					}
					
					// user_status is read from inside the info object, not from the top level. For
					// a reply like {"info":{"user_status":"1"}}, the map gets user_status mapped
					// to the string 1.
					if(jsonObject.containsKey("info")){
						JSONObject jsInfo=jsonObject.getJSONObject("info");
						if(jsInfo.containsKey("user_status")){
							map.put("user_status", jsInfo.getString("user_status"));
						}
					}

					if (jsonObject.containsKey("relation")) {
						map.put("relation", jsonObject.getInteger("relation"));
					}
					if(jsonObject.containsKey("resumenum")){
						map.put("resumenum", jsonObject.getString("resumenum"));
					}
					// relation and is_send are read with getInteger, so they are stored as Integer
					// values while every other entry is a String.
					if(jsonObject.containsKey("is_send")){
						map.put("is_send", jsonObject.getInteger("is_send"));
					}
					
					result = new RhdResult();
					result.setStatusCode(statusCode);
					result.setMsg(msgStr);
					result.setOtherFields(map);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}
}
