/*
 * Shows one wheel picker over four fixed job categories and hides the layout's second wheel.
 * loadGangweiNames builds the display names and gangweiList in the same loop, so a wheel position
 * is also an index into gangweiList. GangweiWheelScrollListener is handed this activity, and
 * selectedIndex, which is package-visible and starts at 0, is read only when OK is pressed to
 * return the chosen id and name.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.FuwuZhiweiFilterEntity;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

/**
 * 岗位
 */
public class FuwuZhiweiGangweiActivity extends RhdBaseDetailActivity {

    private static final String TAG = FuwuZhiweiGangweiActivity.class.getSimpleName();

    /**
     * Entry i of gangweiIds pairs with entry i of gangweiNames; the loop runs over
     * gangweiIds.length, so both arrays must be the same length.
     */
    private static final String[] gangweiIds = {"1", "2", "3", "4"};
    private static final String[] gangweiNames = {"经销商集团岗位", "4S店岗位", "咨询师", "其他"};

    boolean changed = false;

    int selectedIndex = 0;
    private int unusedIndex = 0;
    /**
     * Filled by loadGangweiNames in the same order as the wheel's names.
     */
    private List<FuwuZhiweiFilterEntity> gangweiList = new ArrayList<>();


    @Override
    protected void onInitData() {
        findViewById(R.id.fuwu_zhiwei_filter_cancel).setOnClickListener(this);
        findViewById(R.id.fuwu_zhiwei_filter_ok).setOnClickListener(this);

        WheelView wheelCondition = (WheelView) findViewById(R.id.fuwu_zhiwei_filter_wheel1);
        wheelCondition.setDrawShadows(false);
        wheelCondition.setWheelBackground(R.drawable.my_wheel_bg);
        wheelCondition.setWheelForeground(R.drawable.my_wheel_val);
        // Four visible rows show all four categories at once.
        wheelCondition.setVisibleItems(4);
        wheelCondition.setViewAdapter(new GangweiWheelAdapter(this, this,
                loadGangweiNames()));

        WheelView wheelCities = (WheelView) findViewById(R.id.fuwu_zhiwei_filter_wheel2);
        // The shared layout holds two wheels; this picker needs only one column.
        wheelCities.setVisibility(View.GONE);

        wheelCondition.addScrollingListener(new GangweiWheelScrollListener(this));

        verticalRun(findViewById(R.id.wheel_layout));
    }

    @Override
    public void onLoadData() {

    }

    /**
     * Appends to gangweiList without clearing it, so it is called once, from onInitData.
     */
    public List<String> loadGangweiNames() {
        List<String> gangweiNameList = new ArrayList<>();

        for (int i = 0; i < gangweiIds.length; i++) {
            FuwuZhiweiFilterEntity entity = new FuwuZhiweiFilterEntity();
            entity.setId(gangweiIds[i]);
            entity.setArea_name(gangweiNames[i]);
            gangweiNameList.add(gangweiNames[i]);
            gangweiList.add(entity);
        }

        return gangweiNameList;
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
    public SuiHead getHeadView() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fuwu_zhiwei_filter_activity_lay;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finishes without a result, so the caller receives RESULT_CANCELED.
            case R.id.fuwu_zhiwei_filter_cancel:
                finish();
                break;
            case R.id.fuwu_zhiwei_filter_ok:
                // selectedIndex points at the chosen row; its id and name go back under the keys
                // "gangweiId" and "gangwei".
                String gangweiId = gangweiList.get(selectedIndex).getId();
                String gangweiName = gangweiList.get(selectedIndex).getArea_name();
                Bundle bundle = new Bundle();
                bundle.putString("gangweiId", gangweiId);
                bundle.putString("gangwei", gangweiName);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
