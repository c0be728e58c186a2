/*
 * Turns a JSON reply with a "positionList" array into an RhdResult whose result object is a
 * PositionListEntity of FuwuZhiweiEntity items. TextUtils.isEmpty rejects empty or null input up
 * front, which gives null without calling JsonUtils.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.FuwuZhiweiEntity;
import com.obmelio.managersclub.rhdbeans.PositionListEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.List;

public class PositionListParser implements ResponseParser {

	@Override
	public RhdResult parse(String paramString) {
		RhdResult result = null;
		if (!TextUtils.isEmpty(paramString)) {
			try {
				JSONObject jObject = JsonUtils.parseJsonObject(paramString);
				if (jObject != null) {
					int statusCode = -1;
					if (jObject.containsKey("statusCode"))
						statusCode = jObject.getIntValue("statusCode");
					String msg = null;
					if (jObject.containsKey("msg"))
						msg = jObject.getString("msg");

					// data stays null if the key is missing, if parseList returns null, or if the
					// list parse throws. That exception is caught here, so the status and message
					// still reach the result.
					PositionListEntity data = null;
					if (jObject.containsKey("positionList")) {
						try {
							JSONArray jsonArray = jObject.getJSONArray("positionList");
							List<FuwuZhiweiEntity> list = JsonUtils.parseList(jsonArray.toString(),
									FuwuZhiweiEntity.class);
							if (null != list) {
								data = new PositionListEntity();
								data.setList(list);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					result = new RhdResult();
					result.setStatusCode(statusCode);
					result.setMsg(msg);
					result.setResultObj(data);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

}
