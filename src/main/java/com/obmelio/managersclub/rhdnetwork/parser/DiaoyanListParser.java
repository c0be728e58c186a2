/*
 * Parses a survey list response. The activityList array becomes a list of DiaoyanEntity wrapped in
 * an RhdDiaoyanListEntity, which is set as the RhdResult's result object together with the status
 * code and message. Empty input, a null parsed object or an outer exception returns null.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.DiaoyanEntity;
import com.obmelio.managersclub.rhdbeans.RhdDiaoyanListEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.List;

/**
 * 调研列表解析
 */
public class DiaoyanListParser implements ResponseParser {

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

			// Stays null when activityList is missing, cannot be parsed or parses to null. The
			// result is still built, so callers must null-check the result object.
			RhdDiaoyanListEntity indent_list_entity = null;
			if (json_object.containsKey("activityList")) {
				// This inner catch keeps a bad list from discarding the status code and message
				// already read.
				try {
					JSONArray json_array = json_object
							.getJSONArray("activityList");
					if (null != json_array) {
						List<DiaoyanEntity> list_diaoyans = JsonUtils
								.parseList(json_array.toString(),
										DiaoyanEntity.class);
						if (null != list_diaoyans) {
							indent_list_entity = new RhdDiaoyanListEntity();
							indent_list_entity.setActivityList(list_diaoyans);
						}
					}
				} catch (Exception ee) {
					ee.printStackTrace();
				}
			}

			rstResult = new RhdResult();
			rstResult.setStatusCode(status_code);
			rstResult.setMsg(msg);
			rstResult.setResultObj(indent_list_entity);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return rstResult;
	}

}
