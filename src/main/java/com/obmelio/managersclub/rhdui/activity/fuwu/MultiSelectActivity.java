/*
 * Lets the user tick entries from a list of Entity objects passed in the intent, and shows the
 * ticked values as text chips in a WordWrapView. onInitData binds the head and reads the "count"
 * extra. onLoadData reads "title" and "dataList", fills the adapter and draws the chips. Each tap
 * toggles the tapped item's checked flag and redraws the chips from dataList. The head's left
 * button returns dataList as "resultList" with RESULT_OK.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbase.RhdBaseListActivity;
import com.obmelio.managersclub.rhdbeans.Entity;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.adapter.SelectListAdapter;
import com.obmelio.managersclub.widget.sui.SuiHead;
import com.obmelio.managersclub.widget.view.WordWrapView;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectActivity extends RhdBaseListActivity<Entity>{
	
	private static final String TAG= MultiSelectActivity.class.getSimpleName();
	
	
	private SuiHead headView;
	private int  selectionLimit;
	private ArrayList<Entity> dataList;
	private WordWrapView wordWrapView;
	@Override
	public void onInitData() {
		headView = (SuiHead) findViewById(R.id.select_activity_head);
		headView.setLeftListener(this);
		headView.setRightListener(this);
		// count defaults to 0 when absent. Only -1 removes the cap; any other value, including 0,
		// applies the fixed limit of 5 in onItemClick.
		selectionLimit = getIntent().getIntExtra("count", 0);
		wordWrapView = (WordWrapView) findViewById(R.id.view_wordwrap);
	}

	@Override
	public void onLoadData() {
		String title =getIntent().getStringExtra("title");
		dataList = (ArrayList<Entity>) getIntent().getSerializableExtra("dataList");
		headView.setTitle(title);
		adapter.replaceItems(dataList);
		showCheckedItems();
	}
 
	@Override
	public int getListViewId() {
		return R.id.alllist;
	}

	@Override
	protected RhdBaseListAdapter<Entity> createAdapter() {
		return new SelectListAdapter();
	}

	@Override
	protected void onNoDataAvailable() {
		
		
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected RhdListEntity<Entity> parseList(RhdResult result) {
		return null;
	}

	/**
	 * Unticking is always allowed. Ticking is unrestricted when selectionLimit is -1. Otherwise
	 * the chip count in wordWrapView stands for the number of ticked items, so with 5 chips shown
	 * a sixth tick is refused with a toast and the item stays unticked.
	 */
	@Override
	protected void onItemClick(AdapterView<?> adapterView, View arg1, int position, long arg3) {
		if (!((Entity) listView.getAdapter().getItem(position)).isChecked()) {
			if(selectionLimit == -1){
				((Entity) listView.getAdapter().getItem(position)).setChacked(!((Entity) listView.
						getAdapter().getItem(position)).isChecked());
				// Rows are redrawn first, then the chips are rebuilt; the next cap check counts
				// those chips.
				this.adapter.notifyDataSetChanged();
				showCheckedItems();
			}else{
				if(wordWrapView.getChildCount()<5){
					((Entity) listView.getAdapter().getItem(position)).setChacked(!((Entity) listView.
							getAdapter().getItem(position)).isChecked());
					this.adapter.notifyDataSetChanged();
					showCheckedItems();
				}else{
					showShortToast("最多选择5项");
				}
			}
		}else {
			((Entity) listView.getAdapter().getItem(position)).setChacked(!((Entity) listView.
					getAdapter().getItem(position)).isChecked());
			this.adapter.notifyDataSetChanged();
			showCheckedItems();
		}
		
	}

	@Override
	protected void renderList(List<Entity> itemList) {
	}
	
	/**
	 * Rebuilds the chips from scratch: it clears wordWrapView, then adds one TextView per checked
	 * entity in dataList order. dataList must already be set by onLoadData, or the loop throws
	 * NullPointerException.
	 */
	public void showCheckedItems() {
		wordWrapView.removeAllViews();
			for (Entity item : dataList) {
				if (item.isChecked()) {
					TextView text = new TextView(this);
					text.setText(item.getValue());
					wordWrapView.addView(text);
				}
			}
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	public SuiHead getHeadView() {
		return headView;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_select_layout;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onClick(View view) {
		// Only the head's left button is handled: it returns dataList with its current checked
		// flags under "resultList" and closes the screen. Any other id is ignored.
		switch (view.getId()) {
		case R.id.sui_head_left_parent:
			Bundle mbundle = new Bundle();
			mbundle.putSerializable("resultList", dataList);
			Intent intent = new Intent();
			intent.putExtras(mbundle);
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}

	
	
}
