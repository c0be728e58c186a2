/*
 * Parses a friend-list response into an RhdResult. It carries the status code and message, three
 * counters (friendsnum, renmai, nodeal) stored as other fields, and the friends array under info
 * mapped to RhdFriendEntity items inside an RhdFriendListSeriEntity. A null from
 * JsonUtils.parseJsonObject or an exception outside the inner catch returns null. No empty-string
 * check comes first.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.RhdFriendEntity;
import com.obmelio.managersclub.rhdbeans.RhdFriendListSeriEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户拥有的好友列表解析
 */
public class FriendListParser implements ResponseParser {

	@Override
	public RhdResult parse(String json) {
		RhdResult rstResult = null;

		int status_code = -1;
		String msg = null;
		// The counters default to 0, and all three are put into the result whether or not their
		// keys appear.
		Integer friendsnum = 0;
		Integer renmai = 0;
		Integer nodeal = 0;
		RhdFriendListSeriEntity friend_entity = null;

		try {
			JSONObject json_object = JsonUtils.parseJsonObject(json);
			if (null == json_object) {
				return rstResult;
			}

			if (json_object.containsKey("statusCode")) {
				status_code = json_object.getIntValue("statusCode");
			}

			if (json_object.containsKey("msg")) {
				msg = json_object.getString("msg");
			}

			if (json_object.containsKey("friendsnum")) {
				friendsnum = json_object.getIntValue("friendsnum");
			}

			if (json_object.containsKey("renmai")) {
				renmai = json_object.getIntValue("renmai");
			}

			if (json_object.containsKey("nodeal")) {
				nodeal = json_object.getIntValue("nodeal");
			}

			// The friends array sits one level down, inside the info object, not at the root.
			if (json_object.containsKey("info")) {
				JSONObject json_info = json_object.getJSONObject("info");
				if (json_info.containsKey("friends")) {
					try {
						List<RhdFriendEntity> list_favorites = JsonUtils
								.parseList(json_info.getJSONArray("friends").toString(),
										RhdFriendEntity.class);
						if (null != list_favorites) {
							// Items are copied one by one into a List<Serializable> because the
							// setter takes that element type. Java generics do not accept a
							// List<RhdFriendEntity> where a List<Serializable> is expected.
							List<Serializable> listObj = new ArrayList<Serializable>();
							friend_entity = new RhdFriendListSeriEntity();
							for (int i = 0; i < list_favorites.size(); i++) {
								listObj.add(list_favorites.get(i));
							}
							friend_entity.setFriendList(listObj);
						}
					} catch (Exception ee) {
						ee.printStackTrace();
					}
				}
			}

			rstResult = new RhdResult();
			rstResult.setStatusCode(status_code);
			rstResult.setMsg(msg);
			rstResult.putOtherField("friendsnum", friendsnum);
			rstResult.putOtherField("renmai", renmai);
			rstResult.putOtherField("nodeal", nodeal);
			rstResult.setResultObj(friend_entity);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return rstResult;
	}

}
