/*
 * Relays chat SDK connection changes to every ConnectionStateCallback in the helper's
 * messageListeners. Before notifying, it records the last error code under the "connnection_error"
 * config property: the SDK error on disconnect, 0 on connect. Callbacks get false with that error
 * on disconnect, true with 0 on connect.
 */
package com.obmelio.managersclub.application;

import com.easemob.EMConnectionListener;
import com.obmelio.managersclub.rhdmanager.UserConfigStore;

import java.util.Iterator;

/**  
* @see 连接监听listener
* 
*/ 
class ConnectionStateListener implements EMConnectionListener {
    final ChatHelper app;

    ConnectionStateListener(ChatHelper chathelper) {
        app = chathelper;
    }

    @Override
    public void onDisconnected(int error) {
        UserConfigStore.getInstance().setProperty("connnection_error",String.valueOf(error));
        Iterator<ConnectionStateCallback> iterator = app.messageListeners.iterator();
        while (iterator.hasNext()){
            ConnectionStateCallback listener = iterator.next();
            listener.onConnectionChanged(false, error);
        }
    }

    @Override
    public void onConnected() {
    	UserConfigStore.getInstance().setProperty("connnection_error",String.valueOf(0));
        Iterator<ConnectionStateCallback> iterator = app.messageListeners.iterator();
        while (iterator.hasNext()){
            ConnectionStateCallback listener = iterator.next();
            listener.onConnectionChanged(true, 0);
        }
    }
    
}
