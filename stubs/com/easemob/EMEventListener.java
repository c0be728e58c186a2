package com.easemob;

/**
 * Stand-in for the EaseMob chat SDK's global event listener (new messages, acks).
 */
public interface EMEventListener {
	void onEvent(EMNotifierEvent event);
}
