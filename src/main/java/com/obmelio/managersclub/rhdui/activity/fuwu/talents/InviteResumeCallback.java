/*
 * Listener for the invite request, whose success path hands off to InviteResultHandler. That
 * handler calls updateResumeCount, which adds the number of selected position ids to the talent's
 * resume count and relabels both resume views.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.text.TextUtils;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class InviteResumeCallback implements ResponseListener<String> {
	
	final JobWantedAnonymityDetailActivity mActivity;
	
	InviteResumeCallback(JobWantedAnonymityDetailActivity activity) {
		mActivity = activity;
	}
	
	final void updateResumeCount() {
		// Without a talent or a selection, nothing changes, labels included.
		if(mActivity.talentEntity == null || mActivity.selectedPositionIds == null) {
			return;
		}
		// Example: ids "4,9" and a count of "3" give 3+2=5.
		String[] arrays = mActivity.selectedPositionIds.split(",");
		if (arrays != null) {
			try {
				int oriCount = Integer.valueOf(mActivity.talentEntity
						.getResume_counts());
				int newCount = oriCount + arrays.length;
				mActivity.talentEntity.setResume_counts(String
						.valueOf(newCount));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String txt = "求简历";
		String resumeCounts = mActivity.talentEntity.getResume_counts();
		if (!TextUtils.isEmpty(resumeCounts)) {
			txt = "求简历" + "(" + resumeCounts + ")";
		}
		mActivity.resumeTab.setText(txt);
		mActivity.resumeTextView.setText(txt);
		// Cleared, so later calls return early until a new selection is set.
		mActivity.selectedPositionIds = null;
	}

	@Override
	public void onError(String errorMsg, int errorCode) {
		mActivity.hideLoading();
		mActivity.onRequestError(errorCode);
	}

	@Override
	public void onSuccess(String url, int flag, String tag) {
		mActivity.runRequestTask(url, tag, new InviteResultHandler(this));
	}

}
