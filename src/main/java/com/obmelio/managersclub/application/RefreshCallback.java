package com.obmelio.managersclub.application;

/**
 * Called by the chat listeners after the stored user status or login account changes.
 */
public interface RefreshCallback {
    void onRefresh();
}
