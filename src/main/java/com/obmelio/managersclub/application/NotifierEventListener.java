package com.obmelio.managersclub.application;

import com.easemob.EMNotifierEvent;

/**
 * Gets each chat SDK event ChatEventListener receives, after that listener's own handling.
 */
public interface NotifierEventListener {
    void onNotifierEvent(EMNotifierEvent event);
}
