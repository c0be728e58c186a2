/*
 * Extracts the status code, the message and a "picUrl" string from a JSON reply into an RhdResult;
 * null is returned when no JSON object is produced or any step throws.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.utils.JsonUtils;

public class PicUrlParser implements ResponseParser {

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
				
				// Stays null when the key is missing, and that null is still passed to
				// putOtherField.
				String picUrl = null;
				if(jObject.containsKey("picUrl"))
					picUrl = jObject.getString("picUrl");
				
				result = new RhdResult();
				result.setStatusCode(statusCode);
				result.setMsg(msg);
				result.putOtherField("picUrl", picUrl);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}

}
