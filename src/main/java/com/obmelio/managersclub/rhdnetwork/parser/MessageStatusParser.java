/*
 * Reads only the status code and message of a JSON reply into an RhdResult, or returns null when
 * no JSON object is produced or a step throws.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.utils.JsonUtils;

public class MessageStatusParser implements ResponseParser {

	@Override
	public RhdResult parse(String paramString) {
		RhdResult result = null;
		try{
			JSONObject jObject = JsonUtils.parseJsonObject(paramString);
			if(jObject!=null){
				int statusCode = -1;
				if(jObject.containsKey("statusCode"))
					statusCode = jObject.getIntValue("statusCode");
				// Unlike the other parsers here, msg defaults to an empty string rather than null
				// when the key is absent.
				String msg = "";
				if(jObject.containsKey("msg"))
					msg = jObject.getString("msg");
				result = new RhdResult();
				result.setMsg(msg);
				result.setStatusCode(statusCode);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
}
