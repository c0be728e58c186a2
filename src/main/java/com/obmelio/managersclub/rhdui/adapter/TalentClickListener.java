/*
 * Click handler for a talent row's request button that sends the view and its bound entity, with
 * the fixed arguments 1 and 0, to the adapter's ItemActionListener when one is set.
 */
package com.obmelio.managersclub.rhdui.adapter;

import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdTalentEntity;

class TalentClickListener implements View.OnClickListener {

	final TalentAdapter outer;
	final RhdTalentEntity entity;

	TalentClickListener(final TalentAdapter inst,
			final RhdTalentEntity entity) {

		this.outer = inst;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {

		// Reads the listener at click time, so a listener set after binding is still used.
		if (outer.listener != null) {

			outer.listener.onItemAction(v, entity, 1, 0);
		}
	}
}
