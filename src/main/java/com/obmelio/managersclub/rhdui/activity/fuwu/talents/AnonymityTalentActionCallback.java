/*
 * Routes list item actions from AnonymityJobwantedFragment. Action type 1 opens the talent's
 * detail screen, action type 0 calls IntentLauncher.startFuwuZhiwei with 4 and 2, and other types
 * are ignored.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdTalentEntity;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.rhdui.adapter.ItemActionListener;

class AnonymityTalentActionCallback implements ItemActionListener {
    final AnonymityJobwantedFragment fragment;

    AnonymityTalentActionCallback(AnonymityJobwantedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemAction(View view, RhdTalentEntity talent, int actionType, int position) {
        if (actionType == 1) {
            Intent localIntent = new Intent(this.fragment.getActivity(), JobWantedAnonymityDetailActivity.class);
            localIntent.putExtra("talententity", talent);
            localIntent.putExtra("detailTag", 1);
            localIntent.putExtra("clickposition", position);
            // Started for a result, so the fragment's result handling sees request code 16445;
            // clickposition carries the tapped row index.
            this.fragment.startActivityForResult(localIntent, 16445);
        } else if (actionType == 0) {
            IntentLauncher.startFuwuZhiwei(this.fragment.getActivity(), 4, 2);
        }
    }
}
