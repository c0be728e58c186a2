/*
 * Parses a nearby-person response. The list array is mapped to RhdFindSomebodyEntity items and
 * placed in an RhdFindSomebodyListEntity, which is returned as the RhdResult's result object with
 * the status code and message. No empty-string check comes first, so the input goes straight to
 * JsonUtils.parseJsonObject. A null from it, or an outer exception, returns null.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.RhdFindSomebodyEntity;
import com.obmelio.managersclub.rhdbeans.RhdFindSomebodyListEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.List;

/**
 * 邻近推送寻人
 */
public class FindSomebodyParser implements ResponseParser {

	@Override
	public RhdResult parse(String json) {

		RhdResult rstResult = null;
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

			// Stays null if the list key is missing or the array fails to parse.
			List<RhdFindSomebodyEntity> somebody_list = null;
			if (json_object.containsKey("list")) {
				try {
					JSONArray json_array = json_object.getJSONArray("list");
					if (null != json_array) {
						somebody_list = JsonUtils.parseList(
								json_array.toString(),
								RhdFindSomebodyEntity.class);
					}
				} catch (Exception ee) {
					ee.printStackTrace();
				}
			}

			// The wrapper is created regardless, so the result object is never null on this path,
			// though its inner list may be.
			RhdFindSomebodyListEntity somebody_entity = new RhdFindSomebodyListEntity();
			somebody_entity.setSomebodyList(somebody_list);

			rstResult = new RhdResult();
			rstResult.setStatusCode(status_code);
			rstResult.setMsg(msg);
			rstResult.setResultObj(somebody_entity);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return rstResult;
	}

}
