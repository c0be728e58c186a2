package com.easemob;

/**
 * Stand-in for the EaseMob chat SDK's connection listener. The in-process chat manager calls it on
 * log in (onConnected) and when a test delivers a log-in conflict (onDisconnected(-1014)).
 */
public interface EMConnectionListener {
	void onConnected();

	void onDisconnected(int error);
}
