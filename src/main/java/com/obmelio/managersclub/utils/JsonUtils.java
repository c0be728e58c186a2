/*
 * Wraps fastjson parsing and serialisation, catching exceptions so that a failure returns null
 * instead of propagating.
 */
package com.obmelio.managersclub.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Utils for handle json object
 * 
 */
public class JsonUtils {
	
	public static JSONObject parseJsonObject(String hyperStr) {
		JSONObject jsonObj = null;
		try {
			jsonObj = JSON.parseObject(hyperStr);
		} catch (Exception e) {
			// The failure is only logged as a warning, so callers must check for null.
			Log.w("jjb", "parse string 2 json object failed");
		}
		return jsonObj;
	}

	@SuppressWarnings("unchecked")
	public static <T> T parseObject(String hyperStr, Class<T> cls) {
		T result = null;
		try {
			result = (T) JSON.parseObject(hyperStr, cls);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}


	public static String toJsonString(Object object) {
		String json = null;
		try {
			json = JSON.toJSONString(object);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}


	public static <T> List<T> parseList(String jsonString,Class<T> cls){
		List<T> result = new ArrayList<T>();
		try {
			// On an exception this keeps the empty list it started with; otherwise it returns
			// whatever parseArray gives.
			result=JSON.parseArray(jsonString, cls);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
