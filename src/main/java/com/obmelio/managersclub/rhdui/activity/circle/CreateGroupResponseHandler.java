/*
 * Handles the parsed create-group response: on success it opens the group settings screen for the
 * new group and closes the creation screen.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.content.Intent;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdbeans.RhdGroup;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.io.Serializable;

class CreateGroupResponseHandler implements RhdRequestCallback {

	final CreateGroupRequestCallback parent;

	CreateGroupResponseHandler(CreateGroupRequestCallback createGroupRequestCallback) {
		parent = createGroupRequestCallback;
	}

	@Override
	public RhdResult request(String tag, String content) {
		RhdResult res = null;
		// The result stays null when ParserFactory has no parser for the tag.
		ResponseParser parser = ParserFactory.getParser(tag);
		if (parser != null) {
			res = parser.parse(content);
		}
		return res;
	}

	@Override
	public void onResult(RhdResult result) {
		// Loading is hidden first, so every outcome clears it, including a null result.
		parent.activity.hideLoading();
		if (result != null) {
			if (result.getStatusCode() == 0) {
				parent.activity.showShortToast("创建成功");
				Serializable resultObj = result.getResultObj();
				// Status 0 with a result that is not an RhdGroup only shows the success toast, and
				// the creation screen stays open.
				if (resultObj instanceof RhdGroup) {
					RhdGroup group = (RhdGroup) resultObj;
					Intent intent = new Intent(parent.activity,
							RhdGroupSettingActivity.class); // 进入群设置界面
					intent.putExtra("isCreateGroup", true);
					intent.putExtra("groupid", group.getId());
					intent.putExtra("groupname", group.getGroupname());
					intent.putExtra("hgroupId", group.getHgroupid());
					// The settings screen gets the server's group id, name and hgroupid, with
					// isCreateGroup set to true, and is started with request code 1 just before
					// this activity finishes.
					parent.activity.startActivityForResult(intent, 1);
					parent.activity.finish();
				}
			} else {
				parent.activity.showShortToast(result.getMsg());
			}
		} else {
			parent.activity.showShortToast("请求失败");
		}
	}

}
