/*
 * Parses a favorites response. The array under activityList is mapped to ZixunEntity items and
 * wrapped in an RhdFavoriteEntity, which becomes the RhdResult's result object next to the status
 * code and message. Empty input, a null parsed object or an outer exception returns null.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.RhdFavoriteEntity;
import com.obmelio.managersclub.rhdbeans.ZixunEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.List;

/**
 * 收藏
 */
public class FavoriteListParser implements ResponseParser {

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

			// Remains null if activityList is absent, fails to parse or parses to null. The result
			// is still returned with the status code and message.
			RhdFavoriteEntity indent_list_entity = null;
			if (json_object.containsKey("activityList")) {
				// The nested catch confines list errors, so the status code and message already
				// read are kept.
				try {
					JSONArray json_array = json_object
							.getJSONArray("activityList");
					if (null != json_array) {
						List<ZixunEntity> list_favorites = JsonUtils
								.parseList(json_array.toString(),
										ZixunEntity.class);
						if (null != list_favorites) {
							indent_list_entity = new RhdFavoriteEntity();
							indent_list_entity.setFavoriteList(list_favorites);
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
