/*
 * Parses a reply whose list array holds FuwuCapitalEntity items, wraps the items in a
 * CapitalListEntity and returns it as the result object beside the status code and msg. Null or
 * empty input, or a failure outside the inner block, yields a null result.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.CapitalListEntity;
import com.obmelio.managersclub.rhdbeans.FuwuCapitalEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.List;

public class CapitalListParser implements ResponseParser {
	@Override
	public RhdResult parse(String jsonStr) {
		RhdResult result = null;
		if (!TextUtils.isEmpty(jsonStr)) {
			try{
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
					
					// info stays null when list is missing, is not an array or fails to parse. The
					// inner catch keeps such a failure from discarding the status code and msg.
					CapitalListEntity info=null;
					if(jsonObject.containsKey("list")){
						try {
							JSONArray ary=jsonObject.getJSONArray("list");
							if(ary!=null){
								List<FuwuCapitalEntity> list=JsonUtils.parseList(ary.toString(), FuwuCapitalEntity.class);
								if(list!=null){
									info=new CapitalListEntity();
									info.setList(list);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					// The result is built even when info is null, so the result object may be null
					// while the status is valid.
					result = new RhdResult();
					result.setStatusCode(statusCode);
					result.setMsg(msgStr);
					result.setResultObj(info);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}

		return result;
	}
}
