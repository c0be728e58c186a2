package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.utils.JsonUtils;

/**
 * 广场新消息数 网络数据解析类: the unread comment count and the counts of new posts of each kind
 * go into the other fields as strings, and only when present.
 */
public class CommentCountResultParser implements ResponseParser {

	private static final String[] COUNT_KEYS = { "commentNum", "huzhusquareNum", "shuoshuosquareNum" };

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
				result = new RhdResult();
				result.setStatusCode(statusCode);
				result.setMsg(msg);
				for (String key : COUNT_KEYS) {
					if (jsonObj.containsKey(key)) {
						result.putOtherField(key, jsonObj.getString(key));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
