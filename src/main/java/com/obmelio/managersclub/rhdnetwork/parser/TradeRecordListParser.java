/*
 * Parses a "consumerRecord" array into RhdTradeRecordEntity items wrapped in an
 * RhdTradeRecordListEntity, which is attached as the result object with the status code and
 * message. data stays null if the key is missing, if its value is null, or if parseList returns
 * null.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.RhdTradeRecordEntity;
import com.obmelio.managersclub.rhdbeans.RhdTradeRecordListEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.List;

public class TradeRecordListParser implements ResponseParser {

	@Override
	public RhdResult parse(String paramString) {
		RhdResult result = null;
		try{
			JSONObject jObject = JsonUtils.parseJsonObject(paramString);
			if(jObject!=null){
				int statusCode = -1;
				if(jObject.containsKey("statusCode"))
					statusCode = jObject.getIntValue("statusCode");
				String msg = null;
				if(jObject.containsKey("msg"))
					msg = jObject.getString("msg");
				
				// There is no inner catch here, so an exception while reading the records goes to
				// the outer catch. The whole method then returns null, and the status and message
				// are lost too.
				RhdTradeRecordListEntity data = null;
				if(jObject.containsKey("consumerRecord")){
					JSONArray jsonArray = jObject.getJSONArray("consumerRecord");
					if(null!=jsonArray){
						List<RhdTradeRecordEntity> recordEntities = JsonUtils.parseList(jsonArray.toString(), RhdTradeRecordEntity.class);
						if(null!=recordEntities){
							data = new RhdTradeRecordListEntity();
							data.setRecordEntities(recordEntities);
						}
					}
				}
				
				result = new RhdResult();
				result.setStatusCode(statusCode);
				result.setMsg(msg);
				result.setResultObj(data);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}

}
