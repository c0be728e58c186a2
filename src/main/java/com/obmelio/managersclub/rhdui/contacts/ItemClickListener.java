/*
 * Click listener tied to one row position; on click it forwards the view and that position to the
 * owning adapter's item-button listener, if one is set.
 */
package com.obmelio.managersclub.rhdui.contacts;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
		final NoFriendListAdapter owner;

		final int position;

		ItemClickListener(NoFriendListAdapter owner, int position) {
			this.owner = owner;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// The listener is read at click time, so one registered after the row was bound is
			// still reached.
			if (owner.clickListener != null) {
				owner.clickListener.onItemButtonClick(v, position);
			}
		}
	}
