/*
 * Opens the detail screen for one post when its row is tapped, after hiding the keyboard and the
 * reply area and marking the post as selected.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdPiazzaEntity;
import com.obmelio.managersclub.rhdui.activity.piazza.RhdPiazzaDetailActivity;

class PiazzaItemClickListener implements View.OnClickListener {

	final PiazzaAdapter adapter;
	final RhdPiazzaEntity piazza;

	PiazzaItemClickListener(PiazzaAdapter adapter, RhdPiazzaEntity piazza) {
		this.adapter = adapter;
		this.piazza = piazza;
	}

	@Override
	public void onClick(View view) {
        adapter.activity.hideKeyboard();
        adapter.activity.getReplyParent().setVisibility(View.GONE);
        adapter.activity.setSelectedPiazza(piazza);

        Intent intent = new Intent(adapter.activity, RhdPiazzaDetailActivity.class);
        intent.putExtra("piazzaId", piazza.getId());
        // Request code 4 is what the activity's result handling must check to react when the
        // detail screen returns.
        adapter.activity.startActivityForResult(intent, 4);
	}

}
