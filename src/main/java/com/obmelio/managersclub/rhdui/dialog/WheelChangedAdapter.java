/*
 * Forwards first-wheel change events from WheelDialog to its changeListener, but drops them while
 * secondScrolling is true or no listener is registered.
 */
package com.obmelio.managersclub.rhdui.dialog;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class WheelChangedAdapter implements OnWheelChangedListener {
    final WheelDialog owner;

    WheelChangedAdapter(WheelDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (!owner.secondScrolling && owner.changeListener != null) {
            owner.changeListener.onChanged(wheel, oldValue, newValue);
        }
    }
}
