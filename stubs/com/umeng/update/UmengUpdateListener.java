package com.umeng.update;

/**
 * Stand-in for Umeng's update check listener. Status 0 is an update, 1 no update, 2 no wifi,
 * 3 time-out.
 */
public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
