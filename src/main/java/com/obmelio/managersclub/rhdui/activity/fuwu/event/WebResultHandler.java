/*
 * Parses the detail response with the parser chosen by its path, then turns the status and two
 * flags into buttons on the web activity's bar.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.event;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.util.Map;

class WebResultHandler implements RhdRequestCallback {
	final WebResultCallback callback;
	WebResultHandler(WebResultCallback webResultCallback) {
		this.callback = webResultCallback;
	}

	@Override
	public RhdResult request(String path, String body) {
		ResponseParser parser = ParserFactory.getParser(path);
		RhdResult result = null;
		if (null != parser) {
			result = parser.parse(body);
		}
		return result;
	}

	@Override
	public void onResult(RhdResult result) {
		if (result != null) {
			if (result.getStatusCode() == 0) {
				Map<String,Object> map = result.getOtherFields();
				if(map != null && map.size()>0){
					// Both values are unboxed from the map, so a missing key or a non-Integer
					// value throws instead of falling back to a default.
					int whetherApplied = (Integer) map.get("whetherApplied");  //1已申请  0 没申请
					int is_over = (Integer) map.get("is_over");  //1正常 0结束
					if(is_over == 1){ //可联系
						callback.activity.addButton(1,"联系活动秘书",1,callback.activity,R.id.common_web_sourcing_customer,true);
					}else{ //不可联系
						callback.activity.addButton(-1,"已结束",1,callback.activity,R.id.common_web_sourcing_finish,true);
					}
					// Example: is_over 1 with whetherApplied 0 gives the contact and join buttons;
					// is_over 1 with whetherApplied 1 gives contact only; is_over 0 gives only the
					// ended label.
					if(whetherApplied == 0 && is_over!=0){
						callback.activity.addButton(1,"我要参加",1,callback.activity,R.id.common_web_sourcing_add,true);
					}
				}
			} else {
				callback.activity.showShortToast(result.getMsg());
			}
		} else {
			callback.activity.showShortToast("请求失败");
		}
	}
}
