/*
 * Reads statusCode and msg from a reply whose payload may vary and returns them in an RhdResult,
 * or null on a null parse or exception.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.utils.JsonUtils;

/**
 * 当接口返回值不一定的时候可以使用本类 -- 它不强制要求有数据，只需有状态码即可
 */
public class EmptyMsgResultParser implements ResponseParser{

	@Override
	public RhdResult parse(String jsonStr) {
		RhdResult result=null;
		try {
			
			JSONObject contentJ=JsonUtils.parseJsonObject(jsonStr);
			if(contentJ!=null){
				int statusCode=-1;
				if(contentJ.containsKey("statusCode")){
					statusCode=contentJ.getIntValue("statusCode");
				}
				
				// msg defaults to the empty string here, not null, so a reply without msg gives an
				// empty message; statusCode still defaults to -1.
				String msg="";
				if(contentJ.containsKey("msg")){
					msg=contentJ.getString("msg");
				}
				
				result = new RhdResult();
				result.setStatusCode(statusCode);
				result.setMsg(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return result;
	}

}
