/*
 * Reduces a reply to its status code and msg on a new RhdResult, with statusCode -1 when the key
 * is missing. It has no empty-string check of its own, and any exception or a null parse result
 * leaves parse returning null.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.utils.JsonUtils;

/**
 * 对于返回的状态码简单的进行解析
 */
public class StatusResultParser implements ResponseParser {

	@Override
	public RhdResult parse(String jsonStr) {
		RhdResult result = null;
		try {
			  JSONObject jsonObject = JsonUtils.parseJsonObject(jsonStr);
			  if(jsonObject!=null){
				  
				  int statusCode=-1;//默认表明错误
	              if(jsonObject.containsKey("statusCode")){
	            	  statusCode=jsonObject.getIntValue("statusCode");
	              }
	              String msg=null;
	              if(jsonObject.containsKey("msg")){
	            	  msg=jsonObject.getString("msg");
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
