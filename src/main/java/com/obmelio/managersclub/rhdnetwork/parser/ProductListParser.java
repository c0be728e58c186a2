/*
 * Reads a product reply into an RhdResult: the status code, the message, a "jifen" string kept as
 * an extra field, and a "product" array parsed into RhdProductEntity items and wrapped in an
 * RhdProductListEntity as the result object. Null is returned only when no JSON object is produced
 * or a step outside the inner try throws.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.RhdProductEntity;
import com.obmelio.managersclub.rhdbeans.RhdProductListEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.List;

public class ProductListParser implements ResponseParser {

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
				
				String jifen = null;
				if(jObject.containsKey("jifen"))
					jifen = jObject.getString("jifen");
				
				// Remains null when the key is absent, when its array is null, or when parseList
				// returns null or throws; the inner catch keeps the rest of the result.
				RhdProductListEntity data = null;
				if(jObject.containsKey("product")){
					try{
						JSONArray jsonArray = jObject.getJSONArray("product");
						if(null!=jsonArray){
							List<RhdProductEntity> list = JsonUtils.parseList(jsonArray.toString(), RhdProductEntity.class);
							if(null!=list){
								data = new RhdProductListEntity();
								data.setList(list);
							}
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				
				result = new RhdResult();
				result.setStatusCode(statusCode);
				result.setMsg(msg);
				result.putOtherField("jifen", jifen);
				result.setResultObj(data);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}

}
