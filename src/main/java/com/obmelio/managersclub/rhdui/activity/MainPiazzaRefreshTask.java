/*
 * Runnable that shows the main screen's new-comment marker and, when the first tab shows the
 * piazza fragment, asks that fragment for new posts.
 */
package com.obmelio.managersclub.rhdui.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.obmelio.managersclub.rhdui.fragment.RhdPiazzaFragment;

class MainPiazzaRefreshTask  implements java.lang.Runnable
{

    final RhdMainActivity activity;

    MainPiazzaRefreshTask(RhdMainActivity rhdmainactivity)
    {
        super();
        activity = rhdmainactivity;
    }


    public void run()
            {
            	activity.newCommentFlag.setVisibility(View.VISIBLE);

				// Only tab 0 is checked. A null or non-piazza visible fragment fails the
				// instanceof test, so nothing is requested.
				if(activity.currentTab == 0 )
				{
                	Fragment fragment = activity.getVisibleFragment();
					if ( fragment instanceof RhdPiazzaFragment  ) {
						RhdPiazzaFragment rhdpiazzafragment = (RhdPiazzaFragment)fragment;
						rhdpiazzafragment.requestNewPosts();
					}
				}
            }

}
