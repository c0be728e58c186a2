package com.easemob.chat;

import java.io.File;

/**
 * Stand-in for the EaseMob chat SDK's voice body: the recording and its length in seconds.
 */
public class VoiceMessageBody extends FileMessageBody {
	private final int length;

	public VoiceMessageBody(File file, int length) {
		super(file);
		this.length = length;
	}

	public int getLength() {
		return length;
	}

	@Override
	FileMessageBody emptyCopy() {
		return new VoiceMessageBody(null, length);
	}
}
