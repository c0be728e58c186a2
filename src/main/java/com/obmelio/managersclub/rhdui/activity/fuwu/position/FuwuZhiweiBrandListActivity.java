/*
 * Multi-select brand list with a letter sidebar. Brands come from the same provider table the
 * wheel picker reads, and each is marked checked when its id appears in the comma-separated
 * "brandIds" extra. updateCheckedBrands rebuilds checkedIds, checkedBrandNames, checkedCount and
 * the row of name TextViews from the brands' check flags. The header's left button and the Back
 * key both finish with RESULT_OK, returning "brandIds" and the "brands" name list.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.main.MainProvider;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.BrandEntity;
import com.obmelio.managersclub.widget.sidebar.BrandAdapter;
import com.obmelio.managersclub.widget.sidebar.SideBar;
import com.obmelio.managersclub.widget.sui.SuiHead;
import com.obmelio.managersclub.widget.view.WordWrapView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FuwuZhiweiBrandListActivity extends RhdBaseDetailActivity {

	private static final String TAG = FuwuZhiweiBrandListActivity.class
			.getSimpleName();

	private SuiHead head;

	private WordWrapView checkedWrapView;
	ListView listView;
	private SideBar sideBar;
	private TextView dialogText;
	List<BrandEntity> brands = new ArrayList<BrandEntity>();

	/**
	 * Checked ids in the form ",3,7,", where each id is wrapped in commas, or empty when none is
	 * checked.
	 */
	String checkedIds = "";
	BrandAdapter brandAdapter;
	ArrayList<String> checkedBrandNames;
	String brandKeyword;
	int checkedCount;

	@Override
	protected void onInitData() {
		checkedBrandNames = new ArrayList<String>();
		head = (SuiHead) findViewById(R.id.select_brand_activity_head);
		head.setLeftListener(this);
		checkedWrapView = (WordWrapView) findViewById(R.id.view_wordwrap);
		listView = (ListView) findViewById(R.id.alllist);
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialogText = (TextView) findViewById(R.id.dialog);
		// setSelectedIds has to run before loadBrands, which reads selectedIds to set the check
		// flags; updateCheckedBrands then derives checkedIds and the name row from those flags.
		if (getIntent().getStringExtra("brandIds") != null) {
			checkedIds = getIntent().getStringExtra("brandIds");
			setSelectedIds(checkedIds);
		}
		loadBrands();
		updateCheckedBrands();
		brandAdapter = new BrandAdapter(this, brands);
		listView.setAdapter(brandAdapter);
		listView.setOnScrollListener(new BrandListScrollListener(this));
		listView.setOnItemClickListener(new BrandItemClickListener(this));
		sideBar.setTextView(dialogText);
		sideBar.setOnTouchingLetterChangedListener(new SidebarSectionListener(
				this));
	}

	@Override
	public void onLoadData() {

	}

	/**
	 * For example, brands with ids 3 and 7 checked give ",3,7,", two names and a count of 2; with
	 * none checked the result is an empty string and the name row is left empty.
	 */
	public String updateCheckedBrands() {
		checkedBrandNames.clear();
		checkedIds = "";
		checkedWrapView.removeAllViews();
		checkedCount = 0;
		for (BrandEntity entity : brands) {
			if (entity.getIsCheck()) {
				checkedCount++;
				checkedBrandNames.add(entity.getBrand_name());
				checkedIds += "," + entity.getId();
				TextView textView = new TextView(this);
				textView.setText(entity.getBrand_name());
				checkedWrapView.addView(textView);
			}
		}
		if (checkedIds != null && !checkedIds.equals("")) {
			checkedIds += ",";
		}
		return checkedIds;
	}

	public List<BrandEntity> loadBrands() {
		Cursor cursor = MainProvider.getInstance().queryTable(
				12347, null, null, null, null);
		// With no cursor or no rows, brands keeps whatever it already holds, which is empty on the
		// first call.
		if (cursor == null || !cursor.moveToFirst()) {
			if (cursor != null) {
				cursor.close();
			}
			return brands;
		}
		brands.clear();
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			String brandName = cursor.getString(cursor
					.getColumnIndex("b"));
			String brandId = cursor.getString(cursor
					.getColumnIndex("a"));
			String initial = cursor.getString(cursor
					.getColumnIndex("d"));
			BrandEntity brandEntity = new BrandEntity();
			brandEntity.setId(brandId);
			brandEntity.setBrand_name(brandName);
			brandEntity.setInitial(initial);
			// Each row is compared against every selected id, and any match marks the row checked.
			for (int j = 0; j < selectedIds.size(); j++) {
				if (selectedIds.get(j).equals(brandId)) {
					brandEntity.setIsCheck(true);
				}
			}
			brands.add(brandEntity);
		}
		return brands;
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
		return head;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_select_brand;
	}

	/**
	 * Initialised when the object is built, so loadBrands has an empty list to scan when no
	 * "brandIds" extra was given.
	 */
	private List<String> selectedIds = new ArrayList<String>();

	public void setSelectedIds(String ids) {
		selectedIds = new ArrayList<String>();
		// Java's split drops trailing empty strings, so ",3,7," becomes "", "3" and "7".
		String[] idResult = ids.split(",");
		Collections.addAll(selectedIds, idResult);
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fuwu_zhiwei_filter_cancel:
			finish();
			break;
		case R.id.sui_head_left_parent:
			Bundle bundle = new Bundle();
			// Returns checkedIds as last built by updateCheckedBrands, without rebuilding it,
			// unlike the Back-key path.
			bundle.putString("brandIds", checkedIds);
			bundle.putStringArrayList("brands", checkedBrandNames);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Bundle bundle = new Bundle();
			// Rebuilds the ids from the current check flags before returning them, which also
			// refills checkedBrandNames.
			bundle.putString("brandIds", updateCheckedBrands());
			bundle.putStringArrayList("brands", checkedBrandNames);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
