/*
 * Reads a square-list reply into an RhdResult holding statusCode (default -1), msg and the list
 * array. The array is converted to RhdPiazzaEntity objects, copied into a List<Serializable> and
 * wrapped in an RhdPiazzaListEntity. The squareNum string is carried separately through
 * putOtherField under the same key.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaEntity;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaListEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于解析广场列表内容
 */
public class SquareListParser implements ResponseParser {

	@Override
	public RhdResult parse(String json) {
		RhdResult rhdResult = null;
		try {
			JSONObject jsonObject = JsonUtils.parseJsonObject(json);
			if (jsonObject != null) {
				int statusCode = -1;
				String msg = null;
				String squareNum = null;
				List<Serializable> piazzaList = null;

				if (jsonObject.containsKey("statusCode")) {
					statusCode = jsonObject.getIntValue("statusCode");
				}
				if (jsonObject.containsKey("msg")) {
					msg = jsonObject.getString("msg");
				}
				if (jsonObject.containsKey("squareNum")) {
					squareNum = jsonObject.getString("squareNum");
				}
				// The list step has its own try, so a failure while reading list is printed and
				// does not stop the result from being built with status, msg and squareNum.
				try {
					if (jsonObject.containsKey("list")) {
						JSONArray jsonArray = jsonObject.getJSONArray("list");
						if (jsonArray != null) {
							List<RhdPiazzaEntity> datas = JsonUtils.parseList(
									jsonArray.toString(),
									RhdPiazzaEntity.class);
							if (datas != null) {
								// The element-by-element copy gives the List<Serializable> type
								// piazzaList is declared with; Java generics would not allow
								// assigning a List<RhdPiazzaEntity> to it directly.
								piazzaList = new ArrayList<Serializable>();
								for (int i = 0; i < datas.size(); i++) {
									piazzaList.add(datas.get(i));
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The wrapper is created even when list is absent or failed, so any returned
				// result holds it as its result object; only its inner list may be null.
				RhdPiazzaListEntity rhdPiazzaListEntity = new RhdPiazzaListEntity();
				rhdPiazzaListEntity.setPiazzaList(piazzaList);

				rhdResult = new RhdResult();
				rhdResult.setStatusCode(statusCode);
				rhdResult.setMsg(msg);
				rhdResult.setResultObj(rhdPiazzaListEntity);
				rhdResult.putOtherField("squareNum", squareNum);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rhdResult;
	}

}
