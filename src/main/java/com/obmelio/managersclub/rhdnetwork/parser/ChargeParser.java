/*
 * Reads statusCode and msg from a recharge reply and passes the charge string through
 * AesCrypto.decrypt, returning the decrypted text as the result object. There is no empty-input
 * check here, so null or empty input is left to JsonUtils.parseJsonObject.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.utils.AesCrypto;
import com.obmelio.managersclub.utils.JsonUtils;

/**
 * 充值
 */
public class ChargeParser implements ResponseParser {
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
				String msgStr = null;
				if (jsonObject.containsKey("msg")) {
					msgStr = jsonObject.getString("msg");
				}
				
				
				String charge=null;
				if(jsonObject.containsKey("charge")){
					charge=jsonObject.getString("charge");
					// Decryption runs only when charge is present and non-null. An exception from
					// decrypt reaches the outer catch, so parse then returns null.
					if(charge!=null){
						charge=AesCrypto.decrypt(charge);
					}
				}
				
				result = new RhdResult();
				result.setStatusCode(statusCode);
				result.setMsg(msgStr);
				result.setResultObj(charge);
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
