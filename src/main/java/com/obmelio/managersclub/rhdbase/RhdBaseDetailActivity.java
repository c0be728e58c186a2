/*
 * Base for detail screens that fill a WebView and load their data from a file cache or from the
 * network. loadPage chooses the source: with a network connection it clears the cache and calls
 * requestData when the key is not cached, when a refresh is forced or when caching is off; in
 * every other case loadData reads the cache in a background task. Results go through handleResult,
 * which turns session-ending status codes into a jump to login. loadTask and webTask each keep at
 * most one running task, and starting a new one cancels the previous one.
 */
package com.obmelio.managersclub.rhdbase;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;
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
import java.util.Timer;

public abstract class RhdBaseDetailActivity extends RhdBaseActivity {

	protected WebView webView;

	/**
	 * Network response callback bound to this activity; subclasses pass it to their requests.
	 */
	public ResponseListener<String> callback = new DetailActivityNetCallback(
			this);

	private AsyncTask<String, Integer, RhdEntity> loadTask;
	private DetailRequestTask webTask;

	private void cancelWebTask() {
		if (webTask != null) {
			webTask.cancel(true);
			webTask = null;
		}
	}

	private void cancelLoadTask() {
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
	}

	/**
	 * Cancels any running web task first, so only the newest response is processed.
	 */
	void startWebTask(final String key, final String response) {
		cancelWebTask();

		webTask = new DetailRequestTask(this, key, response);
		webTask.execute();
	}

	@SuppressWarnings("unchecked")
	void loadData(final String key) {
		cancelLoadTask();

		loadTask = new DetailEntityLoadTask(this, this).execute(key);
	}

	@Override
	public void onSetupViews() {
		this.initWebView();

		this.onInitData();
	}

	protected void onInitData() {
	}

	public int getWebViewId() {
		return 0;
	}

	/**
	 * Hides the WebView and removes its children. A Timer then runs WebViewDestroyTimerTask after
	 * the zoom-controls timeout, on the Timer's own thread.
	 */
	protected void releaseWebView() {
		if (webView != null) {
			webView.getSettings().setBuiltInZoomControls(true);
			webView.setVisibility(View.GONE);
			webView.removeAllViews();

			final long delay = ViewConfiguration.getZoomControlsTimeout();
			final Timer timer = new Timer();
			timer.schedule(new WebViewDestroyTimerTask(this), delay);
		}
	}

	public boolean isCacheEnabled() {
		return false;
	}

	protected String getCacheKey() {
		return null;
	}

	protected void requestData() {
	}

	/**
	 * Deletes every file in the ObjectFileCache directory that DetailFileNameFilter accepts. Any
	 * failure is only printed, so a partly cleared cache is possible.
	 */
	public void clearCache() {
		try {
			String dirPath = ObjectFileCache.getCacheDir(this);
			final File dir = new File(dirPath);
			final File[] files = dir.listFiles(new DetailFileNameFilter(this));
			if (files != null) {
				for (int i = files.length - 1; i >= 0; i--) {
					files[i].delete();
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	protected RhdEntity parseEntity(final Serializable ser) {
		return null;
	}

	protected RhdResult parseResult(final String key, final String json) {
		// Returns null when no parser matches the key, so callers must check for null.
		final ResponseParser parser = ParserFactory.getParser(key);
		if (parser != null){
			return parser.parse(json);
		}
		return null;
	}

	protected void onEntityLoaded(RhdEntity entity) {
	}

	protected void onResultLoaded(RhdResult result) {
	}

	public void initWebView() {
		if (this.getWebViewId() != 0) {
			webView = (WebView) this.findViewById(this.getWebViewId());
		}
	}

	protected RhdEntity convertResult(final RhdResult result) {
		return null;
	}

	/**
	 * Writes the entity under getCacheKey in a background ActivityLoadTask, so a later loadPage
	 * can read it without a network connection.
	 */
	protected void saveEntity(RhdEntity entity) {
		final ActivityLoadTask task = new ActivityLoadTask(this, this, entity,
				this.getCacheKey());
		task.execute();
	}

	/**
	 * Always hides the loading dialog and shows the overlay. Status 0 and any unlisted code do
	 * nothing more. 100 shows the server message, clears the session, finishes all activities and
	 * opens login. 99 does the same without the toast, also marks the app logged out, and opens
	 * RhdLoginActivity with "lock" set and FLAG_ACTIVITY_NEW_TASK.
	 */
	protected void handleResult(final RhdResult result) {
		this.hideLoading();
		this.toggleViews(false);

		if (result != null) {
			switch (result.getStatusCode()) {

			case 0:
				break;

			case 100:
				this.showShortToast(result.getMsg());
				UserSessionManager.getInstance().clear();
				MainApplication.getInstance().finishAllActivities();
				IntentLauncher.startLogin(this);
				break;

			case 99:
				MainApplication.isLoggedIn = false;
				UserSessionManager.getInstance().clear();
				MainApplication.getInstance().finishAllActivities();
				final Intent intent = new Intent();
				intent.putExtra("lock", true);
				intent.setClass(this, RhdLoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.startActivity(intent);
				break;
			}
		}
	}

	/**
	 * For example, with the network up, the key cached, refresh false and caching enabled, the
	 * cache is read. With no network, loadData runs even when nothing is cached.
	 */
	protected void loadPage(final boolean refresh) {
		final String key = this.getCacheKey();

		if (DeviceUtils.isNetworkAvailable()
				&& (!ObjectFileCache.isCached(this, key) || refresh || !this
						.isCacheEnabled())) {
			this.clearCache();
			this.requestData();
		} else {
			this.loadData(key);
		}
	}

	public void loadUrl(final String url) {
		// Requires webView to be set, which needs getWebViewId() to return a non-zero id before
		// onSetupViews.
		final WebSettings settings = webView.getSettings();

		// Disables the HTTP cache and enables JavaScript, file access, zoom, wide viewport and DOM
		// storage before the page loads.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setBuiltInZoomControls(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setDomStorageEnabled(true);

		webView.setWebViewClient(new DetailWebViewClient(this, url));
		webView.setWebChromeClient(new DetailFullscreenChromeClient(this));
		webView.loadUrl(url);
	}

	protected void onLoadError(int errorCode) {
		this.hideLoading();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (this.getHeadView() != null) {
				this.getHeadView().setVisibility(View.GONE);
			}
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (this.getHeadView() != null) {
				this.getHeadView().setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onDestroy() {
		this.cancelLoadTask();
		this.releaseWebView();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (webView != null) {
			webView.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (webView != null) {
			webView.onResume();
		}
	}

	@Override
	public void verticalRun(final View view) {
		// 通过WindowManager获取
		final DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		final float endValue = 0;
		final ValueAnimator anim = ValueAnimator.ofFloat(dm.heightPixels,
				endValue);

		anim.setTarget(view);
		anim.setDuration(700).start();

		anim.addUpdateListener(new DetailTranslationAnimatorListener(this, view));
	}
}
