/*
 * Frame tied to a grid that measures itself to the grid's inner width and moves horizontally so it
 * lines up with the grid's left padding.
 */
package com.obmelio.managersclub.widget;

import android.content.Context;
import android.widget.FrameLayout;

class HeaderFooterFrame extends FrameLayout {

	final GridViewWithHeaderAndFooter grid;

	public HeaderFooterFrame(GridViewWithHeaderAndFooter grid, Context context) {
		super(context);
		this.grid = grid;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// 与GridView的左内边距对齐
		int currentLeft = grid.getPaddingLeft() + getPaddingLeft();
		// Example: grid left padding 16, own padding 0, laid out at left 0, so the frame is
		// shifted right by 16.
		if (currentLeft != left) {
			offsetLeftAndRight(currentLeft - left);
		}
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A 720-pixel grid with 16 pixels of padding on each side gives 688; the incoming width
		// mode is kept.
		int gridWidth = grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
		int widthSpec = MeasureSpec.makeMeasureSpec(gridWidth, MeasureSpec.getMode(widthMeasureSpec));
		super.onMeasure(widthSpec, heightMeasureSpec);
	}

}
