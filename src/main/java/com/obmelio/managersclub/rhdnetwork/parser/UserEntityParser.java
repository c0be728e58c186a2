/*
 * Parses a personal-profile reply into an RhdResult. Its other-fields map holds each listed
 * top-level field that is present, the user_status nested under info, and the relation as an
 * Integer. The whole reply is also mapped to a FuwuCapitalEntity and stored under the key entity.
 * Null or empty input, a null parse or any exception gives a null result.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.FuwuCapitalEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取个人资料
 */
public class UserEntityParser implements ResponseParser {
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

					// 只放入返回数据中存在的字段
					Map<String, Object> map = new HashMap<String, Object>();
					if (jsonObject.containsKey("uid")) {
						map.put("uid", jsonObject.getString("uid"));
					}

					if (jsonObject.containsKey("real_name")) {
						map.put("real_name", jsonObject.getString("real_name"));
					}
					if (jsonObject.containsKey("img_name")) {
						map.put("img_name", jsonObject.getString("img_name"));
					}

					if (jsonObject.containsKey("husername")) {
						map.put("husername", jsonObject.getString("husername"));
					}

					if (jsonObject.containsKey("position")) {
						map.put("position", jsonObject.getString("position"));
					}

					if (jsonObject.containsKey("allow_send_msg")) {
						map.put("allow_send_msg", jsonObject.getString("allow_send_msg"));
					}

					if (jsonObject.containsKey("workid")) {
						map.put("workid", jsonObject.getString("workid"));
					}
					
					if(jsonObject.containsKey("info")){
						JSONObject jsInfo=jsonObject.getJSONObject("info");
						if(jsInfo.containsKey("user_status")){
							map.put("user_status", jsInfo.getString("user_status"));
						}
					}

					if (jsonObject.containsKey("relation")) {
						// relation is stored via getInteger, so it is an Integer while the other
						// entries are Strings, and readers must cast accordingly.
						map.put("relation", jsonObject.getInteger("relation"));
					}
					
					// The whole top-level object, status fields included, is re-serialised and
					// mapped onto FuwuCapitalEntity. The entity is added only when that mapping
					// returns non-null.
					FuwuCapitalEntity entity=JsonUtils.parseObject(jsonObject.toString(), FuwuCapitalEntity.class);
					if(entity!=null){
						map.put("entity", entity);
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
