package com.easemob.util;

import java.io.File;

/**
 * Stand-in for the EaseMob chat SDK's obfuscated path helper: m.a() is the single instance, b() the
 * folder where chat images (and their "th" thumbnails) are kept; voiceDir() holds voice files.
 * EMChat.init points it at the app's files folder.
 */
public class m {
	private static final m instance = new m();
	private File base = new File(System.getProperty("java.io.tmpdir"), "easemob");

	public static m a() {
		return instance;
	}

	public void init(File base) {
		this.base = base;
	}

	public File b() {
		return dir("image");
	}

	public File voiceDir() {
		return dir("voice");
	}

	public File fileDir() {
		return dir("file");
	}

	private File dir(String name) {
		File dir = new File(base, name);
		dir.mkdirs();
		return dir;
	}
}
