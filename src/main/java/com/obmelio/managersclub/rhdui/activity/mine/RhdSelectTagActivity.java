/*
 * Lets the user pick person tags. Tag ids from the "taglist" extra are shown as keyword chips in a
 * PraiseGrid, and an embedded RhdSearchFindSomebodyFragment, given the same list with its search
 * hidden, does the picking. onInit must run before onInitData, because the fragment receives
 * selectedTags there. The header's right image returns the fragment's current selection as "tags"
 * with RESULT_OK.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdmanager.FindSomebodyTagManager;
import com.obmelio.managersclub.rhdui.fragment.RhdSearchFindSomebodyFragment;
import com.obmelio.managersclub.widget.PraiseGrid;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.util.ArrayList;

public class RhdSelectTagActivity extends RhdBaseDetailActivity {

	private static final String TAG = RhdSelectTagActivity.class
			.getSimpleName();

	private SuiHead head;

	private FragmentManager fragmentManager;
	/**
	 * Tag ids from the caller, or null when the extra is absent. This same list reference is
	 * handed to the fragment.
	 */
	private ArrayList<String> selectedTags;

	private RhdSearchFindSomebodyFragment searchFragment;
	private View fragmentContainer;
	private PraiseGrid tagGrid;
	
	@Override
	protected void onInitData() {
		head = (SuiHead) findViewById(R.id.activity_select_tag_head);
		tagGrid = (PraiseGrid) findViewById(R.id.selected_tag_grid);
		fragmentContainer = (View) findViewById(R.id.select_tag_fragment_container);
		
		searchFragment = new RhdSearchFindSomebodyFragment();
		// The fragment gets the list here, before it is attached in onLoadData.
		searchFragment.setSelectedTags(selectedTags);
		searchFragment.setSearchHidden(true);
	}

	@Override
	public void onLoadData() {
		head.setAllListener(this);
		
		if(selectedTags != null){
			for (int i = 0; i < selectedTags.size(); i++) {
				String str = selectedTags.get(i);
				// Each id is turned into its keyword through FindSomebodyTagManager, so the chips
				// show keywords rather than ids.
				addTag(FindSomebodyTagManager.getInstance().getKeywordById(str));
			}
		}
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// The fragment is attached only here, in one committed transaction, after the chips have
		// been added.
		transaction.add(R.id.select_tag_fragment_container, searchFragment);
		transaction.commit();

	}

	@Override
	protected int getLayoutId() {

		return 0;
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		selectedTags = getIntent().getStringArrayListExtra("taglist");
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
		return R.layout.activity_select_person_tags;
	}

	public void addTag(String keywork) {

		// Each chip is a plain TextView with b_padding_size_7 horizontal and b_padding_size_3
		// vertical padding on a red rounded-stroke background.
		TextView tv = new TextView(this);
		tv.setText(keywork);
		int top = getResources().getDimensionPixelSize(R.dimen.b_padding_size_3);
		int padding = getResources().getDimensionPixelSize(R.dimen.b_padding_size_7);
		tv.setPadding(padding, top, padding, top);
		tv.setBackgroundResource(R.drawable.shape_bg_round_stroke_red);
		tv.setTextColor(getResources().getColor(R.color.list_title_color));
		
		tagGrid.addItem(tv);
	}

	public void removeTagView(String keywork){
		// Removes only the first chip whose text equals the keyword and then stops, so the
		// shifting indices are never read. keywork must not be null.
		int count = tagGrid.getChildCount();
		for(int i = 0; i < count; i++){
			View v = tagGrid.getChildAt(i);
			if(v instanceof TextView 
					&& keywork.equals(((TextView) v).getText().toString())){
				tagGrid.removeViewAt(i);
				break;
			}
		}
		
		
	}
	
	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_left_parent:
			finish();
			break;
		case R.id.sui_head_right_img:
			ArrayList<String> tagList = searchFragment.getSelectedTags();
			// When the fragment returns null, the click does nothing and the screen stays open.
			if(tagList != null){
				Intent intent = new Intent();
				intent.putStringArrayListExtra("tags", tagList);
				this.setResult(RESULT_OK, intent);
				finish();
			}
			break;
		default:
			break;
		}
	}

}
