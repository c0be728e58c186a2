/*
 * Reads only statusCode and msg from a JSON reply into an RhdResult, for calls whose reply carries
 * no other data. Parse returns null for null or empty input, when the JSON parse yields null, or
 * when an exception is thrown.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.utils.JsonUtils;

/**
 * 用于解析无其它数据的接口
 */
public class BaseResultParser implements ResponseParser {
	@Override
	public RhdResult parse(String jsonStr) {
		RhdResult result = null;
		if (!TextUtils.isEmpty(jsonStr)) {
			try {
				JSONObject jsonObject = JsonUtils.parseJsonObject(jsonStr);
				if(jsonObject!=null){
					int statusCode = -1;// 默认表明错误
					if (jsonObject.containsKey("statusCode")) {
						statusCode = jsonObject.getIntValue("statusCode");
					}
					String msgStr = null;
					if (jsonObject.containsKey("msg")) {
						msgStr = jsonObject.getString("msg");
					}
					
					result = new RhdResult();
					result.setStatusCode(statusCode);
					result.setMsg(msgStr);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}
}
