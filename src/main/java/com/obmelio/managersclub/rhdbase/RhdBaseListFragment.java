/*
 * Abstract list fragment that ties a swipe-menu, pull-to-refresh list to paged loading, a per-page
 * object file cache and result handling. initListView finds the list through getListViewId,
 * installs the click and optional swipe menu listeners, calls onListReady, and then attaches the
 * adapter, creating one if none exists. onRefresh and onLoadMore adjust page, cursor and status
 * before calling loadData. loadData either reads the page from the cache through
 * ListEntityLoadTask or shows the empty state, while fetchPage runs a ListRefreshTask for a url
 * and param. handleResult stops the list's refresh and load-more indicators, resets status, and
 * sends the user to login for status codes 100 and 99.
 */
package com.obmelio.managersclub.rhdbase;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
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
import com.obmelio.managersclub.utils.LogUtils;
import com.obmelio.managersclub.widget.swipemenulistview.SwipeMenu;
import com.obmelio.managersclub.widget.swipemenulistview.SwipeMenuItem;
import com.obmelio.managersclub.widget.swipemenulistview.SwipeMenuListView;
import com.obmelio.managersclub.widget.xlistview.XListViewListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 基本列表显示的Fragment
 *
 * 用法：
 *       1.继承RhdBaseListFragment<T>类，T是列表数据类
 *       2.复写getListViewId方法，返回列表视图的id
 *       3.复写parseResult方法，解析RhdResult为RhdListEntity<T>对象
 *       4.实现onListReady方法（可选），在列表对象初始化完成之后，可绑定一些按钮的点击事件以及自定义视图行为
 *       5.复写setData方法，用于接收解析后的数据，一般将数据设置到列表的适配器中
 *       6.复写onItemClick处理列表点击事件（可选）
 *
 */
public abstract class RhdBaseListFragment<T extends Serializable> extends RhdBaseFragment implements XListViewListener {


    /**
     * 显示数据的列表视图
     */
    public SwipeMenuListView listView;

    /**
     * 分页加载，页码从1开始
     */
    protected int page = 1;

    protected int loadState = 0;

    /**
     * A non-null cursor makes loadData show the empty state instead of clearing the cache or
     * setting the footer; onRefresh resets it to null.
     */
    public String cursor = null;

    /**
     * It is assigned in initListView unless it was set earlier, so appendData and
     * notifyListChanged must run after the list has been set up.
     */
    public RhdBaseListAdapter<T> adapter;

    /**
     * 是否使用缓存
     */
    protected boolean useCache = true;

    protected ResponseListener<String> responseCallback = new ListFragmentNetCallback(this);


