package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.RhdCommentEntity;
import com.obmelio.managersclub.rhdbeans.RhdJobWantedCommentMessageEntity;
import com.obmelio.managersclub.rhdbeans.RhdNewCommentEntity;
import com.obmelio.managersclub.rhdbeans.RhdSerializableListEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentListParser implements ResponseParser {

	/**
	 * Reads two comment lists under "list": "comment" as RhdNewCommentEntity and "jobWantComment"
	 * as RhdJobWantedCommentMessageEntity. The result object is a RhdCommentEntity, and either
	 * inner list entity is null when its array is missing, fails or is empty.
	 */
	@Override
	public RhdResult parse(String json) {

		RhdResult rstResult = null;
		try {
			JSONObject json_object = JsonUtils.parseJsonObject(json);
			if (null == json_object) {
				return rstResult;
			}

			// -1 when statusCode is absent.
			int status_code = -1;
			if (json_object.containsKey("statusCode")) {
				status_code = json_object.getIntValue("statusCode");
			}

			String msg = null;
			if (json_object.containsKey("msg")) {
				msg = json_object.getString("msg");
			}

			RhdSerializableListEntity tribedynamic_comments_entity = null;
			RhdSerializableListEntity job_comments_entity = null;
			JSONObject json_list = null;
			if (json_object.containsKey("list")) {
				json_list = json_object.getJSONObject("list");
				if (null != json_list) {
					if (json_list.containsKey("comment")) {
						// Each list has its own catch, so a bad "comment" array does not drop
						// "jobWantComment".
						try {
							// Stays null for an empty array, so no list entity is made for zero
							// comments.
							List<Serializable> tribedynamic_comments = null;
							JSONArray json_array = json_list
									.getJSONArray("comment");
							if (null != json_array) {
								List<RhdNewCommentEntity> list_comments = JsonUtils
										.parseList(json_array.toString(),
												RhdNewCommentEntity.class);
								if (null != list_comments) {
									for (RhdNewCommentEntity commentData : list_comments) {
										if (null == tribedynamic_comments) {
											tribedynamic_comments = new ArrayList<Serializable>();
										}
										// Items are widened to Serializable to fit
										// RhdSerializableListEntity.
										tribedynamic_comments
												.add(commentData);
									}
								}
							}

							if (null != tribedynamic_comments) {
								tribedynamic_comments_entity = new RhdSerializableListEntity();
								tribedynamic_comments_entity
										.setSerializableList(tribedynamic_comments);
							}
						} catch (Exception ee) {
							ee.printStackTrace();
						}
					}
				}

				// json_list is null when "list" is present with a null value, and both blocks then
				// skip.
				if (null != json_list) {
					if (json_list.containsKey("jobWantComment")) {
						try {
							List<Serializable> job_comments = null;
							JSONArray json_array = json_list
									.getJSONArray("jobWantComment");
							if (null != json_array) {
								List<RhdJobWantedCommentMessageEntity> job_comments_list = JsonUtils
										.parseList(
												json_array.toString(),
												RhdJobWantedCommentMessageEntity.class);
								if (null != job_comments_list) {
									for (RhdJobWantedCommentMessageEntity job_datas : job_comments_list) {
										if (null == job_comments) {
											job_comments = new ArrayList<Serializable>();
										}
										job_comments.add(job_datas);
									}
								}
							}

							if (null != job_comments) {
								job_comments_entity = new RhdSerializableListEntity();
								job_comments_entity
										.setSerializableList(job_comments);
							}
						} catch (Exception ee) {
							ee.printStackTrace();
						}
					}
				}
			}

			RhdCommentEntity commentEntity = new RhdCommentEntity();
			commentEntity.setListPiazzaComments(tribedynamic_comments_entity);
			commentEntity.setListJobComments(job_comments_entity);

			rstResult = new RhdResult();
			rstResult.setStatusCode(status_code);
			rstResult.setMsg(msg);
			rstResult.setResultObj(commentEntity);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return rstResult;
	}

}
