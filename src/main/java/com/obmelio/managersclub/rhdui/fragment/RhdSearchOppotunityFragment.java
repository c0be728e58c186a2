/*
 * Shows an opportunity search screen with a keyword box and a grid of five fixed hot keywords.
 * Editor actions on the box and clicks on grid items are passed to listener objects that each hold
 * this fragment.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.view.View;
import android.widget.EditText;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailFragment;
import com.obmelio.managersclub.widget.PraiseGrid;
import com.obmelio.managersclub.widget.sui.SuiHead;

public class RhdSearchOppotunityFragment extends RhdBaseDetailFragment {

    public static final String TAG = RhdSearchOppotunityFragment.class.getSimpleName();
    private PraiseGrid hotKeyGrid;

    EditText searchEdit;
    String keyword;

    @Override
    public void initListeners(View rootView) {
        searchEdit = (EditText) rootView.findViewById(R.id.fragment_oppotunity_edit);
        hotKeyGrid = (PraiseGrid) rootView.findViewById(R.id.fragment_oppotunity_hot_key);
    }

    @Override
    public String getRequestKey() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oppotunity;
    }

    @Override
    public void onLayoutReady() {
        searchEdit.setOnEditorActionListener(new SearchOpportunityEditorActionListener(this));

        // Spacing is set before any item is added.
        hotKeyGrid.setVerticalSpace(R.dimen.b_margin_size_10);
        hotKeyGrid.setHorizontalSpace(R.dimen.b_margin_size_20);
        // Items are appended in this order: 招聘, 求职, 活动, 求车, 求助. All five share the same padding,
        // background selector and text colour.
        hotKeyGrid.addTextItem("招聘", R.dimen.b_padding_size_15, R.dimen.b_padding_size_3,
                R.drawable.selector_bg_round_stroke, R.color.select_city_item_color);
        hotKeyGrid.addTextItem("求职", R.dimen.b_padding_size_15, R.dimen.b_padding_size_3,
                R.drawable.selector_bg_round_stroke, R.color.select_city_item_color);
        hotKeyGrid.addTextItem("活动", R.dimen.b_padding_size_15, R.dimen.b_padding_size_3,
                R.drawable.selector_bg_round_stroke, R.color.select_city_item_color);
        hotKeyGrid.addTextItem("求车", R.dimen.b_padding_size_15, R.dimen.b_padding_size_3,
                R.drawable.selector_bg_round_stroke, R.color.select_city_item_color);
        hotKeyGrid.addTextItem("求助", R.dimen.b_padding_size_15, R.dimen.b_padding_size_3,
                R.drawable.selector_bg_round_stroke, R.color.select_city_item_color);

        // Added last, after all five items are in the grid.
        hotKeyGrid.setOnTagItemClickListener(new SearchOpportunityTagClickListener(this));
    }

    @Override
    protected SuiHead getHeadView() {
        return null;
    }

    @Override
    public int getEmptyViewId() {
        return 0;
    }

    @Override
    public int getDataViewId() {
        return 0;
    }
}
