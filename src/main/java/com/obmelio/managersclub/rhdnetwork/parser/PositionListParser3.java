package com.obmelio.managersclub.rhdnetwork.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.FuwuZhiweiEntity;
import com.obmelio.managersclub.rhdbeans.PositionListEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.List;

public class PositionListParser3 implements ResponseParser{

	@Override
	public RhdResult parse(String content) {
	  // Null is returned only for empty content or when no JSON object is parsed; otherwise a
	  // result always comes back.
	  RhdResult hrresult = null;
		if(TextUtils.isEmpty(content))
			return hrresult;
		
		try {
			 JSONObject object = JsonUtils.parseJsonObject(content);
			 if(object == null) return hrresult;
		
		// -1 and null stay when the response lacks these keys.
		int statusCode = -1;
		String msg = null;
		
		if(object.containsKey("statusCode"))
			statusCode = object.getIntValue("statusCode");
		if(object.containsKey("msg"))
			msg = object.getString("msg");
		
		 PositionListEntity position = null;
		 if(object.containsKey("positionList")) {
			 // The inner try keeps status and message when the list fails; a missing or null array
			 // throws here and leaves the result object null.
			 try {
				 JSONArray jsonPost = object.getJSONArray("positionList");
				 List<FuwuZhiweiEntity> positions = 
						 JsonUtils.parseList(jsonPost.toString(), FuwuZhiweiEntity.class);
				 if(positions != null) {
					 position = new PositionListEntity();
					 position.setList(positions);
				 }	
			 } catch(Exception e) {
				 e.printStackTrace();
			 }
		 }
		 hrresult = new RhdResult();
		 hrresult.setStatusCode(statusCode);
		 hrresult.setMsg(msg);
		 hrresult.setResultObj(position);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return hrresult;
	}

}
