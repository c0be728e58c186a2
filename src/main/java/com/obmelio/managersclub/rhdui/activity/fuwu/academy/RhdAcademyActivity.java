/*
 * Shows the academy article list with pull-to-refresh and pull-to-load, while paging, caching and
 * request handling come from RhdBaseListActivity. This subclass supplies the view ids, a
 * NewsAdapter and the parsing steps. onNoDataAvailable asks RhdApiClient for the list at the
 * current cursor. parseResponse picks a parser by return tag, and parseList splits the parsed
 * fields into a top list and a main list. onListLoaded feeds both lists to the adapter, and
 * renderList moves the cursor to the last item's id. Tapping an article opens
 * RhdAcademyInfoActivity for that article's id.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.academy;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbase.RhdBaseListActivity;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdbeans.RhdZixunEntity;
import com.obmelio.managersclub.rhdbeans.ZixunEntity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.adapter.NewsAdapter;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/***学院文章列表**/
public class RhdAcademyActivity extends RhdBaseListActivity<ZixunEntity> {
    /**
     * Serves as the request tag, the cache prefix and the value of getTag, so all three stay the
     * same.
     */
    public static final String TAG = RhdAcademyActivity.class.getSimpleName();
    SuiHead headView;
    /**
     * Kept apart from the base adapter reference so that onListLoaded can call NewsAdapter's
     * two-list updateItems.
     */
    private NewsAdapter adapter5;

    @Override
    protected void onInitData() {
        headView = (SuiHead) findViewById(R.id.list_activity_head);
    }

    @Override
    public void onLoadData() {
        // The header is set up before super.onLoadData, so its title and back listener are in
        // place before the base class starts loading.
        headView.setLeftListener(this);
        headView.setRightImgVisibility(View.GONE);
        headView.setTitle("星港学院");
        super.onLoadData();
        toggleViews(true);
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
    public int getListViewId() {
        return R.id.find_zixun_listview;
    }

    @Override
    protected RhdBaseListAdapter<ZixunEntity> createAdapter() {
        adapter5 = new NewsAdapter();
        return adapter5;
    }

    @Override
    protected void onNoDataAvailable() {
        // cursor is the id of the last item rendered, which renderList sets, so this request
        // continues from where the shown list ends.
        RhdApiClient.getInstance().requestAcademyList(cursor, callback,TAG);
    }

    @Override
    protected String getCachePrefix() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.id.find_zixun_listview;
    }

    @Override
    protected RhdListEntity<ZixunEntity> parseList(RhdResult parser) {
        // Stays null for a null result or a nonzero status, and onListLoaded ignores null.
        RhdZixunEntity entity = null;
        if (parser != null && parser.getStatusCode() == 0) {
            // Both lists come from the parser's extra fields under fixed keys; a missing key gives
            // a null list rather than an error.
            Map<String, Object> obj = parser.getOtherFields();
            List<ZixunEntity> entityListtop = (List<ZixunEntity>) obj.get("activityListtop");
            List<ZixunEntity> entityList = (List<ZixunEntity>) obj.get("activityList");
            entity = new RhdZixunEntity();
            entity.setTopEntity(entityListtop);
            entity.setZixunList(entityList);
        }
        return entity;
    }

    @Override
    protected RhdResult parseResponse(String returnTag, String response) {
        ResponseParser parser= ParserFactory.getParser(returnTag);
        if (parser==null){
            return null;
        }else {
            return parser.parse(response);
        }
    }

    @Override
    protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the ListView's own adapter at the clicked position, and the
        // instanceof check skips any row that is not a ZixunEntity.
        Object obj = listView.getAdapter().getItem(position);
        if (obj instanceof ZixunEntity) {
            ZixunEntity entity = (ZixunEntity) obj;
            Intent intent = new Intent(this, RhdAcademyInfoActivity.class);
            // RhdAcademyInfoActivity.onInitData reads this "id" extra to load the article and its
            // favourite state.
            intent.putExtra("id", entity.getId());
            startActivity(intent);
        }
    }

    @Override
    protected void onListLoaded(RhdListEntity<ZixunEntity> entity) {
        if (entity == null || !(entity instanceof RhdZixunEntity)) {
            return;
        }
        RhdZixunEntity retEntity = (RhdZixunEntity) entity;
        if (adapter5 == null) {
            return;
        }
        // Page 1 clears the adapter and sets both the top list and the main list. A later page,
        // for example pageIndex 2, passes null top items and only the new main list.
        if (pageIndex == 1) {
            adapter5.clearItems();
            List<ZixunEntity> topData = retEntity.getTopEntity();
            List<ZixunEntity> zixunList = retEntity.getZixunList();
            // A null main list on the first page becomes an empty list, while the top list is
            // passed on as it is, even when null.
            if (zixunList == null) {
                zixunList = new ArrayList<ZixunEntity>();
            }
            adapter5.updateItems(topData, zixunList);
        } else {
            adapter5.updateItems(null, retEntity.getZixunList());
        }
    }

    @Override
    protected void renderList(List<ZixunEntity> datas) {
        // An empty or null batch leaves cursor unchanged. With items whose ids are "5", "9" and
        // "12", cursor becomes "12".
        if (datas != null && datas.size() > 0) {
            cursor = datas.get(datas.size()-1).getId();
        }
    }

    @Override
    protected int getViewId() {
        return R.id.id_waiting_layout;
    }

    @Override
    public void onRequestResult(RhdResult result) {
        // Only defers to the base handling.
        super.onRequestResult(result);
    }

    @Override
    public SuiHead getHeadView() {
        return headView;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fuwu_zixun_lay;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sui_head_left_parent:
                finish();
                break;
        }
    }
}
