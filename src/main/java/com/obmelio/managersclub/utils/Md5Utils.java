/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
 * digits, or null if MD5 or UTF-8 is unavailable.
 */
package com.obmelio.managersclub.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5密码加密工具类
 */
public final class Md5Utils {
	/**
	 * 业务逻辑:使用密码字符串。
	 * 
	 * @param password
	 *            密码字符串。
	 * @return 加密后的密码。32位十六进制。
	 */
	public static String md5(String password) {
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
			md.reset();
			md.update(password.getBytes("UTF-8"));

		} catch (NoSuchAlgorithmException e) {
			return null;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
		byte[] md5Array = md.digest();
		StringBuffer md5Buffer = new StringBuffer();
		for (int i = 0; i < md5Array.length; i++) {
			// Bytes below 0x10 give a single hex digit and need a leading zero: 0x0A becomes "a"
			// and is written "0a", keeping the length at 32.
			if (Integer.toHexString(0xFF & md5Array[i]).length() == 1) {
				md5Buffer.append("0")
						.append(Integer.toHexString(0xFF & md5Array[i]));
			} else {
				md5Buffer.append(Integer.toHexString(0xFF & md5Array[i]));
			}
		}
		return md5Buffer.toString();
	}
}
