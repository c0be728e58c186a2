/*
 * Returned from MainService.onBind and holds a reference to that service.
 */
package com.obmelio.managersclub.main;

import android.os.Binder;

public class ServiceBinder extends Binder {

    final MainService service;

    public ServiceBinder(MainService service) {
        this.service = service;
    }
}
