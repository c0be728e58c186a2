/*
 * Two-column province and city picker backed by a MainProvider table. onLoadData fills the
 * province column and the cities of its first entry, then wires ProvinceClickListener and
 * CityClickListener. The provinces and cities lists hold the entity behind each displayed name at
 * the same index, with a 全部 entry of id -1 at index 0, and the listeners read them by row
 * position. Picking a province refreshes the cities, and picking a city returns both through the
 * activity result.
 */
package com.obmelio.managersclub.rhdui.activity.common;

import android.database.Cursor;
import android.view.View;
import android.widget.ListView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.main.MainProvider;
import com.obmelio.managersclub.rhdbase.RhdBaseActivity;
import com.obmelio.managersclub.rhdbeans.FuwuZhiweiFilterEntity;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.util.ArrayList;
import java.util.List;

public class RhdSelectCityActivity extends RhdBaseActivity {

	private static final String TAG = RhdSelectCityActivity.class.getSimpleName();

	private SuiHead head;
	ListView provinceList;
	ListView cityList;
	private SelectCityAdapter provinceAdapter;
	SelectCityAdapter cityAdapter;

	// 查询结果
	List<FuwuZhiweiFilterEntity> provinces = new ArrayList<FuwuZhiweiFilterEntity>();
	/**
	 * Index-aligned with the names in cityAdapter, so cities.get(position) is the entity of the
	 * tapped city row.
	 */
	List<FuwuZhiweiFilterEntity> cities = new ArrayList<FuwuZhiweiFilterEntity>();

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	@Override
	public void onSetupViews() {
		head = (SuiHead) findViewById(R.id.select_city_activity_head);
		provinceList = (ListView) findViewById(R.id.province_list);
		cityList = (ListView) findViewById(R.id.city_list);
	}


	@Override
	public void onLoadData() {

		// Setup happens here, not in onSetupViews, so onSetupViews must run first to bind the views.
		head.setMainBackgroud(R.color.white);
		head.setLeftText("取消");
		head.setLeftTextColor(getResources().getColor(R.color.sui_head_bg));
		head.setLeftListener(this);
		head.setTitleColor(getResources().getColor(R.color.black));

		provinceAdapter = new SelectCityAdapter(this);
		provinceAdapter.setBackgroundRes(R.drawable.selector_select_province_item_bg);
		// loadProvinceNames fills provinces as a side effect, so it must run before
		// loadCitiesAt(0) reads provinces.get(0).
		provinceAdapter.replaceItems(loadProvinceNames());

		cityAdapter = new SelectCityAdapter(this);
		// Index 0 is the 全部 province, so the first city list is the single 全部 entry.
		cityAdapter.replaceItems(loadCitiesAt(0));

		provinceList.setAdapter(provinceAdapter);
		provinceList.setTextFilterEnabled(true);
		provinceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Row 0 must be checked, because CityClickListener finds the province through
		// getCheckedItemPosition.
		provinceList.setItemChecked(0, true);
		provinceList.setOnItemClickListener(new ProvinceClickListener(this));

		cityList.setAdapter(cityAdapter);
		cityList.setTextFilterEnabled(true);
		cityList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		cityList.setItemChecked(0, true);
		cityList.setOnItemClickListener(new CityClickListener(this));

	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_select_city;
	}

	public List<String> loadProvinceNames() {
		List<String> list = new ArrayList<String>();

		MainProvider instance = MainProvider.getInstance();
		// Rows whose column b is '0' form the top level. Column c supplies the name, a the id and
		// b the parent id.
		Cursor query = instance.queryTable(12346, null, "b = '0'", null, null);
		// moveToFirst is false on an empty cursor, so provinces is cleared and refilled only when
		// rows exist.
		if (query != null && query.moveToFirst()) {

			provinces.clear();

			for (int i = 0; i < query.getCount(); ++i) {
				query.moveToPosition(i);

				String nameString = query.getString(query.getColumnIndex("c"));
				String idString = query.getString(query.getColumnIndex("a"));
				String parentIDString = query.getString(query.getColumnIndex("b"));

				list.add(nameString);

				FuwuZhiweiFilterEntity filterEntity = new FuwuZhiweiFilterEntity();

				filterEntity.setId(idString);
				filterEntity.setArea_name(nameString);
				filterEntity.setParent_id(parentIDString);

				provinces.add(filterEntity);

			}
		}

		FuwuZhiweiFilterEntity filterEntity = new FuwuZhiweiFilterEntity();

		filterEntity.setId("-1");
		// 全部 is inserted at index 0 of both the names and provinces, shifting every loaded
		// province up by one, so 3 rows give 4 items. It is added even when the query found
		// nothing.
		list.add(0, "全部");
		filterEntity.setArea_name("全部");

		provinces.add(0, filterEntity);

		if (query != null) {
			query.close();
		}
		return list;
	}

	/**
	 * position is a provinceList row, which equals the provinces index because both lists put 全部
	 * first.
	 */
	public List<String> loadCitiesAt(int position) {
		FuwuZhiweiFilterEntity filterEntity = provinces.get(position);

		return loadCityNames(filterEntity.getId());
	}

	public List<String> loadCityNames(String province) {
		List<String> list = null;

		// Id -1 is the 全部 province, for which no query runs and the only name is 全部.
		if (province.equals("-1")) {
			FuwuZhiweiFilterEntity filterEntity = new FuwuZhiweiFilterEntity();

			filterEntity.setId("-1");

			filterEntity.setArea_name("全部");

			cities.add(0, filterEntity);


			if (list == null) {
				list = new ArrayList<String>();
			}
			list.add("全部");

		} else {

			MainProvider instance = MainProvider.getInstance();
			// Cities are the rows whose parent column b equals the given province id.
			Cursor query = instance.queryTable(12346, null, "b = '" + province + "'", null, null);

			// If the cursor is null or empty, list stays null and null is returned.
			if (query != null && query.moveToFirst()) {
				cities.clear();
				if (list == null) {
					list = new ArrayList<String>();
				}

				FuwuZhiweiFilterEntity filterEntity = new FuwuZhiweiFilterEntity();

				filterEntity.setId("-1");
				// A 全部 city with id -1 leads both lists in this branch, so city row 0 stands for
				// the whole province.
				list.add("全部");
				filterEntity.setArea_name("全部");
				cities.add(filterEntity);

				for (int i = 0; i < query.getCount(); ++i) {
					query.moveToPosition(i);
					String nameString = query.getString(query.getColumnIndex("c"));
					String idString = query.getString(query.getColumnIndex("a"));
					String parentIDString = query.getString(query.getColumnIndex("b"));

					if (list == null) {
						list = new ArrayList<String>();
					}
					list.add(nameString);

					FuwuZhiweiFilterEntity filterEntity2 = new FuwuZhiweiFilterEntity();

					filterEntity2.setId(idString);
					filterEntity2.setArea_name(nameString);
					filterEntity2.setParent_id(parentIDString);
					cities.add(filterEntity2);

				}
			}

			if (query != null) {
				query.close();
			}
		}



		return list;

	}
	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Only the head's left button, labelled 取消 in onLoadData, is handled, and it finishes
		// without setting a result.
		switch (id) {
			case R.id.sui_head_left_parent:
				finish();
				break;

            default:
                break;
        }
	}
}
