/*
 * Parses a group search reply that holds two group arrays, "grouphotlist" and "groupfrilist", into
 * an RhdQZSearchGroupEntity set as the result object. Each array has its own try block, so if one
 * fails to parse, only that list is left null and the other is still read. A missing key also
 * leaves its list null. A failure in either block also resets a value held by the
 * UserSessionManager singleton. The RhdResult itself is null only when no JSON object is produced
 * or an outer step throws.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.RhdGroup;
import com.obmelio.managersclub.rhdbeans.RhdQZSearchGroupEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.List;

public class QzSearchGroupParser implements ResponseParser {

	@Override
	public RhdResult parse(String paramString) {
		RhdResult localRhdResult = null;
		try{
			JSONObject jObject = JsonUtils.parseJsonObject(paramString);
			if (null!=jObject) {
				int statusCode = -1;
				if(jObject.containsKey("statusCode"))
					statusCode = jObject.getIntValue("statusCode");
				String msg = null;
				if(jObject.containsKey("msg"))
					msg = jObject.getString("msg");
				
				
				List<RhdGroup> hotGroups = null;
				try{
					if(jObject.containsKey("grouphotlist")){
						JSONArray jsonArray = jObject.getJSONArray("grouphotlist");
						if(null!=jsonArray){
							hotGroups = JsonUtils.parseList(jsonArray.toString(), RhdGroup.class);
						}
					}
				}catch(Exception e){
					UserSessionManager.getInstance().setFriendsBackup(null);
					e.printStackTrace();
				}
				
				List<RhdGroup> friendGroups = null;
				try{
					if(jObject.containsKey("groupfrilist")){
						JSONArray jsonArray = jObject.getJSONArray("groupfrilist");
						if(null!=jsonArray){
							friendGroups = JsonUtils.parseList(jsonArray.toString(), RhdGroup.class);
						}
					}
				}catch(Exception e){
					UserSessionManager.getInstance().setOtherGroups(null);
					e.printStackTrace();
				}
				
				// The entity is built even when both lists are null.
				RhdQZSearchGroupEntity searchData = new RhdQZSearchGroupEntity();
				searchData.setGrouphotlist(hotGroups);
				searchData.setGroupfrilist(friendGroups);
				
				localRhdResult = new RhdResult();
				localRhdResult.setStatusCode(statusCode);
				localRhdResult.setMsg(msg);
				localRhdResult.setResultObj(searchData);
				
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return localRhdResult;
	}

}
