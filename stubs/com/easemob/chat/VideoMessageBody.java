package com.easemob.chat;

import java.io.File;

/**
 * Stand-in for the EaseMob chat SDK's video body: the video, its thumbnail, length and size.
 */
public class VideoMessageBody extends FileMessageBody {
	String localThumb;
	int length;
	long fileLength;

	public VideoMessageBody(File file, String localThumb, int length, long fileLength) {
		super(file);
		this.localThumb = localThumb;
		this.length = length;
		this.fileLength = fileLength;
	}

	public int getLength() {
		return length;
	}

	@Override
	FileMessageBody emptyCopy() {
		return new VideoMessageBody(null, null, length, fileLength);
	}
}
