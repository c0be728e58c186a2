/*
 * Reads a reply's statusCode, msg and a single squareInfo object into an RhdResult whose result
 * object is an RhdPiazzaEntity. A missing or null squareInfo leaves that object null, and a
 * missing statusCode stays -1.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaEntity;
import com.obmelio.managersclub.utils.JsonUtils;

/**
 * 获取广场信息
 */
public class SquareInfoParser implements ResponseParser {

	@Override
	public RhdResult parse(String json) {
		RhdResult rhdResult = null;
		try {
			JSONObject jsonObject = JsonUtils.parseJsonObject(json);
			if (jsonObject != null) {
				int statusCode = -1;
				String msg = null;

				if (jsonObject.containsKey("statusCode")) {
					statusCode = jsonObject.getIntValue("statusCode");
				}
				if (jsonObject.containsKey("msg")) {
					msg = jsonObject.getString("msg");
				}

				RhdPiazzaEntity rhdPiazzaEntity = null;

				if (jsonObject.containsKey("squareInfo")) {
					JSONObject jsonSquare = jsonObject
							.getJSONObject("squareInfo");
					if (jsonSquare != null) {
						rhdPiazzaEntity = JsonUtils.parseObject(
								jsonSquare.toString(), RhdPiazzaEntity.class);
					}
				}

				rhdResult = new RhdResult();
				rhdResult.setStatusCode(statusCode);
				rhdResult.setMsg(msg);
				rhdResult.setResultObj(rhdPiazzaEntity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rhdResult;
	}

}
