/*
 * Receives recommend-button taps from CommonFriendAdapter rows, along with the row's holder, list
 * position and bound entity.
 */
package com.obmelio.managersclub.rhdui.groups;

import com.obmelio.managersclub.rhdbeans.RhdSearchFriendDetailCommonFriendEntity;

public interface CommonFriendCallback {
	void onRecommendClick(CommonFriendViewHolder holder, int position, RhdSearchFriendDetailCommonFriendEntity entity);
}