    /**
     * 初始化控件完成后回调方法
     */
    @Override
    public void onViewReady(View view) {
        // Subclass view binding runs first; errors from initListView, such as a missing list view
        // id, are printed, not thrown, and leave listView unset.
        onBindViews(view);
        try {
            initListView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化列表视图
     */
    public void initListView(View view) throws Exception {
        int lvId = getListViewId();
        // A zero id means getListViewId was not overridden, since its default is 0.
        if(lvId == 0)
            throw new Exception("请实现getListViewId()");
        listView = (SwipeMenuListView)view.findViewById(getListViewId());
        // If the id is not found in this view, the list gets no listeners and no adapter is
        // created.
        if(null != listView) {
            listView.setPullRefreshEnable(isPullRefreshEnabled());
            listView.setPullLoadEnable(isLoadMoreEnabled());
            listView.setXListViewListener(this);
            listView.setOnItemClickListener(new FragmentItemClickListener(this));
            if(isMenuEnabled()){
                FragmentMenuCreator creator  = new FragmentMenuCreator(this);
                listView.setMenuCreator(creator);
                listView.setOnMenuItemClickListener(new FragmentMenuItemClick(this));
            }
            // onListReady sees the configured list before any adapter is attached.
            onListReady();
            // An existing adapter is reused with its items; createAdapter runs only when none
            // exists.
            if(adapter!=null){
                listView.setAdapter(adapter);
            }else{
                adapter = createAdapter();
                listView.setAdapter(adapter);
            }
        }
    }


    protected abstract RhdBaseListAdapter<T> createAdapter();


    /**
     * 初始化图层控件
     */
    public void onBindViews(View view){

    }

    /**
     * 首次加载列表数据
     */
    @Override
    public void onLayoutReady() {
        // Passing false lets page 1 come from the cache when a cache file exists or the network is
        // down, provided caching is enabled.
        loadData(false);
        toggleViews(true);
    }

    /**
     * 是否启用缓存，默认关闭缓存
     */
    public boolean isCacheEnabled() {
        // With the default false, shouldUseCache always returns false, so loadData never reads the
        // cache.
        return false;
    }


    /**
     * 列表视图初始化完成后，可绑定一些事件
     */
    protected void onListReady() {
    }

    /**
     * 是否可以下拉刷新，默认关闭
     */
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    /**
     * 是否可以上拉加载，默认关闭
     */
    protected boolean isLoadMoreEnabled() {
        return false;
    }


    /**
     * 列表视图Id
     */
    public int getListViewId() {
        return 0;
    }


    @Override
    public void onRefresh() {
        // Status 1 marks a load in progress, so a second pull is ignored until handleResult sets
        // status back to 0.
        if (status == 1) {
            return;
        }
        // Going back to page 1 and clearing the useCache field means shouldUseCache will not
        // prefer the cache for later pages while the network is up.
        page = 1;
        cursor = null;
        status = 1;
        useCache = false;
        loadData(true);
    }


    @Override
    public void onLoadMore() {
        // Status 2 or 3 blocks further pages; handleResult leaves status 3 in place and sets the
        // footer to state 3.
        if (status == 2 || status == 3) {
            return;
        }
        // The page advances before loading, for example from 2 to 3, so getCacheKey already names
        // page 3.
        page++;
        status = 1;
        loadData(true);
    }


    /**
     * 加载数据：shouldUseCache为真时从本地缓存读取，否则调用showEmpty()。
     * 如果需要刷新数据，请调用其onRefresh();
     *
     */
    protected void loadData(boolean remoteLoad) {
        // The local flag hides the useCache field, which only feeds into shouldUseCache.
        String key = getCacheKey();
        boolean useCache = shouldUseCache(remoteLoad);
        LogUtils.logInfo("baselistfragment",key + ": " + useCache);
        if(useCache) {
            loadFromCache(key);
        }else {
            // With no cursor, page 1 deletes this fragment's cache files and shows the empty
            // state, while later pages only set footer state 3; with a cursor, only the empty
            // state is shown.
            if(cursor == null) {
                if (page == 1){
                    deleteCacheFiles();
                    showEmpty();
                } else
                    listView.setFooterState(3);
            }else
                showEmpty();
        }
    }

    /**
     * 是否从缓存读取数据
     */
    protected boolean shouldUseCache(boolean remoteLoad) {
        if(!isCacheEnabled())
            return false;
        String key = getCacheKey();
        boolean use = true;
        // The cache is skipped only when the network is up and both clauses hold. Page 1 with
        // remoteLoad false reads the cache if a file exists, and page 1 with remoteLoad true goes
        // remote. Page 3 after onRefresh, with useCache false, goes remote, while page 3 with
        // useCache still true reads a cached file. With no network, the cache is always chosen.
        if(DeviceUtils.isNetworkAvailable()
                && (page != 1 || remoteLoad || !ObjectFileCache.isCached(getActivity(), key))
                && (page == 1 || !useCache || !ObjectFileCache.isCached(getActivity(), key)))
            use = false;
        return use;
    }


    /**
     * 从本地缓存读取数据
     * @param key
     * 缓存的key
     */
    void loadFromCache(String key) {
        // Cancels any unfinished cache read so only the latest one delivers a result.
        cancelLoadTask();
        loadTask = new ListEntityLoadTask(this, getActivity()).execute(key);
    }

    /**
     * Current cache read, kept so the next loadFromCache can cancel it.
     */
    private AsyncTask<String, Integer, RhdListEntity> loadTask;

    private void cancelLoadTask() {
        if(loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * 缓存文件名：前缀加页码
     */
    String getCacheKey() {
        // The key is the prefix, an underscore and the page; for example, prefix orders on page 2
        // gives orders_2, so each page is cached separately and the prefix filter matches all of
        // them.
        return getCachePrefix() + "_" + page;
    }

    /**
     * 在后台缓存列表数据
     */
    void cacheList(RhdListEntity<T> entity) {
        // The key is taken when this is called, so the entry goes to the page that was current
        // then, even if the page changes before the write.
        new FragmentCacheSaveTask(this, getActivity(), entity, getCacheKey()).execute();
    }

    /**
     * 启动列表请求任务，取消之前未完成的任务
     *
     * @param url
     * 接口URL
     * @param param
     * 请求参数
     */
    final void fetchPage(String url, String param) {
        // Only one list request runs at a time, because a newer fetch cancels the previous one.
        cancelCacheTask();
        cacheTask = new ListRefreshTask(this, url, param);
        cacheTask.execute();
    }


    /**
     * Current list request, kept so the next fetchPage can cancel it.
     */
    private ListRefreshTask cacheTask;

    private void cancelCacheTask() {
        if(cacheTask != null) {
            cacheTask.cancel(true);
            cacheTask = null;
        }
    }


    protected RhdResult requestNetwork(String url, String param) {
        // The parser is chosen by url and parses the param string; when no parser matches the url,
        // the result is null.
        ResponseParser typeFactory = ParserFactory.getParser(url);
        RhdResult result = null;
        if(typeFactory != null) {
            result = typeFactory.parse(param);
        }
        return result;
    }

    protected void handleResult(RhdResult result) {
        dismissLoading();
        toggleViews(false);

        listView.stopRefresh();
        listView.stopLoadMore();
        // Status 3 is kept and the footer set to state 3; any other status goes back to idle 0,
        // which allows refresh and load more again.
        if(status == 3)
            listView.setFooterState(3);
        else
            status = 0;

        if (null != result) {
            // Code 0 needs no action here. Code 100 shows the message, clears the session,
            // finishes all activities and starts login. Code 99 clears the background flag and the
            // session, finishes all activities and opens RhdLoginActivity in a new task with the
            // lock extra. Both cases act only while an activity is attached.
            switch (result.getStatusCode()){
                case 0 :
                    break;
                case 100 :
                    FragmentActivity act = getActivity();
                    if(act != null){
                        showToast(result.getMsg());
                        UserSessionManager.getInstance().clear();
                        MainApplication.getInstance().finishAllActivities();
                        IntentLauncher.startLogin(act);
                    }
                    break;
                case 99:
                    FragmentActivity act1 = getActivity();
                    if(act1 != null){
                        MainApplication.inBackgroundFlag = false;
                        UserSessionManager.getInstance().clear();
                        MainApplication.getInstance().finishAllActivities();
                        Intent intent = new Intent();
                        intent.putExtra("lock", true);
                        intent.setClass(act1, RhdLoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }


    protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * 完成给对应的适配器添加数据
     * @param data
     * 数据
     */
    protected void appendData(List<T> data) {
        // A null list becomes empty, so page 1 still clears the adapter.
        if(null == data)
            data = new ArrayList<>();
        // Page 1 replaces the rows and later pages append; for example, page 2 adds to the rows of
        // page 1.
        if(page == 1){
            adapter.clearItems();
        }
        adapter.addItems(data);
    }


    /**
     * 设置列表数据
     */
    protected abstract void setData(List<T> data);

    /**
     * 解析列表数据，子类复写
     *
     * @param result 网络请求返回的数据
     */
    protected RhdListEntity<T> parseResult(RhdResult result) {
        return null;
    }


    /**
     * 从本地缓存获取列表数据，如果子类需要，则可以重写
     *
     * @param key 键值
     * @return RhdListEntity<T> 列表实体
     */
    protected RhdListEntity<T> getCachedEntity(String key) {
        // Returns null when no file exists for the key; the cast is unchecked, so the entry must
        // have been written as an RhdListEntity of T.
        RhdListEntity<T> entity = ObjectFileCache.isCached(getActivity(), key) ? (RhdListEntity<T>) ObjectFileCache
                .readCache(getActivity(), key) : null;
        return entity;
    }

    protected void notifyListChanged(String tag) {
        // The tag is ignored and the whole list is redrawn.
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除缓存文件
     */
    public void deleteCacheFiles() {
        // Any failure is printed and stops the remaining deletions.
        try {
            String dir = ObjectFileCache.getCacheDir(getActivity());
            // Only files whose names contain this fragment's cache prefix are listed; listFiles
            // returns null if the directory cannot be read.
            File[] files = new File(dir).listFiles(new FragmentFileFilter(this));
            if (files != null) {
                for (int i = files.length - 1; i >= 0; i--){
                    files[i].delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void showEmpty();


    /**
     * 获取缓存文件名前缀
     */
    protected String getCachePrefix() {
        return "";
    }

    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        return false;
    }

    /**
     * 该方法用于初始化侧滑菜单
     * @param   menu 设置侧滑菜单
     */
    protected void buildMenu(SwipeMenu menu){
        // The default menu has one 90 dp wide item with the ic_delete icon on a solid color
        // background, built from the application context.
        SwipeMenuItem deleteItem = new SwipeMenuItem(MainApplication.getInstance().getContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,0x3F, 0x25)));
        deleteItem.setWidth(DeviceUtils.dpToPx(90));
        deleteItem.setIcon(R.drawable.ic_delete);
        menu.addMenuItem(deleteItem);
    }

    /**
     * 需要覆写这个方法打开侧滑功能
     */
    protected boolean isMenuEnabled(){
        // initListView installs the menu creator and menu click listener only when this returns
        // true.
        return false;
    }
}
