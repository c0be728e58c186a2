package com.obmelio.managersclub.application;

/**
 * Gets connection changes as a connected flag plus an error code, which is 0 on connect.
 */
public interface ConnectionStateCallback {
    void onConnectionChanged(boolean connected, int errorCode);
}
