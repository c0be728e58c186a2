/*
 * Parses a survey detail response into an RhdResult whose result object is a DiaoyanEntity mapped
 * from the response root, alongside the status code and message. Empty input, a null parsed object
 * or a thrown exception gives null.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.DiaoyanEntity;
import com.obmelio.managersclub.utils.JsonUtils;

/**
 * 调研详情解析
 */
public class DiaoyanDetailParser implements ResponseParser {

	@Override
	public RhdResult parse(String json) {

		RhdResult rstResult = null;
		if (TextUtils.isEmpty(json)) {
			return rstResult;
		}

		try {
			JSONObject json_object = JsonUtils.parseJsonObject(json);
			if (null == json_object) {
				return rstResult;
			}

			int status_code = -1;
			if (json_object.containsKey("statusCode")) {
				status_code = json_object.getIntValue("statusCode");
			}

			String msg = null;
			if (json_object.containsKey("msg")) {
				msg = json_object.getString("msg");
			}

			// The whole root object is serialized again and mapped. The outcome is stored as the
			// result object even when the mapping yields null.
			DiaoyanEntity diaoyan = JsonUtils.parseObject(
					json_object.toString(), DiaoyanEntity.class);

			rstResult = new RhdResult();
			rstResult.setStatusCode(status_code);
			rstResult.setResultObj(diaoyan);
			rstResult.setMsg(msg);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return rstResult;
	}

}
