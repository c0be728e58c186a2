/*
 * Receives taps on friend and group rows; object is an RhdFriendEntity or an RhdGroup.
 */
package com.obmelio.managersclub.rhdui.groups;

public interface FriendGroupCallback {
	void onItemClick(FriendGroupViewHolder holder, int position, Object object);
}
