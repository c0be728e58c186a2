/*
 * Reads statusCode and msg from a reply and stores position_id, as a string, in the result's other
 * fields under the same key. A null parse or any exception gives a null result.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.utils.JsonUtils;

public class PositionIdParser implements ResponseParser {
	@Override
	public RhdResult parse(String jsonStr) {
		RhdResult result = null;
		try {
			JSONObject jsonObject = JsonUtils.parseJsonObject(jsonStr);
			if(jsonObject!=null){
				int statusCode = -1;// 默认表明错误
				if (jsonObject.containsKey("statusCode")) {
					statusCode = jsonObject.getIntValue("statusCode");
				}
				String msgStr = null;
				if (jsonObject.containsKey("msg")) {
					msgStr = jsonObject.getString("msg");
				}
				
				// putOtherField is called even when position_id is absent, passing null.
				String positionid=null;
				if(jsonObject.containsKey("position_id")){
					positionid=jsonObject.getString("position_id");
				}
				result = new RhdResult();
				result.setStatusCode(statusCode);
				result.setMsg(msgStr);
				result.putOtherField("position_id", positionid);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
