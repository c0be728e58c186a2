/*
 * Maps an entire JSON reply onto a ZixunEntity, which is set as the result object with the status
 * code and message. Empty input, a reply that yields no JSON object, or a thrown exception all
 * give null.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.ZixunEntity;
import com.obmelio.managersclub.utils.JsonUtils;

public class ZixunParser implements ResponseParser {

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
					
					ZixunEntity data = null;
					// The whole object is re-serialized and bound rather than one sub-key, so
					// every top-level key of the reply is offered to ZixunEntity.
					data = JsonUtils.parseObject(jObject.toString(), ZixunEntity.class);
					
					result = new RhdResult();
					result.setStatusCode(statusCode);
					result.setResultObj(data);
					result.setMsg(msg);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return result;
	}
}
