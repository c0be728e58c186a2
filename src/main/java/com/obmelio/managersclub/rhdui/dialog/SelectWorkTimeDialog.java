/*
 * An activity that lets the user pick a work period as a start and end year, plus a start and end
 * month when the sign extra is 0, and then returns them. Each wheel gets a scroll listener that
 * writes its final position into the package-visible fields startYear, endYear, startMonth and
 * endMonth. When OK is tapped, onViewClick reads those fields and returns them as strings in a
 * result Intent; cancel finishes without setting a result.
 */
package com.obmelio.managersclub.rhdui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.base.BaseActivity;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class SelectWorkTimeDialog extends BaseActivity {
    private static final String TAG = SelectWorkTimeDialog.class.getSimpleName();

    /**
     * setupYearWheel sets these to the current year; the year listeners overwrite them when a year
     * wheel stops scrolling.
     */
    String startYear;
    String endYear;
    private int mode;

    private boolean initialized = false;

    /**
     * These defaults match the month wheels' starting index 0; when the month wheels are hidden,
     * they stay "1".
     */
    String startMonth = "1";
    String endMonth = "1";

    private void setupYearWheel(WheelView wheel, int type) {
        Calendar today = Calendar.getInstance();
        int curYear = today.get(Calendar.YEAR);
        startYear = String.valueOf(curYear);
        endYear = String.valueOf(curYear);

        AbstractWheelTextAdapter adapter;
        if (type == 1) {
            // The start-year wheel has numeric rows from 1970 through the current year, inclusive.
            adapter = new NumericWheelAdapter(this, 1970, curYear);
        } else {
            // The end-year wheel has curYear - 1970 + 1 year rows plus one extra last row;
            // YearWheelListener stores that last row as "0".
            String[] years = new String[curYear - 1970 + 2];
            for (int i = 0; i < curYear - 1970 + 1; i++) {
                years[i] = String.valueOf(i + 1970);
            }
            years[years.length - 1] = "至今";
            adapter = new ArrayWheelAdapter<>(this, years);
        }
        wheel.setViewAdapter(adapter);
        // Index curYear - 1970 is the current year on both wheels, which matches the starting
        // startYear and endYear values.
        wheel.setCurrentItem(curYear - 1970);
        wheel.addScrollingListener(new YearWheelListener(this, type, curYear));
    }

    private void setupMonthWheel(WheelView wheel, int type) {
        wheel.setViewAdapter(new NumericWheelAdapter(this, 1, 12));
        wheel.setCurrentItem(0);

        wheel.addScrollingListener(new MonthWheelListener(this, type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_select_work_time);

        findViewById(R.id.fuwu_zhiwei_filter_cancel).setOnClickListener(this);
        findViewById(R.id.fuwu_zhiwei_filter_ok).setOnClickListener(this);

        // Defaults to 0 when the extra is missing, and 0 shows the month wheels.
        mode = getIntent().getIntExtra("sign", 0);

        WheelView startYearWheel = (WheelView) findViewById(R.id.start_year_wheel);
        startYearWheel.setDrawShadows(false);
        startYearWheel.setWheelBackground(R.drawable.my_wheel_bg);
        startYearWheel.setWheelForeground(R.drawable.my_wheel_val);
        // Each setupYearWheel call resets both startYear and endYear, so both start as the current
        // year whichever wheel is set up last.
        setupYearWheel(startYearWheel, 1);

        WheelView endYearWheel = (WheelView) findViewById(R.id.end_year_wheel);
        endYearWheel.setDrawShadows(false);
        endYearWheel.setWheelBackground(R.drawable.my_wheel_bg);
        endYearWheel.setWheelForeground(R.drawable.my_wheel_val);
        setupYearWheel(endYearWheel, 2);

        WheelView startMonthWheel = (WheelView) findViewById(R.id.start_month_wheel);
        WheelView endMonthWheel = (WheelView) findViewById(R.id.end_month_wheel);
        // 月份滚轮只在 sign 为 0 时显示
        if (mode == 0) {

            startMonthWheel.setWheelBackground(R.drawable.my_wheel_bg);
            startMonthWheel.setWheelForeground(R.drawable.my_wheel_val);
            startMonthWheel.setDrawShadows(false);
            setupMonthWheel(startMonthWheel, 1);

            endMonthWheel.setWheelBackground(R.drawable.my_wheel_bg);
            endMonthWheel.setWheelForeground(R.drawable.my_wheel_val);
            endMonthWheel.setDrawShadows(false);
            setupMonthWheel(endMonthWheel, 2);
        } else {
            startMonthWheel.setVisibility(View.GONE);
            endMonthWheel.setVisibility(View.GONE);
        }

        verticalRun(findViewById(R.id.wheel_layout));
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.fuwu_zhiwei_filter_cancel:
                finish();
                break;
            case R.id.fuwu_zhiwei_filter_ok:
                // endyear holds "0" when the extra last end-year row was picked, and month values
                // are returned even when the month wheels are hidden.
                Bundle workTime = new Bundle();
                workTime.putString("startyear", startYear);
                workTime.putString("startmonth", startMonth);
                workTime.putString("endyear", endYear);
                workTime.putString("endmonth", endMonth);
                Intent data = new Intent();
                data.putExtras(workTime);
                setResult(Activity.RESULT_OK, data);
                finish();
                break;
        }
    }
}
