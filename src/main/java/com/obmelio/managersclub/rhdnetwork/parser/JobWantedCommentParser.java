/*
 * Turns a JSON response string into an RhdResult holding the statusCode and msg fields and, when a
 * "jobWantedComment" array is present, a list entity of comment entities. Null comes back when the
 * content yields no JSON object or when an exception escapes the outer try.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.RhdJobWantedCommentEntity;
import com.obmelio.managersclub.rhdbeans.RhdJobWantedCommentListEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.List;

public class JobWantedCommentParser implements ResponseParser {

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
	
			RhdJobWantedCommentListEntity dataObj = null;
	
			if (object.containsKey("jobWantedComment")) {
				try {
					JSONArray items = object.getJSONArray("jobWantedComment");
					if (items != null) {
						List<RhdJobWantedCommentEntity> list = JsonUtils
								.parseList(items.toString(),
										RhdJobWantedCommentEntity.class);
						dataObj = new RhdJobWantedCommentListEntity();
						dataObj.setJobWantedCommentList(list);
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
