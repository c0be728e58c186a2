/*
 * Parses a login reply. The status code and msg go onto an RhdResult, and the user's id and
 * username go into its other fields under the keys id and username.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.utils.JsonUtils;

/**
 * 解析登陆数据
 */
public class LoginResultParser implements ResponseParser {
	@Override
	public RhdResult parse(String jsonStr) {
		RhdResult result = null;
		try {
			JSONObject jsonObject = JsonUtils.parseJsonObject(jsonStr);
			if(jsonObject!=null){
				int statusCode = -1;// 默认表明错误
				if (jsonObject.containsKey("statusCode")) {
					statusCode = jsonObject.getIntValue("statusCode");
				}
				String msger = null;
				if (jsonObject.containsKey("msg")) {
					msger = jsonObject.getString("msg");
				}
				
				// Both putOtherField calls below run whether or not their keys were present,
				// passing null for an absent one.
				String userinfo=null;
				if(jsonObject.containsKey("id")){
					userinfo=jsonObject.getString("id");
				}
				
				String loginname=null;
				if(jsonObject.containsKey("username")){
					loginname=jsonObject.getString("username");
				}
				
				result = new RhdResult();
				result.setStatusCode(statusCode);
				result.setMsg(msger);
				result.putOtherField("id", userinfo);
				result.putOtherField("username", loginname);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

}
