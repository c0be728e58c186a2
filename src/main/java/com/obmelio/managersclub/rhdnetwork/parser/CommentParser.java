/*
 * Builds an RhdResult from a comment or reply response. The commentinfo object is mapped to an
 * RhdPiazzaCommentEntity and set as the result object next to the status code and msg, and any
 * exception gives a null result.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaCommentEntity;
import com.obmelio.managersclub.utils.JsonUtils;

/**
 * 评论和回复
 */
public class CommentParser implements ResponseParser {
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
				
				RhdPiazzaCommentEntity entity=null;
				// The entity is parsed without its own try block, so a commentinfo value that
				// cannot be read as an object sends control to the outer catch and parse returns
				// null.
				if(jsonObject.containsKey("commentinfo")){
					JSONObject js=jsonObject.getJSONObject("commentinfo");
					if(js!=null){
						entity=JsonUtils.parseObject(js.toString(), RhdPiazzaCommentEntity.class);
					}
				}
				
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
