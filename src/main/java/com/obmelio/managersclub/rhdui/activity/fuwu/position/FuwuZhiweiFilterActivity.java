/*
 * Shows two linked wheel pickers: the first lists top-level areas from provider table 12346 (rows
 * whose column b is '0'), and the second lists the rows whose b equals the chosen area's id. The
 * "sign" intent extra decides whether a leading "全部" entry is placed at the head of one list or
 * both. onInitData must fill provinces through loadProvinceNames before getCitiesAt(0) can run,
 * and the wheel listener objects are given this activity and the city wheel. selectedProvinceIndex
 * and selectedCityIndex are read only in onClick, where OK returns the chosen ids and names in the
 * result intent.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.main.MainProvider;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.FuwuZhiweiFilterEntity;
import com.obmelio.managersclub.utils.DisplayUtils;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 选择地区（省、市）
 */
public class FuwuZhiweiFilterActivity extends RhdBaseDetailActivity {

    private static final String TAG = FuwuZhiweiFilterActivity.class.getSimpleName();

    boolean changed = false;

    /**
     * Indexes into provinces and cities, read when OK is pressed; both start at 0, the first entry
     * of each list.
     */
    int selectedProvinceIndex = 0;
    int selectedCityIndex = 0;
    /**
     * Kept in the same order as the name lists handed to the wheels, so a wheel position is also
     * an index here, including any leading "全部" entry.
     */
    private List<FuwuZhiweiFilterEntity> provinces = new ArrayList<>();
    private List<FuwuZhiweiFilterEntity> cities = new ArrayList<>();
    private int signType;

    /**
     * Despite its name, cityIds holds display names from getCitiesAt; the text size is a dimension
     * converted by DisplayUtils, and each call adds one more scroll listener to the wheel.
     */
    void setupWheel(WheelView wheelCities, String[] cityIds) {
        ArrayWheelAdapter cityAdapter = new ArrayWheelAdapter<>(FuwuZhiweiFilterActivity.this, cityIds);
        cityAdapter.setTextSize(DisplayUtils.convertSize(FuwuZhiweiFilterActivity.this, getResources().getDimensionPixelSize(R.dimen.b_text_size_18)));
        wheelCities.setViewAdapter(cityAdapter);
        wheelCities.addScrollingListener(new FilterWheelScrollListener(this));
    }

    @Override
    protected void onInitData() {
        findViewById(R.id.fuwu_zhiwei_filter_cancel).setOnClickListener(this);
        findViewById(R.id.fuwu_zhiwei_filter_ok).setOnClickListener(this);

        // Defaults to 0 when the extra is absent; 1 adds "全部" with id "-1" to both lists, 2 adds
        // it with id "1" to the city list only.
        signType = getIntent().getIntExtra("sign", 0);

        WheelView wheelProvinces = (WheelView) findViewById(R.id.fuwu_zhiwei_filter_wheel1);
        wheelProvinces.setDrawShadows(false);
        wheelProvinces.setWheelBackground(R.drawable.my_wheel_bg);
        wheelProvinces.setWheelForeground(R.drawable.my_wheel_val);
        // loadProvinceNames must run before getCitiesAt(0) below, because it fills provinces, which
        // getCitiesAt indexes.
        wheelProvinces.setViewAdapter(new FilterWheelAdapter(this, this,
                loadProvinceNames()));
        WheelView wheelCities = (WheelView) findViewById(R.id.fuwu_zhiwei_filter_wheel2);
        wheelCities.setWheelBackground(R.drawable.my_wheel_bg);
        wheelCities.setWheelForeground(R.drawable.my_wheel_val);
        wheelCities.setDrawShadows(false);
        // The first wheel starts at index 0, so the second wheel shows the children of
        // provinces.get(0); with sign 1 that is the "-1" entry, so the city wheel starts with the
        // single name "全国".
        setupWheel(wheelCities, getCitiesAt(0));
        wheelProvinces.addChangingListener(new FilterWheelChangedListener(this, wheelCities));
        wheelProvinces.addScrollingListener(new FilterDualWheelScrollListener(this, wheelCities, wheelProvinces));

        verticalRun(findViewById(R.id.wheel_layout));
    }

    @Override
    public void onLoadData() {

    }

