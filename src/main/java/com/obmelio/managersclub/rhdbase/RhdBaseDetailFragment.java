/*
 * Base fragment for detail screens that either loads fresh data over the network or reads a saved
 * entity back from the file cache, and optionally holds a WebView found by id. loadData chooses
 * the source: the network path clears matching cache files and calls the loadFromNetwork hook,
 * while the cache path runs DetailFragmentEntityLoadTask. At most one cache-read task and one
 * request task are kept, because each is cancelled before it is replaced. handleResult turns
 * server status codes 100 and 99 into a full logout that ends at the login screen. onDestroy
 * cancels the cache-read task and tears down the WebView.
 */
package com.obmelio.managersclub.rhdbase;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;

import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbeans.RhdEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdmanager.image.ObjectFileCache;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.rhdui.activity.login.RhdLoginActivity;
import com.obmelio.managersclub.utils.DeviceUtils;

import java.io.File;
import java.io.Serializable;

public abstract class RhdBaseDetailFragment extends RhdBaseFragment {
	protected WebView webView;
	/**
	 * Task reading the cached entity; refreshData and onDestroy cancel it, so at most one is
	 * tracked.
	 */
	private AsyncTask<String, Integer, RhdEntity> refreshTask;

	/**
	 * Listener handed to network requests, bound to this fragment through
	 * DetailFragmentNetCallback.
	 */
	protected ResponseListener<String> callback = new DetailFragmentNetCallback(this);

	private void cancelRefreshTask() {
		if (this.refreshTask != null) {
			this.refreshTask.cancel(true);
			this.refreshTask = null;
		}
	}

	private DetailFragmentRequestTask taskDetail;

	private void cancelDetailTask() {
		if (taskDetail != null) {
			taskDetail.cancel(true);
			taskDetail = null;
		}
	}

	final void loadDetail(String urlKey, String mapParam) {
		// A running request task is cancelled with interruption allowed before the new one starts,
		// so only the latest request stays tracked.
		cancelDetailTask();
		taskDetail = new DetailFragmentRequestTask(this, urlKey, mapParam);
		taskDetail.execute();
	}

	/**
	 * 加载刷新
	 */
	private void refreshData(String key) {
		cancelRefreshTask();
		// A cancelled AsyncTask never reaches onPostExecute, so an older cache read cannot deliver
		// after this newer one.
		refreshTask = new DetailFragmentEntityLoadTask(this, this.getActivity()).execute(key);
	}

	/**
	 * 具体需要实现的解析方法
	 */
	protected RhdEntity parseEntity(Serializable result) {
		// Default gives null, so subclasses that expect an entity must override this.
		return null;
	};

	/**
	 * 如果非数据类结果需要实现数据类转换方法
	 */
	protected RhdResult parseResponse(String key, String body) {
		// The parser is picked by key, and the result is null when the factory has none for that
		// key.
		ResponseParser parser = ParserFactory.getParser(key);
		if (parser != null) {
			return parser.parse(body);
		}
		return null;
	};

	/**
	 * 请求数据出错状况的处理
	 */
	protected void handleError(int code) {
		this.dismissLoading();
	}

	@Override
	public void onViewReady(View view) {
		bindWebView(view);
		initListeners(view);
	}

	protected void onEntityLoaded(RhdEntity entity) {
	};

	protected void onResultLoaded(RhdResult result) {
	};

	/**
	 * 判断 是否从网络下载
	 */
	protected void loadData(boolean auto) {
		String key = getRequestType();
		// Network is used when online and the key is uncached, a reload is forced (auto), or
		// caching is off; for example, online, cached, auto false and isCacheable true reads the
		// cache. With no network the cache path is taken even when nothing is cached for the key.
		if (DeviceUtils.isNetworkAvailable() && (!ObjectFileCache.isCached(this.getActivity(), key) || auto || !isCacheable())) {
			// Old cache files matched by the fragment's filter are deleted before the fresh load.
			this.clearCache();
			loadFromNetwork();
		} else {
			// read from cache
			refreshData(key);
		}
	}

	protected RhdEntity toEntity(RhdResult result) {
		return null;
	}

	protected String getRequestType() {
		// The value also serves as the cache key that loadData checks and saveEntity writes.
		return "1";
	}

	public void initListeners(View view) {
	};

	/**
	 * 存储文件 缓存
	 * 
	 * @param entity
	 */
	protected void saveEntity(RhdEntity entity) {
		// Saved in the background under getRequestType(), the same key loadData looks up.
		new FragmentCacheSaveTask(this, getActivity(), entity, getRequestType()).execute();
	}

	protected void loadFromNetwork() {
	};

	public void bindWebView(View view) {
		// An id of 0 means the layout has no WebView, so webView stays null and releaseWebView
		// does nothing.
		if (this.getWebViewId() != 0) {
			this.webView = (WebView) view.findViewById(getWebViewId());
		}
	}

	public void handleResult(RhdResult result) {
		// Every result, including null, first dismisses the loading dialog and switches to the
		// empty view.
		dismissLoading();
		toggleViews(false);
		if (result != null) {
			switch (result.getStatusCode()) {
			case 0:
				break;
			case 100:
				// Code 100 shows the server message, clears the session, closes all activities and
				// opens login.
				showToast(result.getMsg());
				UserSessionManager.getInstance().clear();
				MainApplication.getInstance().finishAllActivities();
				IntentLauncher.startLogin(this.getActivity());
				break;
			case 99:
				// Code 99 also resets the background flag and opens RhdLoginActivity directly with
				// a "lock" extra in a new task.
				MainApplication.inBackgroundFlag = false;
				UserSessionManager.getInstance().clear();
				MainApplication.getInstance().finishAllActivities();
				Intent intent = new Intent();
				intent.putExtra("lock", true);
				intent.setClass(this.getActivity(), RhdLoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				break;

			default:
				break;
			}
		}
	}

	public int getWebViewId() {
		return 0;
	}

	/**
	 * 释放WebView
	 */
	protected void releaseWebView() {
		if (webView != null) {
			// The WebView is hidden, emptied and destroyed, then nulled so a second call is a
			// no-op.
			webView.setVisibility(View.GONE);
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
	}

	public boolean isCacheable() {
		// With the default false, loadData always goes to the network when online.
		return false;
	}

	public void clearCache() {
		try {
			String path = ObjectFileCache.getCacheDir(this.getActivity());
			File cacheDir = new File(path);
			// listFiles yields null when the directory is missing or cannot be read, which the
			// null check skips; failed deletes are ignored.
			File[] files = cacheDir.listFiles(new DetailFragmentFileNameFilter(this));
			if (files != null) {
				for (int i = files.length - 1; i >= 0; i--) {
					files[i].delete();
				}
			}
		} catch (Exception e) {
			// Any failure is only printed, so clearing the cache never stops the load.
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		// The cache-read task and WebView are released before the superclass finishes destroying
		// the fragment.
		cancelRefreshTask();
		releaseWebView();
		super.onDestroy();
	}

}
