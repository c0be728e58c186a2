package com.easemob.util;

import android.util.Log;

/**
 * Stand-in for the EaseMob chat SDK's logger: a(tag, msg) writes a debug line.
 */
public class EMLog {
	public static void a(String tag, String msg) {
		Log.d(tag, msg);
	}
}
