package com.easemob.chat;

import java.io.File;

/**
 * Stand-in for the EaseMob chat SDK's image body; the thumbnail URL is the image's own remote URL.
 */
public class ImageMessageBody extends FileMessageBody {
	String thumbnailUrl;

	public ImageMessageBody(File file) {
		super(file);
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	@Override
	FileMessageBody emptyCopy() {
		ImageMessageBody copy = new ImageMessageBody(null);
		copy.thumbnailUrl = thumbnailUrl;
		return copy;
	}
}