    /**
     * Walks the cursor by position and builds the returned names and the provinces entities side
     * by side, so both have the same length. provinces is cleared only when the query returns a
     * row. Example: 3 rows with sign 1 give names [全部, r1, r2, r3] and four entities, the first
     * with id "-1".
     */
    public List<String> loadProvinceNames(){
        List<String> countryList = new ArrayList<>();

        Cursor cursor = MainProvider.getInstance().queryTable(12346, null, "b = '0'", null, null);

        if (null != cursor && cursor.moveToFirst()) {
            provinces.clear();
            int count = 0;
            while (true) {
                if (0 == cursor.getCount() || count >= cursor.getCount()) {
                    break;
                }
                cursor.moveToPosition(count);
                String name = cursor.getString(cursor.getColumnIndex("c"));
                String id = cursor.getString(cursor.getColumnIndex("a"));
                String parentId = cursor.getString(cursor.getColumnIndex("b"));

                countryList.add(name);

                FuwuZhiweiFilterEntity entity = new FuwuZhiweiFilterEntity();
                entity.setId(id);
                entity.setArea_name(name);
                entity.setParent_id(parentId);

                provinces.add(entity);

                count++;
            }
        }


        if (signType == 1) {
            FuwuZhiweiFilterEntity entity = new FuwuZhiweiFilterEntity();
            entity.setId("-1");

            countryList.add(0, "全部");
            entity.setArea_name("全部");

            provinces.add(0, entity);
        }

        // Closed here rather than inside the if above, so a cursor that had no rows is closed as
        // well.
        if (null != cursor) {
            cursor.close();
        }

        return countryList;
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

    /**
     * Returns the display names for the children of the given id and refills cities to match them.
     * The id "-1" skips the query; this path inserts "全部" at the head of cities without clearing
     * it, while the wheel is shown "全国".
     */
    public String[] loadCityNames(String selectedCountyId) {
        String[] countyArr = null;
        if (selectedCountyId.equals("-1")) {
            FuwuZhiweiFilterEntity entity = new FuwuZhiweiFilterEntity();
            entity.setId("-1");
            entity.setArea_name("全部");
            cities.add(0, entity);

            countyArr = new String[1];
            countyArr[0] = "全国";
            return countyArr;
        }

        // The selection is built by string concatenation from an id that was read from column a of
        // the same table.
        Cursor cursor = MainProvider.getInstance().queryTable(12346, null, "b = '" + selectedCountyId + "'", null, null);

        if (null != cursor && cursor.moveToFirst()) {
            cities.clear();
            // With sign 1 or 2, slot 0 is taken by "全部" and every row name is shifted up by one,
            // keeping countyArr and cities aligned. Example: 5 child rows give an array of length
            // 6 and six entities.
            if (signType == 1) {
                countyArr = new String[cursor.getCount() + 1];
                FuwuZhiweiFilterEntity entity = new FuwuZhiweiFilterEntity();
                entity.setId("-1");
                entity.setArea_name("全部");
                cities.add(0, entity);
                countyArr[0] = "全部";
            } else if (signType == 2) {
                countyArr = new String[cursor.getCount() + 1];
                FuwuZhiweiFilterEntity entity = new FuwuZhiweiFilterEntity();
                entity.setId("1");
                entity.setArea_name("全部");
                cities.add(0, entity);
                countyArr[0] = "全部";
            } else {
                countyArr = new String[cursor.getCount()];
            }

            int count = 0;
            while (true) {
                if (0 == cursor.getCount() || count >= cursor.getCount()) {
                    break;
                }
                cursor.moveToPosition(count);
                String name = cursor.getString(cursor.getColumnIndex("c"));
                String id = cursor.getString(cursor.getColumnIndex("a"));
                String parentId = cursor.getString(cursor.getColumnIndex("b"));

                if (signType == 1) {
                    countyArr[count + 1] = name;
                } else if (signType == 2) {
                    countyArr[count + 1] = name;
                } else {
                    countyArr[count] = name;
                }
                FuwuZhiweiFilterEntity entity = new FuwuZhiweiFilterEntity();
                entity.setId(id);
                entity.setArea_name(name);
                entity.setParent_id(parentId);
                cities.add(entity);

                count++;
            }
            cursor.close();
        } else {
            if (null != cursor) {
                cursor.close();
            }
            return null;
        }
        return countyArr;
    }

    /**
     * provinces.get throws IndexOutOfBoundsException if loadProvinceNames found no rows and sign
     * was not 1.
     */
    public String[] getCitiesAt(int index) {
        FuwuZhiweiFilterEntity provinceEntity = provinces.get(index);
        return loadCityNames(provinceEntity.getId());
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // No result is set here, so the caller receives RESULT_CANCELED.
            case R.id.fuwu_zhiwei_filter_cancel:
                finish();
                break;
            case R.id.fuwu_zhiwei_filter_ok:
                // Both indexes must lie within the current lists; the ids and names go back as
                // provinceId, cityId, province and city.
                String provinceId = provinces.get(selectedProvinceIndex).getId();
                String cityId = cities.get(selectedCityIndex).getId();
                Bundle bundle = new Bundle();
                bundle.putString("provinceId", provinceId);
                bundle.putString("cityId", cityId);
                bundle.putString("province", provinces.get(selectedProvinceIndex).getArea_name());
                bundle.putString("city", cities.get(selectedCityIndex).getArea_name());
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
