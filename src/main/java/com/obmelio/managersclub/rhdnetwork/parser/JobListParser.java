package com.obmelio.managersclub.rhdnetwork.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.FuwuZhiweiEntity;
import com.obmelio.managersclub.rhdbeans.PositionListEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.List;

/**
 * 职位列表解析
 */
public class JobListParser implements ResponseParser {

	/**
	 * Returns null for empty or non-object input. The positions are read from "list", and the
	 * result object stays null when it is absent or unreadable.
	 */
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

			// -1 when statusCode is absent.
			int status_code = -1;
			if (json_object.containsKey("statusCode")) {
				status_code = json_object.getIntValue("statusCode");
			}

			String msg = null;
			if (json_object.containsKey("msg")) {
				msg = json_object.getString("msg");
			}

			PositionListEntity position_entity = null;
			if (json_object.containsKey("list")) {
				// Errors here are caught locally, so status and msg are still returned.
				try {
					JSONArray json_array = json_object.getJSONArray("list");
					List<FuwuZhiweiEntity> list_position = JsonUtils
							.parseList(json_array.toString(),
									FuwuZhiweiEntity.class);
					if (null != list_position) {
						position_entity = new PositionListEntity();
						position_entity.setList(list_position);
					}
				} catch (Exception ee) {
					ee.printStackTrace();
				}
			}

			rstResult = new RhdResult();
			rstResult.setStatusCode(status_code);
			rstResult.setMsg(msg);
			rstResult.setResultObj(position_entity);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return rstResult;
	}

}
