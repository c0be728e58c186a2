/*
 * Callback for a long press, given the pressed view, its position and the comment entity at that
 * position.
 */
package com.obmelio.managersclub.widget;

import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdPiazzaCommentEntity;

public interface OnCommentLongClickListener {
	void onCommentLongClick(View view, int pos, RhdPiazzaCommentEntity item);
}
