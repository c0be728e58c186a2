package com.obmelio.managersclub.rhdui.dialog;

/**
 * Called on both cancel and OK. The indexes are the last finished scroll positions, or 0 if never
 * scrolled.
 */
public interface WheelDialogCallback {
	/**
	 * 
	 * @param action
	 *            被点击的控件 id
	 * @param itemIndex
	 *            第一个滚轮选中的行
	 * @param columnIndex
	 *            第二个滚轮选中的行
	 */
	void onDialogAction(int action, int itemIndex, int columnIndex);
}
