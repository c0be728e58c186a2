package com.umeng.update;

/**
 * Stand-in for Umeng's update dialog button listener.
 */
public interface UmengDialogButtonListener {
	void onClick(int buttonId);
}
