/*
 * Called by UserSessionManager.notifyListeners after session data changes.
 */
package com.obmelio.managersclub.rhdmanager;

public interface DataChangeListener {
	public void onDataChanged();
}
