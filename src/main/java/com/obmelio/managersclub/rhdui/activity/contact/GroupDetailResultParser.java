/*
 * Turns the group-detail response into an action. request parses the raw string with the parser
 * registered for the tag. onResult hides loading; on status 0 with an RhdGroupDetailListEntity, it
 * opens RhdGroupDetailActivity with the detail and the stored notice, and any other status shows
 * the result message as a toast.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import android.content.Intent;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdbeans.RhdGroupDetailListEntity;
import com.obmelio.managersclub.rhdbeans.RhdNoticeEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.circle.RhdGroupDetailActivity;

import java.io.Serializable;

class GroupDetailResultParser implements RhdRequestCallback {
	final GroupDetailCallback callback;

	GroupDetailResultParser(GroupDetailCallback owner) {
		this.callback = owner;
	}

	@Override
	public RhdResult request(String tag, String result) {
		// With no parser registered for the tag, null is returned, which onResult treats as
		// nothing to do apart from hiding loading.
		ResponseParser parser = ParserFactory.getParser(tag);
		if (parser != null) {
			return parser.parse(result);
		}
		return null;
	}

	@Override
	public void onResult(RhdResult status) {
		// Hiding loading also clears the activity's pendingNotices, whatever the result.
		callback.activity.hideLoading();
		if (status != null) {
			if (status.getStatusCode() == 0) {
				//成功
				Serializable obj = status.getResultObj();
				if (obj instanceof RhdGroupDetailListEntity) {
					final RhdGroupDetailListEntity data =
							(RhdGroupDetailListEntity) obj;
					if (data != null) {
						RhdNoticeEntity notice = UserSessionManager.getInstance().getNotice();
						// The detail page opens only if the notice that onItemClick stored in
						// UserSessionManager has the same group id as the returned group;
						// otherwise the response is dropped without a message.
						if (notice != null && notice.getGid().equals(data.getGroupinfo().getId())) {
							Intent intent = new Intent(callback.activity, RhdGroupDetailActivity.class);
							intent.putExtra("groupdetail", data);
							intent.putExtra("notice", notice);
							callback.activity.startActivityForResult(intent, 1);
						}
					}
				}
			} else {
				//显示错误
				callback.activity.showShortToast(status.getMsg());
			}
		}
	}
}
