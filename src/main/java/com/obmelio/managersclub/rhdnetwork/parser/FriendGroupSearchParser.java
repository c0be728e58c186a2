/*
 * Parses a search reply that may carry both a "friends" array and a "groups" array, and wraps them
 * in an RhdSearchGFEntity that becomes the result object of an RhdResult. Each array is read in
 * its own try block, so a bad friends list does not stop the groups from being read. Either list
 * stays null when its key is missing or its parsing throws. A failure in either block also resets
 * a value in the UserSessionManager singleton. The result is null only when the text yields no
 * JSON object or an outer step throws.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.RhdFriendEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroup;
import com.obmelio.managersclub.rhdbeans.RhdSearchGFEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.List;

public class FriendGroupSearchParser implements ResponseParser {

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
				
				List<RhdFriendEntity> searchedFriend = null;
				try{
					if(jObject.containsKey("friends")){
						JSONArray jsonArray = jObject.getJSONArray("friends");
						if(null!=jsonArray){
							searchedFriend = JsonUtils.parseList(jsonArray.toString(), RhdFriendEntity.class);
						}
					}
				}catch(Exception e){
					// A broken friends array clears the session's friends backup before the groups
					// are tried.
					UserSessionManager.getInstance().setFriendsBackup(null);
					e.printStackTrace();
				}
				
				List<RhdGroup> searchedGroup = null;
				try{
					if(jObject.containsKey("groups")){
						JSONArray jsonArray = jObject.getJSONArray("groups");
						if(null!=jsonArray){
							searchedGroup = JsonUtils.parseList(jsonArray.toString(), RhdGroup.class);
						}
					}
				}catch(Exception e){
					UserSessionManager.getInstance().setOtherGroups(null);
					e.printStackTrace();
				}
				
				RhdSearchGFEntity searchData = new RhdSearchGFEntity();
				searchData.setSearchedFriend(searchedFriend);
				searchData.setSearchedGroup(searchedGroup);
				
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
