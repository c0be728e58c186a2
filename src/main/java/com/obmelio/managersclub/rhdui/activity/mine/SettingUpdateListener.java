/*
 * Turns the update check's status code into feedback after hiding the loading indicator. 0 opens
 * the update dialog with the returned info, 1 to 3 show toasts, and any other code shows nothing.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class SettingUpdateListener implements UmengUpdateListener
{
	final RhdSettingActivity activity;

	SettingUpdateListener(RhdSettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int updateStatus,
			UpdateResponse updateInfo)
	{
		activity.hideLoading();
		switch (updateStatus)
		{
		case 0: // has update
			UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
			break;
		case 1: // has no update
			activity.showShortToast("当前为最新版本");
			break;
		// The message says there is no Wi-Fi connection and that updates run only over Wi-Fi.
		case 2: // none wifi
			activity.showShortToast("没有wifi连接， 只在wifi下更新");
			break;
		case 3: // time out
			activity.showShortToast("超时");
			break;
		}
	}
}
