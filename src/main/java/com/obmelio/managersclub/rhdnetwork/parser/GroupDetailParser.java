/*
 * Parses a group detail response. The groupinfo object becomes an RhdGroupInfoEntity and the
 * userinfo array becomes a list of RhdGroupUserInfoEntity. Both are stored in one
 * RhdGroupDetailListEntity, which is set as the RhdResult's result object with the status code and
 * message. A null from JsonUtils.parseJsonObject or an outer exception returns null.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.RhdGroupDetailListEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroupInfoEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroupUserInfoEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.List;

public class GroupDetailParser implements ResponseParser {

	@Override
	public RhdResult parse(String json) {

		RhdResult rstResult = null;
		JSONObject json_object = null;

		try {
			json_object = JsonUtils.parseJsonObject(json);
			if (null == json_object) {
				return rstResult;
			}

			int status_code = -1;
			if (json_object.containsKey("statusCode")) {
				status_code = json_object.getIntValue("statusCode");
			}

			String msg = null;
			if (json_object.containsKey("msg")) {
				msg = json_object.getString("msg");
			}

			// 群信息
			RhdGroupDetailListEntity group_list_entity = null;
			// The wrapper is created only by a section that finds data, so when neither key is
			// present the result object stays null.
			if (json_object.containsKey("groupinfo")) {
				try {
					JSONObject json_rencid_list = json_object
							.getJSONObject("groupinfo");
					if (null != json_rencid_list) {
						RhdGroupInfoEntity groupinfo = JsonUtils
								.parseObject(json_rencid_list.toString(),
										RhdGroupInfoEntity.class);

						// Either section can create the wrapper, so each can work alone. For
						// example, with only userinfo present, the wrapper holds a null groupinfo
						// and the member list.
						if (null == group_list_entity) {
							group_list_entity = new RhdGroupDetailListEntity();
						}

						group_list_entity.setGroupinfo(groupinfo);
					}
				} catch (Exception ee) {
					ee.printStackTrace();
				}
			}

			// 群成员信息
			if (json_object.containsKey("userinfo")) {
				// Each section has its own catch, so a bad member array does not drop group info
				// already set.
				try {
					JSONArray json_array = json_object.getJSONArray("userinfo");
					if (null != json_array) {
						List<RhdGroupUserInfoEntity> userinfoList = JsonUtils.parseList(
								json_array.toString(),
								RhdGroupUserInfoEntity.class);

						if (null == group_list_entity) {
							group_list_entity = new RhdGroupDetailListEntity();
						}
						group_list_entity.setUserinfo(userinfoList);
					}
				} catch (Exception ee) {
					ee.printStackTrace();
				}
			}

			// The result is built even when both sections failed, and then it carries only the
			// status code and message.
			rstResult = new RhdResult();
			rstResult.setStatusCode(status_code);
			rstResult.setMsg(msg);
			rstResult.setResultObj(group_list_entity);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rstResult;
	}
}
