/*
 * Lets the user pick one brand on a single wheel and returns it to the caller as the "brandId" and
 * "brand" extras. loadBrandNames fills two parallel lists from the provider: the names shown on
 * the wheel, and filterItems holding each id and name. Both lists get a 全部 entry with id "-1" at
 * index 0, so a wheel index maps straight to the same index in filterItems. Confirming reads
 * filterItems at selectedIndex; cancelling finishes without setting a result.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.main.MainProvider;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.FuwuZhiweiFilterEntity;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

/**
 * 品牌选择页面
 */
public class FuwuZhiweiBrandActivity extends RhdBaseDetailActivity {

	private static final String TAG = FuwuZhiweiBrandActivity.class
			.getSimpleName();

	@Override
	public void onInitData() {
		findViewById(R.id.fuwu_zhiwei_filter_cancel).setOnClickListener(this);
		findViewById(R.id.fuwu_zhiwei_filter_ok).setOnClickListener(this);

		WheelView wheelView = (WheelView) findViewById(R.id.fuwu_zhiwei_filter_wheel1);
		wheelView.setDrawShadows(false);
		wheelView.setWheelBackground(R.drawable.my_wheel_bg);
		wheelView.setWheelForeground(R.drawable.my_wheel_val);

		wheelView.setVisibleItems(4);
		BrandWheelAdapter wheelAdapter = new BrandWheelAdapter(this, this,
				loadBrandNames());
		wheelView.setViewAdapter(wheelAdapter);

		WheelView wheel2 = (WheelView) findViewById(R.id.fuwu_zhiwei_filter_wheel2);
		// Only one wheel is used; the second wheel in the shared layout is hidden.
		wheel2.setVisibility(View.GONE);

		wheelView.addScrollingListener(new BrandWheelScrollListener(this));

		verticalRun(findViewById(R.id.wheel_layout));
	}

	boolean isDirty = false;
	/**
	 * Index into filterItems, starting at 0, so confirming without moving the wheel returns "-1"
	 * and 全部, which the list page turns into no brand filter.
	 */
	int selectedIndex = 0;
	private List<FuwuZhiweiFilterEntity> filterItems = new ArrayList<FuwuZhiweiFilterEntity>();

	public List<String> loadBrandNames() {
		List<String> brandNames = new ArrayList<String>();
		Cursor cursor = MainProvider.getInstance().queryTable(
				12347, null, null, null, null);
		// With no cursor or no rows, both lists hold only the 全部 entry.
		if (cursor == null || !cursor.moveToFirst()) {
			if (cursor != null) {
				cursor.close();
			}
			FuwuZhiweiFilterEntity allEntity = new FuwuZhiweiFilterEntity();
			allEntity.setId("-1");
			allEntity.setArea_name("全部");
			brandNames.add(0, "全部");
			filterItems.add(0, allEntity);
			return brandNames;
		}
		brandNames = new ArrayList<String>();
		// filterItems is cleared before refilling so repeated loads do not add duplicates; column
		// "b" supplies the name and column "a" the id.
		filterItems.clear();
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			String brandName = cursor.getString(cursor
					.getColumnIndex("b"));
			String brandId = cursor.getString(cursor
					.getColumnIndex("a"));
			brandNames.add(brandName);
			FuwuZhiweiFilterEntity providerEntity = new FuwuZhiweiFilterEntity();
			providerEntity.setId(brandId);
			providerEntity.setArea_name(brandName);
			filterItems.add(providerEntity);
		}
		FuwuZhiweiFilterEntity entity = new FuwuZhiweiFilterEntity();
		entity.setId("-1");
		entity.setArea_name("全部");
		brandNames.add(0, "全部");
		filterItems.add(0, entity);
		return brandNames;
	}

	@Override
	public void onLoadData() {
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
		case R.id.fuwu_zhiwei_filter_cancel:
			finish();
			break;
		case R.id.fuwu_zhiwei_filter_ok:
			// The id and name come from the same filterItems entry, so they always belong
			// together.
			String id = filterItems.get(selectedIndex).getId();
			String brand = filterItems.get(selectedIndex).getArea_name();
			Bundle bundle = new Bundle();
			bundle.putString("brandId", id);
			bundle.putString("brand", brand);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		}
	}
}
