package com.easemob.util;

import android.util.Log;

/**
 * Stand-in for the EaseMob chat SDK's logger: d(tag, msg) writes a debug line.
 */
public class EMLog {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
