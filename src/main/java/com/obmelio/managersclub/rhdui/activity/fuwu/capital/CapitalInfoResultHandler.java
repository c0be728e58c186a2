/*
 * Turns a raw response into an RhdResult and applies it to CapitalInfoActivity, which it reaches
 * through the CapitalInfoCallback it was built with. request picks a parser by action and parses
 * the body. onResult then binds the profile fields on status 0, toasts the server message on any
 * other status, or toasts a fixed failure text when the result is null.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.capital;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdbeans.FuwuCapitalEntity;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;

import java.util.Map;

/**
 * Result handler for {@link CapitalInfoActivity}.
 */
class CapitalInfoResultHandler implements RhdRequestCallback{
	
	final CapitalInfoCallback listener;
	
	CapitalInfoResultHandler(CapitalInfoCallback listener){
		this.listener = listener;
	}

	@Override
	public RhdResult request(String action, String result) {
		 ResponseParser parser = ParserFactory.getParser(action);
		 if(null != parser){
			 return parser.parse(result);
		 }
		return null;
	}

	@Override
	public void onResult(RhdResult result) {
		if(null != result){
       	 if(result.getStatusCode() == 0){
       		 Map<String, Object> resultMap = result.getOtherFields();
       		 // On success, an absent or empty field map leaves the screen unchanged, with no
       		 // message.
       		 if(null != resultMap && resultMap.size() > 0){
       			// The casts assume the parser stored relation as Integer, the entity object under
       			// "entity" and every other value as String; a value of another type throws
       			// ClassCastException, while a missing key yields null.
       			listener.activity.bindEntity((String)resultMap.get("uid"), 
       					(String)resultMap.get("husername"), 
       					(Integer)resultMap.get("relation"), 
       					(String)resultMap.get("real_name"),
       					(String)resultMap.get("allow_send_msg"), 
       					(String)resultMap.get("img_name"), 
       					(String)resultMap.get("position"),
       					(FuwuCapitalEntity)resultMap.get("entity"));
       		 }
       	 }else{
       		listener.activity.showShortToast(result.getMsg());
       	 }
        }else{
       	 listener.activity.showShortToast("请求失败");
			}
	}

}
