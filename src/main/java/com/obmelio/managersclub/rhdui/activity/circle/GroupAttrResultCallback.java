/*
 * Reports the outcome of a group attribute request for GroupOptionRequestCallback's activity.
 * request parses the reply with the parser chosen by the tag. onResult hides the loading indicator
 * and toasts the server message, whatever the status code.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class GroupAttrResultCallback implements RhdRequestCallback {

	final GroupOptionRequestCallback owner;
	
	GroupAttrResultCallback(GroupOptionRequestCallback owner){
		
		this.owner = owner;
	}
	
	@Override
	public RhdResult request(String tag, String jsonResult) {
		
		RhdResult result = null;
		ResponseParser parser = ParserFactory.getParser(tag);
		if(parser != null){
			
			result = parser.parse(jsonResult);
		}
		
		return result;
	}

	@Override
	public void onResult(RhdResult result) {
		
		owner.activity.hideLoading();
		if(result != null){

			if(result.getStatusCode() == 0){
				
				owner.activity.showShortToast(result.getMsg());
			}else{
				
				owner.activity.showShortToast(result.getMsg());
			}
		}else{
			
			// A null result, as when no parser matches the tag, shows a fixed failure toast
			// instead.
			owner.activity.showShortToast("设置群属性失败");
		}
	}

}
