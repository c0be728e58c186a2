package com.easemob.util;

import java.io.File;

/**
 * Stand-in for the EaseMob chat SDK's path helper: getInstance() is the single instance,
 * getImagePath() the folder where chat images (and their "th" thumbnails) are kept; getVoicePath()
 * holds voice files. EMChat.init points it at the app's files folder.
 */
public class PathUtil {
	private static final PathUtil instance = new PathUtil();
	private File base = new File(System.getProperty("java.io.tmpdir"), "easemob");

	public static PathUtil getInstance() {
		return instance;
	}

	public void init(File base) {
		this.base = base;
	}

	public File getImagePath() {
		return dir("image");
	}

	public File getVoicePath() {
		return dir("voice");
	}

	public File getFilePath() {
		return dir("file");
	}

	private File dir(String name) {
		File dir = new File(base, name);
		dir.mkdirs();
		return dir;
	}
}
