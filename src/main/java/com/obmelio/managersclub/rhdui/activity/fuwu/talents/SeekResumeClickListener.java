/*
 * Opens the user-info screen when a seek-resume row is clicked, unless the viewer is a customer
 * manager or fails the activity's status check. For another user's row it adds tag 3 and the row's
 * uid as resumeid; for the viewer's own row the screen opens with no extras.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.obmelio.managersclub.rhdbeans.RhdJobWantedSeekResumeEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.activity.mine.RhdUserInfoActivity;

class SeekResumeClickListener implements AdapterView.OnItemClickListener {
	
	final JobWantedAnonymityDetailActivity mActivity;
	
	SeekResumeClickListener(JobWantedAnonymityDetailActivity activity) {
		mActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ListAdapter adapter = mActivity.jobWantedListView.getAdapter();
		Object obj = adapter.getItem(position);
		// Comment rows and other types are ignored.
		if (!(obj instanceof RhdJobWantedSeekResumeEntity)) {
			return;
		}
		RhdJobWantedSeekResumeEntity entity = (RhdJobWantedSeekResumeEntity) obj;
		if (mActivity.isCustomerManager()) {
			// 客户经理不进行接下来的操作
			mActivity.showShortToast("客户经理不能进行此操作");
			return;
		}
		// A false status check opens nothing.
		boolean checkUserStatus = mActivity.checkUserStatus();
		if (checkUserStatus) {
			Intent intent = new Intent(mActivity, RhdUserInfoActivity.class);
			String uid = entity.getUid();
			String loginId = UserSessionManager.getInstance().getLoginAccount().getId();
			if (!loginId.equals(uid)) { // 不是简历自己的，则要加上resumeid的字段
				intent.putExtra("tag", 3);
				intent.putExtra("resumeid", uid);
			}
			mActivity.startActivity(intent);
		}
	}

}
