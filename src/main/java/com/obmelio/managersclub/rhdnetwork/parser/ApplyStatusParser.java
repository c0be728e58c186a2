/*
 * Reads an apply-status response into an RhdResult that holds the status code and message, with
 * the raw whetherApplied and is_over values in its other-fields map. Empty input, a null parsed
 * object or an exception inside the try returns null.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 化活动和调研报名状态解析
 */
public class ApplyStatusParser implements ResponseParser {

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

			// Stays -1 when statusCode is absent.
			int status_code = -1;
			if (json_object.containsKey("statusCode")) {
				status_code = json_object.getIntValue("statusCode");
			}

			String msg = null;
			if (json_object.containsKey("msg")) {
				msg = json_object.getString("msg");
			}

			// Each flag is copied only when its key is present, so an absent key leaves no entry
			// in the map. getInteger keeps a JSON null as null rather than turning it into 0.
			Map<String, Object> other_fields = new HashMap<String, Object>();
			if (json_object.containsKey("whetherApplied")) {
				Integer applied = json_object.getInteger("whetherApplied");
				other_fields.put("whetherApplied", applied);
			}
			if (json_object.containsKey("is_over")) {
				Integer is_over = json_object.getInteger("is_over");
				other_fields.put("is_over", is_over);
			}

			rstResult = new RhdResult();
			rstResult.setOtherFields(other_fields);
			rstResult.setStatusCode(status_code);
			rstResult.setMsg(msg);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return rstResult;
	}

}
