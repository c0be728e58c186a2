/*
 * Shows people-search results for a keyword and real name taken from the launching Intent, with
 * city and brand filters that re-run the search. As a RhdBaseListActivity subclass it fills in the
 * base class's hooks. onNoDataAvailable sends searchFindSomebody with the current keyword, brand,
 * city and province fields, parseList unwraps a RhdFindSomebodyListEntity from the reply, and
 * appendList regroups each page before handing it to the adapter. The city and brand pickers
 * return through onActivityResult, which updates the filter field and its label, clears cursor and
 * calls onRefresh, so the new values take part in the next request.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbase.RhdBaseListActivity;
import com.obmelio.managersclub.rhdbeans.RhdFindSomebodyEntity;
import com.obmelio.managersclub.rhdbeans.RhdFindSomebodyListEntity;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.fuwu.position.FuwuZhiweiBrandActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.position.FuwuZhiweiFilterActivity;
import com.obmelio.managersclub.rhdui.activity.mine.RhdUserInfoActivity;
import com.obmelio.managersclub.rhdui.piazza.FindSomebodyAdapter;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RhdFindSomebodyResultActivity extends RhdBaseListActivity<RhdFindSomebodyEntity> {
	
	/**
	 * Serves both as the tag passed with the search request and as the value of getTag.
	 */
	private static final String TAG = RhdFindSomebodyResultActivity.class.getSimpleName();
	
	private SuiHead head;
	private View cityFilter;
	private View brandFilter;
	private String keyword;
	private String realName;
	/**
	 * The brand, city and province ids stay null until a picker returns, and onActivityResult
	 * stores "" wherever a picker sent "-1".
	 */
	private String brandId;
	private String cityId;
	private String provinceId;
	private TextView cityFilterText;
	private TextView brandFilterText;

	@Override
	protected void onInitData() {
		head = (SuiHead) findViewById(R.id.activity_find_somebody_result_head);
		cityFilter = findViewById(R.id.renmai_search_filter_city);
		cityFilterText = (TextView) findViewById(R.id.renmai_search_filter_city_txt);
		brandFilter = findViewById(R.id.renmai_search_filter_brand);
		brandFilterText = (TextView) findViewById(R.id.renmai_search_filter_brand_txt);
	}

	@Override
	public void onLoadData() {
		// Header back, city and brand clicks all route to onClick, so these listeners are set
		// before super.onLoadData runs.
		head.setLeftListener(this);
		cityFilter.setOnClickListener(this);
		brandFilter.setOnClickListener(this);
		super.onLoadData();
		
		// Loading further pages is turned on here, while isPullRefreshEnabled returns false to
		// turn off pull-to-refresh.
		listView.setPullLoadEnable(true);
	}

	@Override
	public int getListViewId() {
		return R.id.activity_searche_result_list;
	}

	@Override
	protected RhdBaseListAdapter<RhdFindSomebodyEntity> createAdapter() {
		return new FindSomebodyAdapter();
	}

	@Override
	protected void onNoDataAvailable() {
		// Each search reads the filter fields at call time, so a filter changed in
		// onActivityResult is sent by the next request.
		RhdApiClient.getInstance().searchFindSomebody(keyword, brandId, cityId, provinceId, realName, callback, TAG);
	}

	@Override
	public boolean isPullRefreshEnabled() {
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.id.activity_searche_result_list;
	}

	@Override
	protected RhdListEntity<RhdFindSomebodyEntity> parseList(RhdResult result) {
		// Returns null for a null result or for a result object of any other type.
		if (result != null) {
			Serializable resultObj = result.getResultObj();
			if (resultObj instanceof RhdFindSomebodyListEntity) {
				return (RhdFindSomebodyListEntity) resultObj;
			}
		}
		return null;
	}

	@Override
	protected void onInit(Bundle bundle) {
		// Both extras are read once, so they stay fixed for the life of the screen; a missing
		// extra gives null.
		keyword = getIntent().getStringExtra("keyword");
		realName = getIntent().getStringExtra("real_name");
	}

	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = listView.getAdapter().getItem(position);
		// Rows are checked by type, so a position that does not hold a RhdFindSomebodyEntity does
		// nothing on tap.
		if (item instanceof RhdFindSomebodyEntity) {
			String resumeId = ((RhdFindSomebodyEntity) item).getId();
			Intent intent = new Intent(this, RhdUserInfoActivity.class);
			// Sends a fixed tag of 3 along with the entry's id as "resumeid".
			intent.putExtra("tag", 3);
			intent.putExtra("resumeid", resumeId);
			startActivity(intent);
		}
	}

	@Override
	protected void renderList(List<RhdFindSomebodyEntity> list) {
		
	}

	@Override
	protected int getViewId() {
		return R.id.id_waiting_layout;
	}

	@Override
	protected void appendList(List<RhdFindSomebodyEntity> list) {
		if (list == null) {
			// A null page counts as empty, so the title shows 0 and nothing is added.
			list = new ArrayList<RhdFindSomebodyEntity>();
		}
		
		// The count is the size of this page only, not of all items loaded so far.
		head.setTitle("搜索结果(" + list.size() + ")");

		List<RhdFindSomebodyEntity> temp1 = new ArrayList<RhdFindSomebodyEntity>();
		List<RhdFindSomebodyEntity> temp1ListOnline = new ArrayList<RhdFindSomebodyEntity>();
		List<RhdFindSomebodyEntity> temp1ListOffline = new ArrayList<RhdFindSomebodyEntity>();

		List<RhdFindSomebodyEntity> temp3 = new ArrayList<RhdFindSomebodyEntity>();
		List<RhdFindSomebodyEntity> temp3ListOnline = new ArrayList<RhdFindSomebodyEntity>();
		List<RhdFindSomebodyEntity> temp3ListOffline = new ArrayList<RhdFindSomebodyEntity>();

		List<RhdFindSomebodyEntity> temp2 = new ArrayList<RhdFindSomebodyEntity>();
		List<RhdFindSomebodyEntity> temp2ListOnline = new ArrayList<RhdFindSomebodyEntity>();
		List<RhdFindSomebodyEntity> temp2ListOffline = new ArrayList<RhdFindSomebodyEntity>();
		
		for (int i = 0; i < list.size(); i++) {
			RhdFindSomebodyEntity findSomebodyEntity = list.get(i);
			String relation = findSomebodyEntity.getRelation();
			if ("1".equals(relation)) {
				if ("5".equals(findSomebodyEntity.getUser_status())) {
					temp1ListOnline.add(findSomebodyEntity);
				} else {
					temp1ListOffline.add(findSomebodyEntity);
				}
			} else if ("2".equals(relation)) {
				if ("5".equals(findSomebodyEntity.getUser_status())) {
					temp2ListOnline.add(findSomebodyEntity);
				} else {
					temp2ListOffline.add(findSomebodyEntity);
				}
			} else {
				if ("5".equals(findSomebodyEntity.getUser_status())) {
					temp3ListOnline.add(findSomebodyEntity);
				} else {
					temp3ListOffline.add(findSomebodyEntity);
				}
			}
		}
		
		Collections.sort(temp1ListOnline, new FindSomebodyComparator(this));
		Collections.sort(temp1ListOffline, new FirstDegreeOfflineComparator(this));
		temp1.addAll(temp1ListOnline);
		temp1.addAll(temp1ListOffline);

		Collections.sort(temp2ListOnline, new HeaderSortComparator(this));
		Collections.sort(temp2ListOffline, new SecondDegreeOfflineComparator(this));
		temp2.addAll(temp2ListOnline);
		temp2.addAll(temp2ListOffline);

		Collections.sort(temp3ListOnline, new OtherRelationOnlineComparator(this));
		Collections.sort(temp3ListOffline, new OtherRelationOfflineComparator(this));
		temp3.addAll(temp3ListOnline);
		temp3.addAll(temp3ListOffline);
		
		// The incoming list is emptied and refilled in the new order, so the caller's list object
		// ends up reordered too.
		list.clear();
		list.addAll(temp1);
		list.addAll(temp2);
		list.addAll(temp3);

		// 第一页时先清空旧数据
		if (pageIndex == 1) {
			adapter.clearItems();
		}

		// On later pages the regrouped items are appended after the existing ones, so grouping
		// applies within each page only.
		adapter.addItems(list);
	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_search_find_somebody_result;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 16442 is the request code used by the city button in onClick.
		case 16442:
			if (resultCode == RESULT_OK) {
				provinceId = data.getStringExtra("provinceId");
				cityId = data.getStringExtra("cityId");
				String provinceName = data.getStringExtra("province");
				String cityName = data.getStringExtra("city");
				// A city of "-1" clears cityId. If the province is also "-1", both are cleared and
				// the label shows the returned city name. Otherwise the province name becomes the
				// label, so provinceId "10" with cityId "-1" sends cityId "" and shows the
				// province.
				if (cityId.equals("-1")) {
					cityId = "";
					if (provinceId.equals("-1")) {
						provinceId = "";
					} else {
						cityName = provinceName;
					}
				}
				cityFilterText.setText(cityName);
				// Clearing cursor before onRefresh drops the paging position reached under the old
				// filter.
				cursor = null;
				onRefresh();
			}
			break;

		case 16443:
			if (resultCode == RESULT_OK) {
				brandId = data.getStringExtra("brandId");
				// A brand id of "-1" is sent as "", but the label still shows whatever "brand"
				// extra came back.
				if (brandId.equals("-1")) {
					brandId = "";
				}
				brandFilterText.setText(data.getStringExtra("brand"));
				cursor = null;
				onRefresh();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_left_parent:
			finish();
			break;

		case R.id.renmai_search_filter_city:
			Intent intent = new Intent(this, FuwuZhiweiFilterActivity.class);
			// The filter screen receives "sign" = 1, and its answer arrives under request code
			// 16442.
			startActivityForResult(intent.putExtra("sign", 1), 16442);
			break;

		case R.id.renmai_search_filter_brand:
			Intent intent2 = new Intent(this, FuwuZhiweiBrandActivity.class);
			startActivityForResult(intent2, 16443);
			break;

		default:
			break;
		}
	}
}
