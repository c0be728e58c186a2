/*
 * Shows the paged article list with pull-to-refresh and pull-to-load, on top of
 * RhdBaseListActivity. onNoDataAvailable sends the list request with the current cursor. Responses
 * are parsed by a parser chosen by tag, then parseList splits the result into pinned and regular
 * entries, and onListLoaded puts them into the NewsAdapter. renderList moves cursor to the last
 * entry's id, so the next request sends that id. Tapping an entry opens ZixunInfoActivity with the
 * entry's id.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.information;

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

/**
 * 服务资讯界面
 * 
 */
public class FuwuZixunActivity extends RhdBaseListActivity<ZixunEntity> {

    /**
     * Serves as the request tag, the cache prefix and the value of getTag.
     */
    public static final String TAG = FuwuZixunActivity.class.getSimpleName();

    SuiHead headView;
    
    private NewsAdapter zixunAdapter;

    @Override
    protected void onInitData() {
        // getHeadView returns null until this lookup has run; clicks on the head's left button
        // reach onClick.
        headView = (SuiHead) findViewById(R.id.list_activity_head);
        headView.setLeftListener(this);
        headView.setRightImgVisibility(View.GONE);   //设置按钮不可见
    }

    @Override
    protected boolean isPullLoadEnabled() {
        return true;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getViewId() {
        return 0;
    }

    @Override
    public int getListViewId() {
        return R.id.find_zixun_listview;
    }

    @Override
    protected RhdBaseListAdapter<ZixunEntity> createAdapter() {
        // Kept as a NewsAdapter so onListLoaded can call its two-list updateItems.
        this.zixunAdapter = new NewsAdapter();
        return this.zixunAdapter;
    }

    @Override
    protected void onNoDataAvailable() {
        RhdApiClient.getInstance().requestZixunList(cursor, callback, TAG);
    }

    @Override
    protected String getCachePrefix() {
        return TAG;
    }

    @Override
    protected RhdListEntity<ZixunEntity> parseList(RhdResult result) {
        RhdZixunEntity rhdZixunEntity = null;
        // A null result or non-zero status returns null; a missing key leaves that list null, and
        // the casts assume both values are lists of ZixunEntity.
        if (result != null && result.getStatusCode()==0) {
            Map<String, Object> otherFields = result.getOtherFields();
            List<ZixunEntity> topEntity = (List<ZixunEntity>)otherFields.get("activityListtop");
            List<ZixunEntity> entities = (List<ZixunEntity>)otherFields.get("activityList");
            rhdZixunEntity = new RhdZixunEntity();
            rhdZixunEntity.setTopEntity(topEntity);
            rhdZixunEntity.setZixunList(entities);
        }
        return rhdZixunEntity;
    }

    @Override
    protected void renderList(List<ZixunEntity> entityList) {
        // An empty or null list keeps the previous cursor; otherwise the cursor becomes the id of
        // the last entry, e.g. entries with ids a, b, c set the cursor to c.
        if (entityList != null && entityList.size() > 0) {
            this.cursor = entityList.get(entityList.size() - 1).getId();
        }
    }

    @Override
    protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is shifted by one, so row 1 maps to item 0; the id goes under "id", which
        // ZixunInfoActivity reads with getStringExtra.
        ZixunEntity entity = adapter.getItemAt(position - 1);
        Intent intent = new Intent(this, ZixunInfoActivity.class);
        intent.putExtra("id", entity.getId());
        startActivity(intent);
    }

    @Override
    public void onRequestResult(RhdResult result) {
        super.onRequestResult(result);
    }

    @Override
    protected RhdResult parseResponse(String tag, String response) {
        ResponseParser parser = ParserFactory.getParser(tag);
        return (parser == null) ? null : parser.parse(response);
    }

    @Override
    protected void onListLoaded(RhdListEntity<ZixunEntity> entity) {
        // Entities of any other type, or null, are ignored, as is a call made before
        // createAdapter.
        if (entity instanceof RhdZixunEntity) {
            RhdZixunEntity zixunEntity = (RhdZixunEntity)entity;
            if (this.zixunAdapter != null) {
                // Page 1 replaces the contents with pinned plus regular entries, with a null
                // regular list replaced by an empty one; later pages pass only the regular list
                // and null for pinned entries.
                if (this.pageIndex == 1) {
                    this.zixunAdapter.clearItems();
                    List<ZixunEntity> topEntities = zixunEntity.getTopEntity();
                    List<ZixunEntity> entities = zixunEntity.getZixunList();
                    if (entities == null) {
                        entities = new ArrayList<ZixunEntity>();
                    }
                    this.zixunAdapter.updateItems(topEntities, entities);
                } else {
                    zixunAdapter.updateItems(null, zixunEntity.getZixunList());
                }
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fuwu_zixun_lay;
    }

    @Override
    public SuiHead getHeadView() {
        return headView;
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
        default:
            break;
        }
    }

}
