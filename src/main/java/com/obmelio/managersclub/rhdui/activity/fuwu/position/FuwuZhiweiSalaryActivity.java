/*
 * Shows one wheel picker over six fixed salary ranges and hides the layout's second wheel.
 * loadSalaryNames builds the display names and salaryList in the same loop, so a wheel position is
 * also an index into salaryList. SalaryWheelListener is handed this activity, and selectedIndex,
 * which starts at 0, is read only when OK is pressed to return the chosen id and name.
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
 * 薪水
 */
public class FuwuZhiweiSalaryActivity extends RhdBaseDetailActivity {

    private static final String TAG = FuwuZhiweiSalaryActivity.class.getSimpleName();

    /**
     * Ids do not follow display order: the first range pairs with "6", the second with "5", and
     * the rest with "1" to "4".
     */
    private static final String[] salaryIds = {"6", "5", "1", "2", "3", "4"};
    ;
    /**
     * Paired by position with salaryIds; the loop runs over salaryIds.length, so both arrays must
     * match in length.
     */
    private static final String[] salaryNames = {"10万以内", "10-20万", "20-30万", "30-50万", "50-80万", "80W以上"};

    boolean changed = false;

    /**
     * Index into salaryList, read when OK is pressed; 0 selects "10万以内" with id "6".
     */
    int selectedIndex = 0;

    private List<FuwuZhiweiFilterEntity> salaryList = new ArrayList<>();

    @Override
    protected void onInitData() {
        findViewById(R.id.fuwu_zhiwei_filter_cancel).setOnClickListener(this);
        findViewById(R.id.fuwu_zhiwei_filter_ok).setOnClickListener(this);

        WheelView wheelCondition = (WheelView) findViewById(R.id.fuwu_zhiwei_filter_wheel1);
        wheelCondition.setDrawShadows(false);
        wheelCondition.setWheelBackground(R.drawable.my_wheel_bg);
        wheelCondition.setWheelForeground(R.drawable.my_wheel_val);
        // Only four of the six ranges are visible at once, so the wheel scrolls to reach the rest.
        wheelCondition.setVisibleItems(4);
        wheelCondition.setViewAdapter(new StringWheelAdapter(this, this,
                loadSalaryNames()));

        WheelView wheelCities = (WheelView) findViewById(R.id.fuwu_zhiwei_filter_wheel2);
        // The shared layout holds two wheels; this picker needs only one column.
        wheelCities.setVisibility(View.GONE);

        wheelCondition.addScrollingListener(new SalaryWheelListener(this));

        verticalRun(findViewById(R.id.wheel_layout));
    }

    @Override
    public void onLoadData() {

    }

    /**
     * Appends to salaryList without clearing it, so it is called once, from onInitData.
     */
    public List<String> loadSalaryNames() {
        List<String> salaryNameList = new ArrayList<>();

        for (int i = 0; i < salaryIds.length; i++) {
            FuwuZhiweiFilterEntity entity = new FuwuZhiweiFilterEntity();
            entity.setId(salaryIds[i]);
            entity.setArea_name(salaryNames[i]);
            salaryNameList.add(salaryNames[i]);
            salaryList.add(entity);
        }

        return salaryNameList;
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
                // The chosen id and name go back under the keys "salaryId" and "salary"; for
                // example, index 1 returns "5" and "10-20万".
                String salaryId = salaryList.get(selectedIndex).getId();
                String salaryName = salaryList.get(selectedIndex).getArea_name();
                Bundle bundle = new Bundle();
                bundle.putString("salaryId", salaryId);
                bundle.putString("salary", salaryName);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
