/*
 * Fades the title bar in as the user info page scrolls through the header's height.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.widget.view.ScrollListener;

class UserInfoScrollListener implements ScrollListener {
	final RhdUserInfoActivity activity;
	
	UserInfoScrollListener(RhdUserInfoActivity activity) {
		this.activity = activity;
	}
	@Override
    public void onScroll(int scrollY) {
    	if (scrollY < activity.headBg.getHeight()) {
    		// Alpha grows in step with the scroll: with a 510-pixel header, a scroll of 100 gives
    		// 50. Below 5 pixels it is forced to 0, and past the header it is 255.
    		int alpha = (int) (255f /activity.headBg.getHeight() * scrollY);
    		activity.titleHead.setAlpha(alpha);

    		if (scrollY < 5) {
    			activity.titleHead.setAlpha(0);
			}
		} else {
			activity.titleHead.setAlpha(255);
		}
    }
}
