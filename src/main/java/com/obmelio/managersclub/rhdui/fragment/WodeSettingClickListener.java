/*
 * Click listener that opens RhdSettingActivity through the fragment's startActivity, using the
 * fragment's activity as context; the clicked view is not examined.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdui.activity.mine.RhdSettingActivity;

class WodeSettingClickListener implements View.OnClickListener {
    final RhdWodeFragment fragment;

    WodeSettingClickListener(RhdWodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), RhdSettingActivity.class));
    }
}
