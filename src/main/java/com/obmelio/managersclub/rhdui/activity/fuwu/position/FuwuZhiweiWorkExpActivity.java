/*
 * Lets the user pick a work-experience range from a single wheel and returns it to the caller.
 * onInitData sets up the first wheel with four range names, hides the second, and through
 * buildWorkExpNames fills filterEntities in the same order, so a wheel index maps to an entity. OK
 * looks up selectedIndex in that list and returns its id and name with RESULT_OK; cancel finishes
 * with no result.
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
 * 职位过滤选择
 * 
 */
public class FuwuZhiweiWorkExpActivity extends RhdBaseDetailActivity {

	private static final String PAGE_TAG = FuwuZhiweiWorkExpActivity.class
			.getSimpleName();
	private static final String[] workExpIds = { "1", "2", "3", "4" };
	private static final String[] workExpNames = { "3年以下", "3-5年", "5-10年", "10年以上" };
	boolean hasSelection = false;
	/**
	 * Read on OK as an index into filterEntities; it starts at 0, so OK with no change returns the
	 * first range.
	 */
	int selectedIndex = 0;

	private List<FuwuZhiweiFilterEntity> filterEntities = new ArrayList<FuwuZhiweiFilterEntity>();

	@Override
	protected int getLayoutResId() {
		return R.layout.fuwu_zhiwei_filter_activity_lay;
	}

	@Override
	protected void onInitData() {
		findViewById(R.id.fuwu_zhiwei_filter_cancel).setOnClickListener(this);
		findViewById(R.id.fuwu_zhiwei_filter_ok).setOnClickListener(this);
		WheelView wheelView1 = (WheelView) findViewById(R.id.fuwu_zhiwei_filter_wheel1);
		wheelView1.setDrawShadows(false);
		wheelView1.setWheelBackground(R.drawable.my_wheel_bg);
		wheelView1.setWheelForeground(R.drawable.my_wheel_val);
		wheelView1.setVisibleItems(4);
		WorkExpWheelAdapter adapter1 = new WorkExpWheelAdapter(
				this, this,
				buildWorkExpNames());
		wheelView1.setViewAdapter(adapter1);

		WheelView wheelView2 = ((WheelView) findViewById(R.id.fuwu_zhiwei_filter_wheel2));
		wheelView2.setVisibility(View.GONE);

		wheelView1
				.addScrollingListener(new WorkExpWheelScrollListener(this));

		wheelView1.setCurrentItem(5);
		verticalRun(findViewById(R.id.wheel_layout));
	}

	@Override
	public void onLoadData() {

	}

	/**
	 * Builds the wheel labels and, in step, the id/name entities, so label i and entity i match.
	 * Each call appends four more entities; it is called once, from onInitData.
	 */
	public List<String> buildWorkExpNames() {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < workExpIds.length; i++) {
			FuwuZhiweiFilterEntity entity = new FuwuZhiweiFilterEntity();
			entity.setId(workExpIds[i]);
			entity.setArea_name(workExpNames[i]);
			list.add(workExpNames[i]);
			filterEntities.add(entity);
		}
		return list;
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
	public String getTag() {
		return PAGE_TAG;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.fuwu_zhiwei_filter_cancel:
			finish();
			break;
		case R.id.fuwu_zhiwei_filter_ok:
			// Example: index 1 returns workExpID "2" and workExp "3-5年".
			String id = filterEntities.get(selectedIndex).getId();
			String name = filterEntities.get(selectedIndex).getArea_name();
			Bundle bundle = new Bundle();
			bundle.putString("workExpID", id);
			bundle.putString("workExp", name);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
			break;

		default:
			break;
		}
	}

}
