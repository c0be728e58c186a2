/*
 * Shows or hides one TextView in response to visibility change events.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.view.View;
import android.widget.TextView;

import com.obmelio.managersclub.widget.OnVisibilityChangeListener;

class VisibilityToggleListener implements OnVisibilityChangeListener {

    final HomePiazzaAdapter owner;
    final TextView targetView;

    VisibilityToggleListener(HomePiazzaAdapter owner, TextView targetView) {
        this.owner = owner;
        this.targetView = targetView;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // True makes the view VISIBLE. False uses GONE, which also frees its layout space, unlike
        // INVISIBLE.
        if (visible) {
            targetView.setVisibility(View.VISIBLE);
        } else {
            targetView.setVisibility(View.GONE);
        }
    }

}
