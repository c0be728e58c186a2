/*
 * Base activity for paged lists shown in a SwipeMenuListView, with optional pull-to-refresh,
 * load-more and swipe menus. onRefresh resets to page 1 and onLoadMore moves to the next page;
 * both then call loadPage(true), while opening the screen calls loadPage(false). loadPage asks
 * shouldRequest whether to run ActivityListLoadTask for the page's cache key, otherwise it handles
 * the no-data and last-page cases. Network requests run through loadData and
 * ActivityListRequestTask, and onRequestResult closes the indicators, updates status and handles
 * the logout codes. The shared status value (1 refreshing, 2 loading more, 3 end) gates repeat
 * calls.
 */
package com.obmelio.managersclub.rhdbase;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdmanager.image.ObjectFileCache;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.rhdui.activity.login.RhdLoginActivity;
import com.obmelio.managersclub.utils.DeviceUtils;
import com.obmelio.managersclub.widget.swipemenulistview.SwipeMenu;
import com.obmelio.managersclub.widget.swipemenulistview.SwipeMenuItem;
import com.obmelio.managersclub.widget.swipemenulistview.SwipeMenuListView;
import com.obmelio.managersclub.widget.xlistview.XListViewListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class RhdBaseListActivity<T extends Serializable> extends RhdBaseActivity
		implements XListViewListener {
	public SwipeMenuListView listView;
	public RhdBaseListAdapter<T> adapter;

	/**
	 * Task started by loadList; cancelled before replacement so only one runs.
	 */
	private AsyncTask<String, Void, RhdListEntity> refreshTask;
	/* 当前页 */
	protected int pageIndex = 1;
	protected int offset = 0; // 起始位置
	/**
	 * loadPage reads a null cursor as "no more pages".
	 */
	protected String cursor = null; // null表示已经是最后一页
	/* 是否需要重新加载 */
	protected boolean needsReload = true;

	boolean loading = false;
	private ActivityListRequestTask loadTask;

	/**
	 * Listener handed to network requests, bound to this activity.
	 */
	public ResponseListener<String> callback = new ActivityResponseCallback(this);

	@Override
	public void onSetupViews() {
		setupListView(); // 初始化ListView
		onInitData(); // 初始化数据
	}

	protected void onInitData() {
	};

	@Override
	public void onLoadData() {
		// Opening the screen runs an unforced page load, then switches back to the data view.
		loadPage(false);
		toggleViews(true);
	}

	public void setupListView() {
		listView = (SwipeMenuListView) findViewById(getListViewId());
		listView.setPullRefreshEnable(isPullRefreshEnabled());
		listView.setPullLoadEnable(isPullLoadEnabled());
		// The footer starts in state 0; onRequestResult and loadPage switch it to 3 at the end of
		// the list.
		listView.setFooterState(0);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new ActivityItemClickListener(this));

		if (enableSwipeMenu()) {
			ActivityMenuCreator menuCreator = new ActivityMenuCreator(this);

			listView.setMenuCreator(menuCreator);

			listView.setOnMenuItemClickListener(new ActivityMenuItemClick(this));
		}
		// The hook runs before the adapter is attached, so a subclass may set adapter there;
		// otherwise createAdapter supplies one.
		onListReady();
		if (adapter != null) {
			listView.setAdapter(adapter);
		} else {
			adapter = createAdapter();
			listView.setAdapter(adapter);
		}

	}

	protected void onListReady() {
	}

	protected boolean enableSwipeMenu() {
		return false;
	};

	protected boolean isPullRefreshEnabled() {
		return false;
	}

	protected boolean isPullLoadEnabled() {
		return false;
	}

	public int getListViewId() {
		return 0;
	}

	protected abstract RhdBaseListAdapter<T> createAdapter();

	@Override
	public void onRefresh() {
		// Status 1 means a refresh is running, so repeated pulls are ignored.
		if (status == 1) {
			return;
		}
		pageIndex = 1;
		// The cursor is reset, so the first page is not treated as having more data.
		cursor = null;
		status = 1;
		needsReload = false; // 当前正在执行加载过程，避免重复加载
		loadPage(true);
	}

	@Override
	public void onLoadMore() {
		// Load-more is ignored while a page is loading (2) or the end was reached (3).
		if (status == 2 || status == 3)
			return;
		// The page advances before loadPage, so the key already names the new page, e.g. page 2
		// becomes "prefix_3".
		pageIndex++;
		status = 2;
		loadPage(true);
	}

	private void cancelRefreshTask() {
		if (this.refreshTask != null) {
			this.refreshTask.cancel(true);
			this.refreshTask = null;
		}
	}

	String getCacheKey() {
		// Prefix "news" on page 2 gives "news_2"; the default empty prefix gives "_2".
		return getCachePrefix() + "_" + this.pageIndex;
	}

	private void cancelLoadTask() {
		if (this.loadTask != null) {
			this.loadTask.cancel(true);
			this.loadTask = null;
		}
	}

	public void clearCache() {
		try {
			String path = ObjectFileCache.getCacheDir(this);
			File cacheDir = new File(path);
			// Files matched by ActivityFileFilter are deleted; a null result from listFiles is
			// skipped, and errors are only printed.
			File[] files = cacheDir.listFiles(new ActivityFileFilter(this));
			if (files != null) {
				for (int i = files.length - 1; i >= 0; i--) {
					files[i].delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected abstract void onNoDataAvailable();

	protected String getCachePrefix() {
		return "";
	};

	public boolean isCacheable() {
		return false;
	};

	protected abstract RhdListEntity<T> parseList(RhdResult result);

	protected RhdResult parseResponse(String key, String body) {
		ResponseParser parser = ParserFactory.getParser(key);
		if (parser != null) {
			return parser.parse(body);
		}
		return null;
	};

	protected void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	protected void onListLoaded(RhdListEntity<T> list) {
		// A null entity still reaches appendList, which turns it into an empty list.
		appendList(list != null ? list.getList() : null);
	}

	protected void createMenu(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(MainApplication
				.getInstance().getContext());
		// Each menu gets one red delete item 90dp wide.
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		deleteItem.setWidth(DeviceUtils.dpToPx(90));
		deleteItem.setIcon(R.drawable.ic_delete);
		menu.addMenuItem(deleteItem);
	}

	void cacheList(RhdListEntity<T> list) {
		// The list is saved in the background under the current page's key.
		new ActivityLoadTask(this, this, list, getCacheKey()).execute();
	}

	protected abstract void renderList(List<T> list);

	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		return false;
	}

	/**
	 * 请求结果处理 需要更新或重层进行重写
	 */
	public void onRequestResult(RhdResult result) {
		// Every result hides loading, shows the empty view and stops both pull indicators.
		hideLoading();
		toggleViews(false);
		listView.stopRefresh();
		listView.stopLoadMore();
		// Status 3 is kept, so load-more stays blocked until a refresh; any other status returns
		// to 0.
		if (status == 3) {
			listView.setFooterState(3);
		} else {
			status = 0;
		}

		if (result != null) {
			switch (result.getStatusCode()) {
			case 0:
				break;

			case 100:
				showShortToast(result.getMsg());
				UserSessionManager.getInstance().clear();
				MainApplication.getInstance().finishAllActivities();
				IntentLauncher.startLogin(this);
				break;
				
			case 99:
				MainApplication.inBackgroundFlag = false;
				UserSessionManager.getInstance().clear();
				MainApplication.getInstance().finishAllActivities();
				Intent intent = new Intent();
				intent.putExtra("lock", true);
				intent.setClass(this, RhdLoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				break;
				
			default:
				break;
			}
		}
	}

	protected void appendList(List<T> list) {
		if (list == null) {
			// An empty list still lets page 1 clear the old items.
			list = new ArrayList<T>();
		}
		// 如果页码为1是第一页，清除原数据
		if (pageIndex == 1) {
			adapter.clearItems();
		}
		adapter.addItems(list);
	}

	/**
	 * 是否应该加载数据
	 */
	public void loadPage(boolean forced) {
		String key = this.getCacheKey();
		// With caching on and online, a forced refresh on page 1 gets false and, with cursor null,
		// clears the cache and reports no data.
		if (shouldRequest(forced)) {
			loadList(key);
		} else {
			if (cursor == null) { // 服务器无更多数据
				if (pageIndex == 1) { // 第一页
					clearCache();
					this.onNoDataAvailable();
				} else { // 非第一页
					listView.setFooterState(3);
				}
			} else {
				// A non-null cursor that gets no request also counts as no data.
				this.onNoDataAvailable();
			}
		}
	}

	protected RhdListEntity<T> getCachedList(String key) {
		RhdListEntity<T> list = null;
		if (ObjectFileCache.isCached(this, key)) {
			// The cached object is cast unchecked to the list entity type.
			list = (RhdListEntity<T>) ObjectFileCache.readCache(this, key);
		}
		return list;
	}

	protected boolean shouldRequest(boolean forced) {
		// 是否缓存
		if (!isCacheable()) {
			return false;
		} else {
			boolean needsLoad = false;
			String key = this.getCacheKey();
			// Offline always returns true, even when nothing is cached for the key.
			if (!DeviceUtils.isNetworkAvailable()) {
				return true;
			} else {
				// Page 1 needs an unforced call with a cached key; later pages need needsReload
				// and a cached key, e.g. page 3 after onRefresh cleared needsReload returns false.
				if ((pageIndex == 1 && !forced && ObjectFileCache.isCached(this, key))
						|| (pageIndex != 1 && needsReload && ObjectFileCache
								.isCached(this, key))) {
					needsLoad = true;
				} else {
					needsLoad = false;
				}
			}
			return needsLoad;
		}
	}

	final void loadData(String urlKey, String mapParam) {
		// The running request task is cancelled before a new one starts, so only the latest is
		// tracked.
		cancelLoadTask();
		this.loadTask = new ActivityListRequestTask(this, urlKey, mapParam);
		this.loadTask.execute();
	}

	void loadList(String key) {
		// A running load task is cancelled before the one for the new key starts.
		cancelRefreshTask();
		this.refreshTask = new ActivityListLoadTask(this, this).execute(key);
	}

	/**
	 * 存储缓存文件之后的回调方法
	 */
	protected void onCacheSaved(String key) {
	};

}
