/*
 * Turns a JSON reply holding two lists of ZixunEntity, one under activityListtop and one under
 * activityList, into an RhdResult. The status code and msg are copied from the top level. Each
 * list that parses to a non-null value is stored in the result's other-fields map under its own
 * key. Each list is parsed in its own try block, so a failure in one leaves the other list and the
 * status intact. Null or empty input, a null JSON parse or a failure outside those blocks makes
 * parse return null.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.ZixunEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 解析资讯活动列表（activityListtop、activityList）
 */
public class ActivityListParser implements ResponseParser {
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
					
					JSONArray ws=null;
					// The map is always set on the result, even when neither key is present, so
					// callers get an empty map rather than null.
					Map<String,Object> map=new HashMap<String,Object>();
					if(jsonObject.containsKey("activityListtop")){
						try {
							ws=jsonObject.getJSONArray("activityListtop");
							if(ws!=null){
								String activityListtop=ws.toString();
								List<ZixunEntity> list = JsonUtils.parseList(activityListtop, ZixunEntity.class);
								if (list != null)
									map.put("activityListtop", list);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					if(jsonObject.containsKey("activityList")){
						try {
							ws = jsonObject.getJSONArray("activityList");
							if(ws!=null){
								String activityList=ws.toString();
								List<ZixunEntity> list = JsonUtils.parseList(activityList, ZixunEntity.class);
								if (list != null)
									map.put("activityList", list);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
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
