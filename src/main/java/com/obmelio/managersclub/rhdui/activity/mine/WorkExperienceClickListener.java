/*
 * Opens the work experience editor for one entry, passing its index, the activity's sign and the
 * entry itself. The entry goes under the key "workexp", not "entity" as in the education and honor
 * listeners. Request code 17471 marks the returning result as this editor's.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obmelio.managersclub.rhdbeans.ExperienceEntity;

class WorkExperienceClickListener implements View.OnClickListener {
    final RhdMyProfileActivity activity;
    final int index;
    final ExperienceEntity entity;

    WorkExperienceClickListener(RhdMyProfileActivity activity, int index, ExperienceEntity entity) {
        this.activity = activity;
        this.index = index;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("sign", activity.sign);
        bundle.putSerializable("workexp", entity);
        activity.startActivityForResult(new Intent(activity,
                RhdWorkExperienceActivity.class).putExtras(bundle),
                17471);
    }
}
