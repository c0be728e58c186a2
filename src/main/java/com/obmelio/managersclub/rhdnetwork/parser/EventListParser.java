/*
 * Builds one combined event list from two arrays in the response. Current activities come from
 * activityList and get status "1"; ended ones come from endedActivity and get status "-1". When
 * both are present and non-empty, a marker entity with id "-1" is inserted between them so the
 * list shows where ended activities begin. The list is wrapped in an EventListEntity and set as
 * the RhdResult's result object with the status code and message. Empty input, a null parsed
 * object or an outer exception returns null.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.EventListEntity;
import com.obmelio.managersclub.rhdbeans.FuwuHuodongEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class EventListParser implements ResponseParser {

	@Override
	public RhdResult parse(String json) {
		RhdResult rstResult = null;
		if (TextUtils.isEmpty(json)) {
			return rstResult;
		}

		try {
			JSONObject json_object = JsonUtils.parseJsonObject(json);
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

			EventListEntity activity_entity = new EventListEntity();
			// Starts empty, so when neither key is present the result carries an empty list rather
			// than null.
			List<FuwuHuodongEntity> list_activity = new ArrayList<FuwuHuodongEntity>();

			if (json_object.containsKey("activityList")) {
				try {
					JSONArray json_array = json_object
							.getJSONArray("activityList");
					if (null != json_array) {
						list_activity = JsonUtils.parseList(
								json_array.toString(), FuwuHuodongEntity.class);
						for (FuwuHuodongEntity activity : list_activity) {
							activity.setStatus("1");
						}
					}
				} catch (Exception ee) {
					ee.printStackTrace();
				}
			}

			if (json_object.containsKey("endedActivity")) {
				try {
					JSONArray json_array = json_object
							.getJSONArray("endedActivity");
					if (null != json_array) {
						// When current activities exist, ended ones are appended after a
						// separator. For example, 2 current and 3 ended give 6 entries: 2 with
						// status "1", the id "-1" marker, then 3 with status "-1".
						if (null != list_activity
								&& list_activity.size() != 0) {
							if (list_activity.size() > 0) {
								List<FuwuHuodongEntity> list_temp = JsonUtils
										.parseList(json_array.toString(),
												FuwuHuodongEntity.class);
								// The marker is added only if the ended array parsed to at least
								// one entry, so an empty endedActivity adds no marker.
								if (list_temp != null && list_temp.size() > 0) {
									FuwuHuodongEntity activity2 = new FuwuHuodongEntity();
									// 分隔条目，其后为已结束的活动
									activity2.setId("-1");
									list_activity.add(activity2);

									for (FuwuHuodongEntity activity : list_temp) {
										activity.setStatus("-1");
									}
									list_activity.addAll(list_temp);
								}
							}
						} else {
							// With no current activities, the ended list becomes the whole list
							// and no marker is added.
							list_activity = JsonUtils.parseList(
									json_array.toString(),
									FuwuHuodongEntity.class);
							for (FuwuHuodongEntity activity : list_activity) {
								activity.setStatus("-1");
							}
						}

					}
				} catch (Exception ee) {
					ee.printStackTrace();
				}
			}
			activity_entity.setList(list_activity);

			rstResult = new RhdResult();
			rstResult.setStatusCode(status_code);
			rstResult.setMsg(msg);
			rstResult.setResultObj(activity_entity);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return rstResult;
	}

}
