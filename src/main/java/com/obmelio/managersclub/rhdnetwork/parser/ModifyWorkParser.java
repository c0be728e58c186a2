/*
 * Parses the reply to a work-info change. statusCode and msg go onto the RhdResult, and id, workid
 * and modiyFlag, each read as a string, go into its other-fields map only when present. Null or
 * empty input, a null JSON parse or any exception gives a null result.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改工作信息
 */
public class ModifyWorkParser implements ResponseParser {
	@Override
	public RhdResult parse(String jsonStr) {
		RhdResult result = null;
		if (!TextUtils.isEmpty(jsonStr)) {
			try {
				JSONObject jsonObject = JsonUtils.parseJsonObject(jsonStr);
				if (jsonObject != null) {
					
					// Unlike in WorkFlagParser, the map is created up front, so a reply with none
					// of the three keys still yields an empty map, not null.
					Map<String, Object> map = new HashMap<String, Object>();
					
					int statusCode = -1;// 默认表明错误
					if (jsonObject.containsKey("statusCode")) {
						statusCode = jsonObject.getIntValue("statusCode");
					}
					String msgStr = null;
					if (jsonObject.containsKey("msg")) {
						msgStr = jsonObject.getString("msg");
					}

					if (jsonObject.containsKey("id")) {
						String id = jsonObject.getString("id");
						map.put("id", id);
					}
					if (jsonObject.containsKey("workid")) {
						String workid = jsonObject.getString("workid");
						map.put("workid", workid);
					}
					// The key is spelled modiyFlag in both the response and the map.
					// WorkFlagParser and EditUserInfoParser read the same spelling.
					if (jsonObject.containsKey("modiyFlag")) {
						String modiyFlag = jsonObject.getString("modiyFlag");
						map.put("modiyFlag", modiyFlag);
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
