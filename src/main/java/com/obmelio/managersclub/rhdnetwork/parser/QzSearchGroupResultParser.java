/*
 * Parses a reply whose "grouplist" array becomes a list of RhdGroup inside an
 * RhdQZSearchGroupResultEntity, stored as the result object next to the status code and message. A
 * missing key or a parse failure leaves the list null but still yields an RhdResult, and a failure
 * also resets a value in the UserSessionManager singleton. Null comes back only when no JSON
 * object is produced or an outer step throws.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.RhdGroup;
import com.obmelio.managersclub.rhdbeans.RhdQZSearchGroupResultEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.List;

public class QzSearchGroupResultParser implements ResponseParser {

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
				
				
				List<RhdGroup> groups = null;
				try{
					if(jObject.containsKey("grouplist")){
						JSONArray jsonArray = jObject.getJSONArray("grouplist");
						if(null!=jsonArray){
							groups = JsonUtils.parseList(jsonArray.toString(), RhdGroup.class);
						}
					}
				}catch(Exception e){
					UserSessionManager.getInstance().setFriendsBackup(null);
					e.printStackTrace();
				}
				
				// Always created, so callers get an entity even when groups is null.
				RhdQZSearchGroupResultEntity searchData = new RhdQZSearchGroupResultEntity();
				searchData.setGroups(groups);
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
