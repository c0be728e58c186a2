/*
 * Turns a JSON answer into an RhdResult with its status code and message. It also copies the
 * new-notice count and the read flag as string extras, but only when those keys exist.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.utils.JsonUtils;
import com.obmelio.managersclub.utils.SharedPrefs;

/**
 * 新通知数与简历已读状态 网络数据解析类: the new-notice count (under SharedPrefs.reservedKeyFour)
 * and "is_read" go into the other fields as strings, and only when present.
 */
public class ResumeStatusParser implements ResponseParser {

	@Override
	public RhdResult parse(String response) {
		RhdResult result = null;
		try {
			JSONObject jsonObj = JsonUtils.parseJsonObject(response);
			if (jsonObj != null) {
				// A missing "statusCode" leaves -1, which callers testing for 0 treat as a
				// failure.
				int statusCode = -1;
				if (jsonObj.containsKey("statusCode")) {
					statusCode = jsonObj.getIntValue("statusCode");
				}
				String msg = null;
				if (jsonObj.containsKey("msg")) {
					msg = jsonObj.getString("msg");
				}
				result = new RhdResult();
				result.setStatusCode(statusCode);
				result.setMsg(msg);
				if (jsonObj.containsKey(SharedPrefs.reservedKeyFour)) {
					result.putOtherField(SharedPrefs.reservedKeyFour, jsonObj.getString(SharedPrefs.reservedKeyFour));
				}
				if (jsonObj.containsKey("is_read")) {
					result.putOtherField("is_read", jsonObj.getString("is_read"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stays null when the text is not a JSON object or any step throws, so callers must check
		// it before use.
		return result;
	}
}
