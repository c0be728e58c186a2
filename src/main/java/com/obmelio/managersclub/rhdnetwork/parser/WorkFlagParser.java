/*
 * Reads workid and modiyFlag from a reply into the result's other-fields map, beside the status
 * code and msg. Null or empty input, a null parse or any exception gives a null result.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取工作必要字段
 */
public class WorkFlagParser implements ResponseParser {
	@Override
	public RhdResult parse(String jsonStr) {
		RhdResult result = null;
		if (!TextUtils.isEmpty(jsonStr)) {
			try {
				JSONObject jsonObject = JsonUtils.parseJsonObject(jsonStr);
				if (jsonObject != null) {
					int statusCode = -1;// 默认表明错误
					if (jsonObject.containsKey("statusCode")) {
						statusCode = jsonObject.getIntValue("statusCode");
					}
					String msgStr = null;
					if (jsonObject.containsKey("msg")) {
						msgStr = jsonObject.getString("msg");
					}
					// The map is created by whichever of the two keys appears first, so a reply
					// with neither leaves other fields set to null, not an empty map. With only
					// workid 7 present, the map holds just workid mapped to the string 7.
					Map<String,Object> map=null;
					if(jsonObject.containsKey("workid")){
						if(map==null){
							map=new HashMap<String,Object>();
						}
						String workid=jsonObject.getString("workid");
						map.put("workid", workid);
					}
					
					if(jsonObject.containsKey("modiyFlag")){
						if(map==null){
							map=new HashMap<String,Object>();
						}
						// This uses the same modiyFlag key spelling as ModifyWorkParser and
						// EditUserInfoParser.
						String modiyFlag=jsonObject.getString("modiyFlag");
						map.put("modiyFlag", modiyFlag);
					}
					result = new RhdResult();
					result.setStatusCode(statusCode);
					result.setMsg(msgStr);
					result.setOtherFields(map);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}
}
