/*
 * Reduces a JSON reply to its status code and message in an RhdResult, with -1 for a missing code
 * and null for a missing message. Null is returned when no JSON object is produced or a step
 * throws.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.utils.JsonUtils;

public class StatusOnlyParser implements ResponseParser {

	@Override
	public RhdResult parse(String paramString) {
		RhdResult result = null;
		try{
			JSONObject jObject = JsonUtils.parseJsonObject(paramString);
			if(jObject!=null){
				int statusCode = -1;
				if(jObject.containsKey("statusCode"))
					statusCode = jObject.getIntValue("statusCode");
				String msg = null;
				if(jObject.containsKey("msg"))
					msg = jObject.getString("msg");
				
				result = new RhdResult();
				result.setStatusCode(statusCode);
				result.setMsg(msg);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}

}
