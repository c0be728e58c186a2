package com.easemob.chat;

import com.easemob.EMCallBack;

import java.io.File;

/**
 * Stand-in for the EaseMob chat SDK's file body base: the local file, the remote URL the in-process
 * chat service gives it on sending, and the callback told of the download of a received file.
 */
public abstract class FileMessageBody extends MessageBody {
	String fileName;
	String localUrl;
	String remoteUrl;
	String secret;
	EMCallBack downloadCallback;

	FileMessageBody(File file) {
		if (file != null) {
			fileName = file.getName();
			localUrl = file.getAbsolutePath();
		}
	}

	public String getFileName() {
		return fileName;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public String getRemoteUrl() {
		return remoteUrl;
	}

	/** The key the service gave the uploaded file (sent back as a header when downloading it). */
	public String getSecret() {
		return secret;
	}

	public void setDownloadCallback(EMCallBack callback) {
		this.downloadCallback = callback;
	}

	/** A copy without the sender's local file, as a receiver first gets it. */
	abstract FileMessageBody emptyCopy();

	@Override
	MessageBody copyForReceiver() {
		FileMessageBody copy = emptyCopy();
		copy.fileName = fileName;
		copy.remoteUrl = remoteUrl;
		copy.secret = secret;
		return copy;
	}
}
