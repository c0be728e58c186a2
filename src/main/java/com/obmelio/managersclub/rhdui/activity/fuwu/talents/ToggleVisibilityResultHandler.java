/*
 * Parses the toggle response. On status 0 it flips the talent's is_del flag locally and asks the
 * activity to redraw its action state; other statuses toast the server message.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class ToggleVisibilityResultHandler implements RhdRequestCallback {
	
	final ToggleVisibilityCallback mCallback;
	
	ToggleVisibilityResultHandler(ToggleVisibilityCallback callback) {
		mCallback = callback;
	}

	@Override
	public RhdResult request(String content, String tag) {
		ResponseParser parser = ParserFactory.getParser(content);
		if(parser != null) {
			return parser.parse(tag);
		}
		return null;
	}

	@Override
	public void onResult(RhdResult result) {
		mCallback.mActivity.hideLoading();
		if(result != null) {
			if(result.getStatusCode() == 0) {
				// With no talent loaded, success changes nothing on screen.
				if(mCallback.mActivity.talentEntity != null) {
					// "1" becomes "0"; any other value, null included, becomes "1".
					String status = "1";
					if("1".equals(mCallback.mActivity.talentEntity.getIs_del())) {
						status = "0";
					}
					mCallback.mActivity.talentEntity.setIs_del(status);
					mCallback.mActivity.updateActionState();
				}
			} else {
				mCallback.mActivity.showShortToast(result.getMsg());
			}
		}
	}

}
