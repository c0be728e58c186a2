/*
 * Base chat SDK model that only holds the ChatHelper it was built with.
 */
package com.obmelio.managersclub.application;

import com.obmelio.managersclub.applib.model.BaseHXSDKModel;

class AppModelBridge extends BaseHXSDKModel {
    final ChatHelper app;

    AppModelBridge(ChatHelper h) {
        super();
        app = h;
    }
}
