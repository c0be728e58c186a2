/*
 * Turns a JSON response string into an RhdResult holding the statusCode and msg fields and, when a
 * "userList" array is present, a list entity of seek-resume entities. Null comes back when the
 * content yields no JSON object or when an exception escapes the outer try.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.RhdJobWantedSeekResumeEntity;
import com.obmelio.managersclub.rhdbeans.RhdJobWantedSeekResumeListEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.List;

public class JobWantedSeekResumeParser implements ResponseParser {

	@Override
	public RhdResult parse(String content) {
		RhdResult hrresult = null;
		try {
			JSONObject object = JsonUtils.parseJsonObject(content);
			if (object == null)
				return hrresult;
	         // -1 stays when the response has no statusCode key, and msg stays null without a msg
	         // key.
	         int statusCode = -1;
		    String msg = null;
	
		     if (object.containsKey("statusCode"))
				statusCode = object.getIntValue("statusCode");
			if (object.containsKey("msg"))
				msg = object.getString("msg");
			RhdJobWantedSeekResumeListEntity dataObj = null;
			if (object.containsKey("userList")) {
				try {
					JSONArray items = object.getJSONArray("userList");
					if (items != null) {
						List<RhdJobWantedSeekResumeEntity> list = JsonUtils
								.parseList(items.toString(),
										RhdJobWantedSeekResumeEntity.class);
						dataObj = new RhdJobWantedSeekResumeListEntity();
						dataObj.setJobWantedResumeList(list);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			hrresult = new RhdResult();
			hrresult.setStatusCode(statusCode);
			hrresult.setMsg(msg);
			hrresult.setResultObj(dataObj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hrresult;
	}

}
