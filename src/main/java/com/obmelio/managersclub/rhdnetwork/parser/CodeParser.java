/*
 * Reads a JSON response into an RhdResult that holds the status code, the message and a "code"
 * string as an extra field. The method returns null when JsonUtils yields no object or when any
 * step throws, because the catch only prints the stack trace.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.utils.JsonUtils;

public class CodeParser implements ResponseParser {

	@Override
	public RhdResult parse(String paramString) {
		RhdResult result = null;
		try{
			JSONObject jObject = JsonUtils.parseJsonObject(paramString);
			if(jObject!=null){
				// -1 marks a reply that has no statusCode key.
				int statusCode = -1;
				if(jObject.containsKey("statusCode"))
					statusCode = jObject.getIntValue("statusCode");
				String msg = null;
				if(jObject.containsKey("msg"))
					msg = jObject.getString("msg");
				
				String code = null;
				if(jObject.containsKey("code"))
					code = jObject.getString("code");
				
				result = new RhdResult();
				result.setStatusCode(statusCode);
				result.setMsg(msg);
				result.putOtherField("code", code);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}

}
