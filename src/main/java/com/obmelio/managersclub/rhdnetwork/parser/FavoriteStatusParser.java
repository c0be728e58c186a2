/*
 * Reads a follow-status reply. statusCode and msg go onto the RhdResult, and the isorfavorite
 * value, read as a string, goes into the other-fields map under the same key.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 判断是否已关注
 */
public class FavoriteStatusParser implements ResponseParser {
	@Override
	public RhdResult parse(String jsonStr) {
		RhdResult result = null;
		if (!TextUtils.isEmpty(jsonStr)) {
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
					
					// The map is created only when isorfavorite is present, so without it the
					// result's other fields are set to null rather than to an empty map.
					Map<String,Object> map=null;
					if(jsonObject.containsKey("isorfavorite")){
						map=new HashMap<String,Object>();
						String isorfavorite=jsonObject.getString("isorfavorite");
						map.put("isorfavorite", isorfavorite);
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
