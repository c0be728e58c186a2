/*
 * Maps a group-info reply, whose fields sit at the top level of the JSON beside statusCode and
 * msg, onto an RhdGroup used as the result object. Every field is read as a string, with no
 * containsKey checks, and copied through the matching setter. Any exception or a null parse gives
 * a null result.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.RhdGroup;
import com.obmelio.managersclub.utils.JsonUtils;

/**
 * 获取群信息，包括群简介
 */
public class GroupParser implements ResponseParser {
	@Override
	public RhdResult parse(String jsonStr) {
		RhdResult result = null;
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

				// fastjson's getString returns null for an absent key, so a missing field reaches
				// its setter as null instead of failing. A numeric value such as user_count 12
				// comes back as the string 12.
				String id=jsonObject.getString("id");
				String user_count=jsonObject.getString("user_count");
				String name=jsonObject.getString("name");
				String description=jsonObject.getString("description");
				String create_time=jsonObject.getString("create_time");
				String create_uid=jsonObject.getString("create_uid");
				String tag_id=jsonObject.getString("tag_id");
				String hgroupid=jsonObject.getString("hgroupid");
				String user_max=jsonObject.getString("user_max");
				String is_hot=jsonObject.getString("is_hot");
				String allow_user_add=jsonObject.getString("allow_user_add");
				String is_on_off=jsonObject.getString("is_on_off");
				String img_name=jsonObject.getString("img_name");
				String is_system=jsonObject.getString("is_system");
				String allow_search=jsonObject.getString("allow_search");
				
				// The entity is built whenever the JSON parses, even for an error reply without
				// group fields, in which case every field is null.
				RhdGroup entity=new RhdGroup();
				entity.setId(id);
				entity.setUser_count(user_count);
				entity.setName(name);
				entity.setDescription(description);
				entity.setCreate_time(create_time);
				entity.setCreate_uid(create_uid);
				entity.setTag_id(tag_id);
				entity.setHgroupid(hgroupid);
				entity.setUser_max(user_max);
				entity.setIs_hot(is_hot);
				entity.setAllow_user_add(allow_user_add);
				entity.setIs_on_off(is_on_off);
				entity.setImg_name(img_name);
				entity.setIs_system(is_system);
				entity.setAllow_search(allow_search);
				
				result = new RhdResult();
				result.setStatusCode(statusCode);
				result.setMsg(msgStr);
				result.setResultObj(entity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
