/*
 * Application entry point that, on create, records the instance and context, starts MainService,
 * and only in the process named com.obmelio.managersclub initializes the chat helper and the
 * global image loader; other processes just log. It keeps its own activity list, separate from the
 * chat helper's, which hasActivity, removeActivity, finishAllActivities and exitApp read, and
 * which exitApp sets to null before exiting. Static fields expose the chat helper, image loader
 * and login and background flags, and helpers report the version name and code and whether the app
 * process is in the background.
 */
package com.obmelio.managersclub.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Log;

import com.easemob.EMCallBack;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.obmelio.managersclub.main.MainService;
import com.obmelio.managersclub.utils.SharedPrefs;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 
 * 1.初始化APP数据
 * 2.管理Activity（包括退出删除、退出APP等）
 * 3.开启MainService<br>
 *
 */
public class MainApplication extends Application {
	
	/**
	 * Set in onCreate; null before it runs.
	 */
	private static MainApplication instance;
	private Context context;
	public static boolean inBackgroundFlag = false;
	/** Cleared when the server reports the session gone (status 99). */
	public static boolean isLoggedIn = false;
	/**
	 * Taken at class load, so the ChatHelper singleton exists before onCreate, though it is only
	 * initialized in the main process.
	 */
	public static ChatHelper chatHelper       = ChatHelper.getInstance();
	/**
	 * Appended in order; exitApp sets it to null and addActivity recreates it.
	 */
	private List<Activity> activities = new LinkedList<Activity>();
	private static final String TAG = MainApplication.class.getSimpleName();
	public static ImageLoader imageLoader = ImageLoader.getInstance();
	
	public static MainApplication getInstance()
	{
		return instance;
	}

    /**
     * 根据pid获取进程 name
     * @return 进程名
     */
    private String getProcessName(int pid) {
        // Finds the running process with this pid and returns its name after looking it up as a
        // package. A name that is not a package, such as one with a colon suffix, throws inside
        // the try and is skipped, and the method then returns null.
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List <ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = activityManager.getRunningAppProcesses();

        for (Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningAppProcessInfoList.iterator(); iterator.hasNext();) {
            ActivityManager.RunningAppProcessInfo appProcessInfo = (ActivityManager.RunningAppProcessInfo) iterator.next();

            try {
                if (appProcessInfo.pid == pid) {
                    PackageManager packageManager = getPackageManager();
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appProcessInfo.processName, PackageManager.GET_META_DATA);
                    packageManager.getApplicationLabel(applicationInfo);
                    return appProcessInfo.processName;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }
    
    public static boolean isInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            // The first entry named after the package decides: only IMPORTANCE_BACKGROUND counts
            // as background, any other importance as foreground, and no such entry at all gives
            // false.
            if (processInfo.processName.equals(context.getPackageName())) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                	Log.i("后台", processInfo.processName);
                    return true;
                }else{
                	Log.i("前台", processInfo.processName);
                	return false;
                }
            }
        }
        return false;
    }
	
	
	public void addActivity(Activity activity) {
		// exitApp sets the list to null, so it is recreated here.
		if(activities == null){
			activities = new LinkedList<Activity>();
		}
		activities.add(activity);
	}
	
	public void logout(EMCallBack callback) {
		chatHelper.logout(callback);
	}
	
	public  <T>boolean hasActivity(Class<T> clazz){
		if(clazz == null || activities == null){
			return false;
		}
		for (int i = 0; i < activities.size(); i++) {
			// Matches by simple class name, so same-named classes in different packages count as a
			// match.
			if (activities.get(i).getClass().getSimpleName().equals(clazz.getSimpleName())){
				return true;
			}
		}
		return false;
	}
	
	public void exitApp() {
		try {
			if (activities != null) {
				// Activities are finished newest first, then the list is dropped, the update flag
				// is saved as true and the process exits with status 0; an exception exits with
				// status 1.
				for (int i = activities.size() - 1; i >= 0; i--) {
					Activity activity = activities.get(i);
					if (activity != null) {
						activity.finish();
					}
				}
			}
			activities = null;
			SharedPrefs.saveUpdateFlag(this, true);
			System.exit(0);
		} catch (Exception e) {
			System.exit(1);
			e.printStackTrace();
		}
	}
	
	/**
	 * 从ActivityList中删除指定的Activity
	 */
	public void removeActivity(Activity activity) {
		try {
			if (activity != null) {
				// An activity already finishing is only removed; otherwise it is removed and
				// finished. After exitApp the list is null, and the resulting exception is caught
				// and printed.
				if (!activity.isFinishing()) {
					activities.remove(activity);
					activity.finish();
				} else
					activities.remove(activity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void finishAllActivities() {
		if (activities != null) {
			// Finishes every listed activity, but the entries stay in the list until
			// removeActivity is called for each.
			int size = activities.size();
			for (int i = 0; i < size; i++) {
				Activity activity = activities.get(i);
				if (activity != null) {
					activity.finish();
				}
			}
		}
	}

	public Context getContext() {
		return context;
	}

	/** 开启MainService */
	public void startMainService() {
		Intent intent = new Intent(this, MainService.class);
		startService(intent);
	}
	
	public String getVersionName() {
		// Stays null when the package lookup fails.
		String version = null;
		PackageManager packageManager = getPackageManager();
		try {
			PackageInfo packInfo = packageManager
					.getPackageInfo(getPackageName(), 0);
			version = packInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	public int getVersionCode() {
		// Stays -1 when the package lookup fails.
		int versionCode = -1;
		PackageManager packageManager = getPackageManager();
		try {
			PackageInfo packInfo = packageManager
					.getPackageInfo(getPackageName(), 0);
			versionCode = packInfo.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Both are set before the service starts and before chatHelper.init receives the context.
		context = this;
		instance = this;
		
		//开启主service
		startMainService();
		
		int pid = android.os.Process.myPid();  
        String processAppName = getProcessName(pid);  
        // Only the process whose name equals the package name, ignoring case, sets up chat and
        // image loading; a null name from getProcessName goes to the else branch.
        if (processAppName != null && processAppName.equalsIgnoreCase("com.obmelio.managersclub"))    
        {  
        	Log.e("pid", "正常!" + processAppName + "  " + pid);
        	chatHelper.init(context);
        	// The memory cache is an LRU of 5 * 1024 * 1024 = 5,242,880 bytes and the disk cache
        	// is 10,485,760 bytes. Images are held in memory at most 768x1280, with five loader
        	// threads and the newest requests processed first.
        	ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				 .denyCacheImageMultipleSizesInMemory()
				 .memoryCacheExtraOptions(768, 1280)
				 .memoryCache(new LruMemoryCache(5 * 1024 * 1024))
				 .memoryCacheSize(5 * 1024 * 1024)
				 .diskCacheSize(10 * 1024 * 1024)
				 .diskCacheFileNameGenerator(new Md5FileNameGenerator())
				 .threadPoolSize(5)
				 .threadPriority(4)
				 .tasksProcessingOrder(QueueProcessingType.LIFO)
				 .build();
			 //注册图片加载器配置。
			imageLoader.init(config);
        }else{
        	Log.e("pid", "enter the service process!" + processAppName + "  " + pid);
        }
	}
}
