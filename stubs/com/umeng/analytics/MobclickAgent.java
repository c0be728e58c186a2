package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics. Page and session statistics go to an outside service that is
 * not rebuilt here, so every call is accepted and has no visible effect.
 */
public class MobclickAgent {
	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void openActivityDurationTrack(boolean enabled) {
	}

	public static void updateOnlineConfig(Context context) {
	}
}
