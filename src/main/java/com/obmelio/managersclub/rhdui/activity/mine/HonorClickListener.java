/*
 * Opens the honor editor for one honor entry, using the same sign, index and entity keys as the
 * education listener. Request code 17473 tells its returning result apart from the education
 * (17472) and work experience (17471) editors.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obmelio.managersclub.rhdbeans.HonorEntity;

class HonorClickListener implements View.OnClickListener {
    final RhdMyProfileActivity activity;
    final int index;
    final HonorEntity entity;

    HonorClickListener(RhdMyProfileActivity activity, int index, HonorEntity entity) {
        this.activity = activity;
        this.index = index;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("sign", activity.sign);
        bundle.putInt("index", index);
        bundle.putSerializable("entity", entity);
        activity.startActivityForResult(new Intent(activity,
                RhdHonorAddActiyity.class).putExtras(bundle),
                17473);
    }
}
