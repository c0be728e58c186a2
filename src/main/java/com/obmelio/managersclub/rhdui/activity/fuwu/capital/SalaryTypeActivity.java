/*
 * Lets the user pick one entry from a list passed in the "dataList" extra, using a single wheel.
 * Confirming returns the chosen entry's id and name, and cancelling closes the picker without
 * setting a result. The wheel gets the entries' values in list order, so the wheel index and the
 * list index match. selectedIndex starts at 0 and nothing in this class changes it; it is
 * package-visible, and the wheel's scrolling listener is given this activity.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.capital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.Entity;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

public class SalaryTypeActivity extends RhdBaseDetailActivity {


    private static final String TAG = SalaryTypeActivity.class.getSimpleName();
    
	private List<Entity>	items	= new ArrayList<Entity>();
	
	boolean	scrolling = false;
	int	selectedIndex = 0;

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

	@SuppressWarnings("unchecked")
	@Override
	protected void onInitData() {

		findViewById(R.id.fuwu_zhiwei_filter_cancel).setOnClickListener(this);
		findViewById(R.id.fuwu_zhiwei_filter_ok).setOnClickListener(this);

		// Replaces the empty starting list, so getValueList must only run after this line.
		items = (List<Entity>) getIntent().getSerializableExtra("dataList");
		WheelView wevSalary = (WheelView) findViewById(R.id.fuwu_zhiwei_filter_wheel1);
		wevSalary.setDrawShadows(false);
		wevSalary.setWheelBackground(R.drawable.my_wheel_bg);
		wevSalary.setWheelForeground(R.drawable.my_wheel_val);
		wevSalary.setVisibleItems(4);
		wevSalary.setViewAdapter(new SalaryTypeAdapter(this, this,
				getValueList()));

		WheelView wevSalaryRefer = (WheelView) findViewById(R.id.fuwu_zhiwei_filter_wheel2);
		// The layout has two wheels, but this picker uses only the first.
		wevSalaryRefer.setVisibility(View.GONE);

		wevSalary.addScrollingListener(new SalaryWheelListener(this));
		verticalRun(findViewById(R.id.wheel_layout));

	}

	@Override
	public void onLoadData() {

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
			// Reads the entry at selectedIndex, so confirming without scrolling returns the first
			// entry; getId's value is turned into a string for the result.
			String id = String.valueOf(items.get(selectedIndex).getId());
			String name = items.get(selectedIndex).getValue();

			Bundle bundle = new Bundle();
			bundle.putString("id", id);
			bundle.putString("name", name);

			Intent intent = new Intent();
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

	public List<String>	getValueList() {
		List<String> list = new ArrayList<String>();
		// Keeps item order so that wheel position i shows items[i].
		for (int i = 0; i < items.size(); i++) {
			list.add(items.get(i).getValue());
		}
		return list;
	}
}
