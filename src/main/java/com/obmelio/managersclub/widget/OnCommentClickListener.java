/*
 * Callback given the clicked view, its position and the comment entity at that position.
 */
package com.obmelio.managersclub.widget;

import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdPiazzaCommentEntity;

public interface OnCommentClickListener {
	void onCommentClick(View view, int pos, RhdPiazzaCommentEntity item);
}
