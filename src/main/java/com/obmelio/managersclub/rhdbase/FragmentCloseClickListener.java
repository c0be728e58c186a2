/*
 * Dismisses the fragment's current dialog when the view it is attached to is clicked, whichever
 * button that is.
 */
package com.obmelio.managersclub.rhdbase;

import android.view.View;

/**
 * Listener of close dialog button.
 */
class FragmentCloseClickListener implements View.OnClickListener {
    final RhdBaseFragment fragment;

    FragmentCloseClickListener(RhdBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismissDialog();
    }
}
