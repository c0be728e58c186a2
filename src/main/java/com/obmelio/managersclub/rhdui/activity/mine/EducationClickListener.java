/*
 * Opens the education editor for one education entry, putting the activity's sign, the entry's
 * index and the entry itself in the extras. Request code 17472 lets the activity's result handling
 * tell this editor's reply apart from the work experience (17471) and honor (17473) editors.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obmelio.managersclub.rhdbeans.EducationEntity;

class EducationClickListener implements View.OnClickListener {
    final RhdMyProfileActivity activity;
    final int index;
    final EducationEntity entity;

    EducationClickListener(RhdMyProfileActivity activity, int index, EducationEntity entity) {
        this.activity = activity;
        this.index = index;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("sign", activity.sign);
        bundle.putInt("index", index);
        bundle.putSerializable("entity", entity);
        activity.startActivityForResult(new Intent(activity,
                RhdSelectEducationActivity.class).putExtras(bundle),
                17472);
    }
}
