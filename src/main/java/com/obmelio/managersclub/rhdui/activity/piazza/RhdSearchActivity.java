/*
 * Search screen with two tabs: a find-somebody search fragment and an opportunity search fragment,
 * swapped into a single content container. Both fragments are built once in onInitData and then
 * reused. onLoadData shows the find-somebody tab first, and onClick switches tabs by replacing the
 * container's fragment and moving the visible selection flag.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdui.fragment.RhdSearchFindSomebodyFragment;
import com.obmelio.managersclub.rhdui.fragment.RhdSearchOppotunityFragment;
import com.obmelio.managersclub.widget.sui.SuiHead;

public class RhdSearchActivity extends RhdBaseDetailActivity{
	private static final String TAG = RhdSearchActivity.class.getSimpleName();
	private SuiHead head;
	private View findSomebodyView;
	private View oppotunityView;
	private View contentView;
	private RhdSearchFindSomebodyFragment findSomebodyFragment;
	private RhdSearchOppotunityFragment oppotunityFragment;
	private View oppotunityFlag;
	private View findSomebodyFlag;
	private FragmentManager fragmentManager;

	@Override
	protected void onInitData() {
		head = (SuiHead)findViewById(R.id.activity_search_head);
		oppotunityView = findViewById(R.id.activity_search_oppotunity);
		findSomebodyView = findViewById(R.id.activity_search_find_somebody);
		contentView = findViewById(R.id.activity_search_content);
		oppotunityFlag = findViewById(R.id.search_title_oppotunity_select_flag);
		findSomebodyFlag = findViewById(R.id.search_title_findsomebody_select_flag);
		
		// Created once, so switching tabs reuses the same fragment instances instead of building
		// new ones.
		oppotunityFragment = new RhdSearchOppotunityFragment();
		findSomebodyFragment = new RhdSearchFindSomebodyFragment();

	}

	@Override
	public void onLoadData() {
		// Registers this activity as the click listener for the head and both tab views, so all of
		// their clicks arrive in onClick.
		head.setLeftListener(this);
		oppotunityView.setOnClickListener(this);
		findSomebodyView.setOnClickListener(this);
		// fragmentManager is only assigned here, and onClick uses it, so onLoadData must run before
		// any tab click.
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction trans = fragmentManager.beginTransaction();
		trans.replace(R.id.activity_search_content, findSomebodyFragment);
		trans.commit();
		// Exactly one of the two flags is visible, marking the tab whose fragment is in the
		// container.
		oppotunityFlag.setVisibility(View.INVISIBLE);
		findSomebodyFlag.setVisibility(View.VISIBLE);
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
		return R.layout.activity_search;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onClick(View arg0) {
		
		switch (arg0.getId()) {
		case R.id.activity_search_find_somebody:
			FragmentTransaction trans1 = fragmentManager.beginTransaction();
			trans1.replace(R.id.activity_search_content, findSomebodyFragment);
			trans1.commit();
			oppotunityFlag.setVisibility(View.INVISIBLE);
			findSomebodyFlag.setVisibility(View.VISIBLE);
			break;
		case R.id.activity_search_oppotunity:
			FragmentTransaction trans = fragmentManager.beginTransaction();
			trans.replace(R.id.activity_search_content, oppotunityFragment);
			trans.commit();
			oppotunityFlag.setVisibility(View.VISIBLE);
			findSomebodyFlag.setVisibility(View.INVISIBLE);
			break;

		// Reached through the head's left listener registered in onLoadData; it closes the screen.
		case R.id.sui_head_left_parent:
			finish();
			break;
			
		default:
			break;
		}
		

	}

}
