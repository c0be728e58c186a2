/*
 * Launches the position web screen for a tapped position, passing along both its id and its uid.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdui.activity.fuwu.position.FuwuZhiweiWebActivity;

class FuwuPositionClickListener implements View.OnClickListener {

    final HomePiazzaAdapter owner;
    final String positionId;
    final String positionUid;

    FuwuPositionClickListener(HomePiazzaAdapter owner, String positionId, String positionUid) {
        this.owner = owner;
        this.positionId = positionId;
        this.positionUid = positionUid;
    }

    @Override
    public void onClick(View view) {
        // The two values travel as separate extras under the keys position_id and position_uid.
        // The clicked view is ignored, so the same data is sent whichever view this listener is
        // attached to.
        Intent intent = new Intent(owner.activity, FuwuZhiweiWebActivity.class);
        intent.putExtra("position_id", positionId);
        intent.putExtra("position_uid", positionUid);
        owner.activity.startActivity(intent);
    }
}
