/*
 * Lists the user's collected articles, with pull-to-refresh, load-more and a swipe menu, on top of
 * a generic list activity that supplies listView, adapter, cursor and callback. Paging uses a
 * cursor: onNoDataAvailable fetches with the current cursor, and renderList moves the cursor to
 * the last item's id or clears it after an empty page. parseList accepts only a RhdFavoriteEntity
 * result. Tapping a row opens the article's detail screen by id. The swipe menu sends a collect
 * request with the code "2" for that article, and its answer goes to cancelCollectCallback.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbase.RhdBaseListActivity;
import com.obmelio.managersclub.rhdbeans.RhdFavoriteEntity;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdbeans.ZixunEntity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.fuwu.information.ZixunInfoActivity;
import com.obmelio.managersclub.rhdui.zixun.ZixunAdapter;
import com.obmelio.managersclub.widget.sui.SuiHead;
import com.obmelio.managersclub.widget.swipemenulistview.SwipeMenu;
import com.obmelio.managersclub.widget.xlistview.XListViewListener;

import java.io.Serializable;
import java.util.List;

public class RhdMineCollectActivity extends RhdBaseListActivity<ZixunEntity> implements XListViewListener{

	private static final String TAG = RhdMineCollectActivity.class.getSimpleName(); 
	private SuiHead head;
	/**
	 * A separate listener for the swipe-menu request, so its response is kept apart from the
	 * list-page callback.
	 */
	protected ResponseListener<String> cancelCollectCallback = new CollectRequestListener(this);

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	public void onInitData() {
		head = (SuiHead) findViewById(R.id.mine_collect_title);
		head.setLeftListener(this);
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	protected boolean isPullRefreshEnabled() {
		return true;
	}

	@Override
	protected boolean isPullLoadEnabled() {
		return true;
	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_mine_collect_list;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public int getListViewId() {
		return R.id.collect_list;
	}

	@Override
	protected String getCachePrefix() {
		return "mycollect_page";
	}

	@Override
	protected RhdBaseListAdapter<ZixunEntity> createAdapter() {
		return new ZixunAdapter();
	}

	@Override
	protected boolean enableSwipeMenu() {
		return true;
	}

	@Override
	protected void onListReady() {		
		listView.setInterceptTouchListener(new CollectSwipeFilter(this));
	}

	@Override
	protected RhdResult parseResponse(String str1, String str2) {
		// The first argument selects the parser and the second is the body it parses.
		ResponseParser parser = ParserFactory.getParser(str1);
		return parser.parse(str2);
	}

	@Override
	public void onRequestResult(RhdResult request) {
		super.onRequestResult(request);
	}

	@Override
	protected RhdListEntity<ZixunEntity> parseList(RhdResult rhdResult) {
		Serializable list = rhdResult.getResultObj();
		// Any other result type, or a null result object, yields null, because instanceof is false
		// for null.
		if (list instanceof RhdFavoriteEntity) {
			return (RhdFavoriteEntity) list;
		}
		return  null;
	}

	@Override
	protected void onNoDataAvailable() {
		// Fetches with the current cursor; a null cursor is what renderList leaves after an empty
		// page.
		RhdApiClient.getInstance().fetchCollectList(cursor, callback, TAG);
	}

	@Override
	protected void renderList(List<ZixunEntity> list) {
		if (list != null && list.size() > 0) {
			// If a page ends with an article whose id is 57, cursor becomes 57, and the next fetch
			// starts from there.
			cursor = list.get(list.size() -1).getId();
		} else {
			cursor = null;
		}
	}

	@Override
	protected void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		// The item is read through listView's own adapter, so position is used as the list view
		// reports it, counting any header rows.
		ZixunEntity zixunEntry = (ZixunEntity) listView.getAdapter().getItem(position);
		Intent intent = new Intent(this, ZixunInfoActivity.class);
		intent.putExtra("id", zixunEntry.getId());
		startActivity(intent);
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		// Looks the item up by position in the adapter's own item list.
		ZixunEntity zixunInfoEntry = adapter.getItemsOrCreate().get(position);
		// Sends the article id with the code "2" as given, answered through cancelCollectCallback.
		RhdApiClient.getInstance().collectArticle(zixunInfoEntry.getId(), "2", cancelCollectCallback, TAG);
		return true;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sui_head_left_parent:
			finish();
			break;		
		default:
			break;
		}
	}	
}
