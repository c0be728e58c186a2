/*
 * Maps remote image URLs to local paths in the SDK's image directory, keeping the file name after
 * the last "/" and prefixing "th" for thumbnails.
 */
package com.obmelio.managersclub.utils;

import com.easemob.util.EMLog;

/**
 * 聊天页面图片路径获得
 */

public class ImagePathUtils {
	public static String getImagePath(String remote) {
		// With no "/" in remote, lastIndexOf gives -1 and the whole string is used as the name.
		String imageName = remote.substring(remote.lastIndexOf("/") + 1,
				remote.length());
		String path = com.easemob.util.PathUtil.getInstance().getImagePath() + "/"
				+ imageName;
		EMLog.d("msg", "image path:" + path);
		return path;

	}

	public static String getThumbnailPath(String thumbRemoteUrl) {
		String thumbImageName = thumbRemoteUrl.substring(thumbRemoteUrl
				.lastIndexOf("/") + 1, thumbRemoteUrl.length());
		String path = com.easemob.util.PathUtil.getInstance().getImagePath()
				+ "/"
				+ "th"
				+ thumbImageName;
		EMLog.d("msg", "thum image path:" + path);
		return path;
	}
}
