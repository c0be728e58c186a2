package com.easemob.cloud;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

/**
 * Stand-in for the EaseMob chat SDK's file manager: downloadFile(url, localPath, appKey, headers,
 * callback) copies the file at url (the in-process chat service hands out file: URLs) to localPath,
 * reporting progress, then success with the local path, or the error.
 */
public class HttpFileManager {

	public void downloadFile(String url, String localPath, String appKey, Map headers, CloudOperationCallback callback) {
		File target = new File(localPath);
		try {
			if (target.getParentFile() != null) {
				target.getParentFile().mkdirs();
			}
			URLConnection connection = new URL(url).openConnection();
			if (headers != null) {
				for (Object key : headers.keySet()) {
					connection.setRequestProperty(String.valueOf(key), String.valueOf(headers.get(key)));
				}
			}
			long total = connection.getContentLengthLong();
			long done = 0;
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
					done += n;
					if (callback != null && total > 0) {
						callback.onProgress((int) (done * 100 / total));
					}
				}
			} finally {
				in.close();
				out.close();
			}
			if (callback != null) {
				callback.onSuccess(localPath);
			}
		} catch (Exception e) {
			if (callback != null) {
				callback.onError(String.valueOf(e.getMessage()));
			}
		}
	}
}
