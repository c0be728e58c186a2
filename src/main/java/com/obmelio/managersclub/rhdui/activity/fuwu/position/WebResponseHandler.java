/*
 * Parses a reply and applies it to the web activity, reached through its WebDataCallback. request
 * picks a parser by tag and parses the given string. onResult then either binds the position data
 * or shows a toast.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdbeans.FuwuZhiweiEntity;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.util.Map;

class WebResponseHandler implements RhdRequestCallback {
	final WebDataCallback callback;

	WebResponseHandler(WebDataCallback callback) {
		this.callback = callback;
	}

	@Override
	public RhdResult request(String parseTag, String uri) {
		// 调用Parser解析数据
		ResponseParser parser = ParserFactory.getParser(parseTag);
		// A missing parser gives null, and onResult treats null data as a failed request.
		return parser != null ? parser.parse(uri) : null;
	}

	@Override
	public void onResult(RhdResult data) {
		if (data != null) {
			if (data.getStatusCode() == 0) {
				Map<String, Object> resultMap = data.getOtherFields();
				// Status 0 with a null or empty field map does nothing. relation and is_send must
				// be Integers and the other values Strings, or the casts throw ClassCastException.
				if (resultMap != null && resultMap.size() > 0) {
					callback.activity
							.bindPosition(
									(String)resultMap.get("uid"),
									(String)resultMap.get("husername"),
									(Integer) resultMap.get("relation"),
									(Integer) resultMap.get("is_send"),
									(String)resultMap.get("resumenum"),
									(String)resultMap.get("real_name"),
									(String)resultMap.get("allow_send_msg"),
									(String)resultMap.get("img_name"),
									(String)resultMap.get("position"),
									(FuwuZhiweiEntity) resultMap
											.get("entity"));
				}
			} else {
				callback.activity.showShortToast(data.getMsg());
			}
		} else {
			callback.activity.showShortToast("请求失败");
		}
	}
}
