package com.easemob.chat;

import java.io.File;

/**
 * Stand-in for the EaseMob chat SDK's body for any other file.
 */
public class NormalFileMessageBody extends FileMessageBody {
	long fileSize;

	public NormalFileMessageBody(File file) {
		super(file);
		fileSize = file == null ? 0 : file.length();
	}

	@Override
	FileMessageBody emptyCopy() {
		NormalFileMessageBody copy = new NormalFileMessageBody(null);
		copy.fileSize = fileSize;
		return copy;
	}
}
