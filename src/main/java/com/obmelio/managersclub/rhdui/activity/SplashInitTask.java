/*
 * Runnable that deletes the object file cache directory, empties the app root directory, then
 * marks the splash activity as ready.
 */
package com.obmelio.managersclub.rhdui.activity;

import com.obmelio.managersclub.rhdmanager.image.ObjectFileCache;
import com.obmelio.managersclub.utils.CacheFileUtils;

class SplashInitTask  implements java.lang.Runnable
{

    final RhdSplashActivity activity;

    SplashInitTask(RhdSplashActivity rhdsplashactivity)
    {
        super();
        activity = rhdsplashactivity;
    }


    public void run()
            {
            	CacheFileUtils.deleteDirectory(ObjectFileCache.getCacheDir(activity.getApplicationContext()));
            	CacheFileUtils.clearDirectory(CacheFileUtils.getAppRootDir(activity.getApplicationContext()));

            	// This is set last, so ready becomes true only after both directory calls have
            	// returned.
            	activity.ready = true;
            }

}
