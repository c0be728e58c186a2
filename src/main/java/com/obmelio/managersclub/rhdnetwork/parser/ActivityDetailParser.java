/*
 * Turns a server response string into an RhdResult carrying the status code, the message and the
 * whole response mapped onto a FuwuHuodongEntity. Empty input, a null from
 * JsonUtils.parseJsonObject or any exception inside the try returns null instead of a result, so
 * callers must check for null.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.FuwuHuodongEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 化活动详情解析
 */
public class ActivityDetailParser implements ResponseParser {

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

			// Stays -1 when the response has no statusCode key.
			int status_code = -1;
			if (json_object.containsKey("statusCode")) {
				status_code = json_object.getIntValue("statusCode");
			}

			String msg = null;
			if (json_object.containsKey("msg")) {
				msg = json_object.getString("msg");
			}

			Map<String, Object> other_fields = new HashMap<String, Object>();

			// The entity is mapped from the root object, not from a nested key. It is stored under
			// "entity" in the other-fields map only when the mapping is non-null.
			FuwuHuodongEntity activity_detail_entity = JsonUtils.parseObject(
					json_object.toString(), FuwuHuodongEntity.class);
			if (null != activity_detail_entity) {
				other_fields.put("entity", activity_detail_entity);
			}

			rstResult = new RhdResult();
			rstResult.setStatusCode(status_code);
			rstResult.setMsg(msg);
			rstResult.setOtherFields(other_fields);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return rstResult;
	}

}
