package com.obmelio.managersclub.rhdnetwork.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 从后台获取岗位信息
 */
public class EditUserInfoParser implements ResponseParser {

	/**
	 * Returns null for an empty, unparsable or throwing response. Otherwise the map always exists
	 * and holds only those of position, company, user_status and modiyFlag that are present.
	 */
	@Override
	public RhdResult parse(String jsonStr) {
		RhdResult result = null;
		if (!TextUtils.isEmpty(jsonStr)) {
			try {
				JSONObject jsonObject = JsonUtils.parseJsonObject(jsonStr);
				if (jsonObject != null) {
					Map<String, Object> map = new HashMap<String, Object>();
					int statusCode = -1;// 默认表明错误
					if (jsonObject.containsKey("statusCode")) {
						statusCode = jsonObject.getIntValue("statusCode");
					}
					String msgStr = null;
					if (jsonObject.containsKey("msg")) {
						msgStr = jsonObject.getString("msg");
					}

					if (jsonObject.containsKey("position")) {
						String position = jsonObject
								.getString("position");
						map.put("position", position);
					}
					
					if (jsonObject.containsKey("company")) {
						String position = jsonObject
								.getString("company");
						map.put("company", position);
					}
					
					// user_status is read from the top level here, whereas UserInfoParser and
					// UserEntityParser read it from the nested info object.
					if (jsonObject.containsKey("user_status")) {
						String position = jsonObject
								.getString("user_status");
						map.put("user_status", position);
					}
					
					if (jsonObject.containsKey("modiyFlag")) {
						String position = jsonObject
								.getString("modiyFlag");
						map.put("modiyFlag", position);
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
