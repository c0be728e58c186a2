/*
 * Reads a talent reply into an RhdResult. A "jobWantedList" array becomes RhdTalentEntity items
 * inside an RhdTalentListEntity result object, and "pubposition" is kept as an Integer extra
 * field. Because the list has its own try block, a bad array does not discard the status, message
 * and pubposition. Null is returned only when no JSON object is produced or an outer step throws.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.RhdTalentEntity;
import com.obmelio.managersclub.rhdbeans.RhdTalentListEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.List;

public class TalentListParser implements ResponseParser {

	@Override
	public RhdResult parse(String paramString) {
		RhdResult result = null;
		try{
			JSONObject jObject = JsonUtils.parseJsonObject(paramString);
			if(jObject!=null){
				int statusCode = -1;
				if(jObject.containsKey("statusCode"))
					statusCode = jObject.getIntValue("statusCode");
				String msg = null;
				if(jObject.containsKey("msg"))
					msg = jObject.getString("msg");
				
				// Defaults to 0 when the key is absent; a key that is present with a null value
				// makes getInteger return null.
				Integer pubposition = 0;
				if(jObject.containsKey("pubposition"))
					pubposition = jObject.getInteger("pubposition");
				
				List<RhdTalentEntity> talentList = null;
				if(jObject.containsKey("jobWantedList")){
					try{
						JSONArray jsonArray = jObject.getJSONArray("jobWantedList");
						if(null!=jsonArray){
							talentList = JsonUtils.parseList(jsonArray.toString(), RhdTalentEntity.class);
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				// Created even when talentList stays null.
				RhdTalentListEntity data = new RhdTalentListEntity();
				data.setTalentList(talentList);
				
				result = new RhdResult();
				result.setStatusCode(statusCode);
				result.setMsg(msg);
				result.putOtherField("pubposition", pubposition);
				result.setResultObj(data);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}

}
