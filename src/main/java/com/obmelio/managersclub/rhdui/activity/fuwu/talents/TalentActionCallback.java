/*
 * Handles list item actions in RealnameJobwantedFragment. Action type 1 remembers the tapped
 * talent, then deletes the user's own job-wanted entry or, for someone else's entry, opens the
 * invite flow when applyJobCount is above zero and otherwise shows a dialog. Action type 0 calls
 * startFuwuZhiwei with 4 and 2.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbeans.RhdTalentEntity;
import com.obmelio.managersclub.rhdmanager.UserConfigStore;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.rhdui.adapter.ItemActionListener;

class TalentActionCallback implements ItemActionListener {
    final RealnameJobwantedFragment fragment;

    TalentActionCallback(RealnameJobwantedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemAction(View view, RhdTalentEntity rhdTalentEntity, int actionType, int position) {
        if (actionType == 1) {
            String id = UserSessionManager.getInstance().getLoginAccount().getId();
            // selectedEntity must be set before the delete request, since DeleteResultHandler
            // removes that entity from the adapter when the server reports status 0.
            this.fragment.selectedEntity = rhdTalentEntity;
            UserSessionManager.getInstance().setTalent(rhdTalentEntity);
            // own entry: delete it, otherwise invite the user to apply
            if (id.equals(rhdTalentEntity.getUid())) {
                RhdApiClient.getInstance().deleteJobWanted(rhdTalentEntity.getId(), "1", this.fragment.networkCallback, RealnameJobwantedFragment.fragmentTag);
            } else {
                String applyJobCount = UserConfigStore.getInstance().getProperty("applyJobCount");
                // applyJobCount is stored as text in UserConfigStore and parsed here. A value of 0
                // leads to the dialog whose OK button InviteDialogClickListener handles.
                if (Integer.valueOf(applyJobCount).intValue() > 0) {
                    IntentLauncher.startFuwuZhiwei(this.fragment.getActivity(), 3, 1);
                } else {
                    this.fragment.showDialog(null, this.fragment.getString(R.string.string_ok), null,
                            "有在招职位才可以邀请他投简历哟~",
                            new InviteDialogClickListener(this));
                }
            }
        } else if (actionType == 0) {
            IntentLauncher.startFuwuZhiwei(this.fragment.getActivity(), 4, 2);
        }
    }
}
