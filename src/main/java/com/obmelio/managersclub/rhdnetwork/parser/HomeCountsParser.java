/*
 * Reads four counters (positionNum, jobWantedNum, activityNum, projectNum) from a JSON reply and
 * puts them, as strings, into the extra fields of an RhdResult beside the status code and message.
 * Null comes back when no JSON object is produced or a step throws.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.utils.JsonUtils;

public class HomeCountsParser implements ResponseParser {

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
				
				// Each counter falls back to "0" only when its key is absent; a key that is
				// present with a null value gives null from getString.
				String positionNum = jObject.containsKey("positionNum")?jObject.getString("positionNum"):"0";
				String jobWantedNum = jObject.containsKey("jobWantedNum")?jObject.getString("jobWantedNum"):"0";
				String activityNum = jObject.containsKey("activityNum")?jObject.getString("activityNum"):"0";
				String projectNum = jObject.containsKey("projectNum")?jObject.getString("projectNum"):"0";
				
				result = new RhdResult();
				result.setStatusCode(statusCode);
				result.setMsg(msg);
				result.putOtherField("positionNum", positionNum);
				result.putOtherField("jobWantedNum", jobWantedNum);
				result.putOtherField("activityNum", activityNum);
				result.putOtherField("projectNum", projectNum);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}

}
