/*
 * Closes the invite dialog that TalentActionCallback shows through the fragment's showDialog. Only
 * the positive button id dismisses it; other view ids are ignored.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.view.View;

import com.obmelio.managersclub.R;

class InviteDialogClickListener implements View.OnClickListener {
    final TalentActionCallback owner;

    InviteDialogClickListener(TalentActionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.positive_button:
                this.owner.fragment.dismissDialog();
                break;
        }
    }
}
