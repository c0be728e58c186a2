/*
 * Opens the detail screen for one piazza entry and asks for a result back.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdPiazzaEntity;
import com.obmelio.managersclub.rhdui.activity.piazza.RhdPiazzaDetailActivity;

class HomePiazzaDetailClickListener implements View.OnClickListener {

    final HomePiazzaAdapter owner;
    final RhdPiazzaEntity piazza;

    HomePiazzaDetailClickListener(HomePiazzaAdapter owner, RhdPiazzaEntity piazza) {
        this.owner = owner;
        this.piazza = piazza;
    }

    @Override
    public void onClick(View v) {
        // Closing the keyboard and hiding the fragment's bottom bar come first. The entry is then
        // stored as the fragment's selected piazza before the launch.
        owner.fragment.hideKeyboard();
        owner.fragment.getBottomBar().setVisibility(View.GONE);
        owner.fragment.setSelectedPiazza(piazza);

        Intent intent = new Intent(owner.activity, RhdPiazzaDetailActivity.class);
        intent.putExtra("piazzaId", piazza.getId());
        // The screen is started from the fragment, so the result with request code 4 is delivered
        // to the fragment's onActivityResult.
        owner.fragment.startActivityForResult(intent, 4);
    }
}
