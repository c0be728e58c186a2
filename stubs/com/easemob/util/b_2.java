package com.easemob.util;

import java.util.Date;

/**
 * Stand-in for the EaseMob chat SDK's obfuscated date helper the chat screen calls: a(Date) is the
 * timestamp text of a message, a(long, long) tells whether two message times are close enough to
 * show one time label.
 */
public class b_2 {
	public static String a(Date date) {
		return DateUtils.getTimestampString(date);
	}

	public static boolean a(long time1, long time2) {
		return DateUtils.isCloseEnough(time1, time2);
	}
}
