/*
 * Reads the status code, the message and a "pooject_id" string from a JSON reply. It returns null
 * for empty input, for a reply that yields no JSON object, or when an exception is thrown.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ProjectIdParser implements ResponseParser {

	@Override
	public RhdResult parse(String paramString) {
		RhdResult result = null;
		if(!TextUtils.isEmpty(paramString)){
			try{
				JSONObject jObject = JsonUtils.parseJsonObject(paramString);
				if(jObject!=null){
					int statusCode = -1;
					if(jObject.containsKey("statusCode"))
						statusCode = jObject.getIntValue("statusCode");
					String msg = null;
					if(jObject.containsKey("msg"))
						msg = jObject.getString("msg");
					
					// A fresh map is passed to setOtherFields and holds "pooject_id" only when the
					// reply had that key; an absent key leaves the map empty rather than mapping
					// the key to null.
					Map<String,Object> otherField = new HashMap<String, Object>();
					if(jObject.containsKey("pooject_id"))
						otherField.put("pooject_id", jObject.getString("pooject_id"));
					
					result = new RhdResult();
					result.setStatusCode(statusCode);
					result.setOtherFields(otherField);
					result.setMsg(msg);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return result;
	}

}
