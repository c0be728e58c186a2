package com.baidu.android.pushservice;

import android.content.Context;

/**
 * Stand-in for Baidu cloud push. The push service is outside and not rebuilt here: starting it
 * is accepted and binds nothing, so no channel id is ever delivered.
 */
public class PushManager {
	public static void startWork(Context context, int loginType, String apiKey) {
	}
}
