/*
 * Wheel-picker adapter for the filter screen that shows a list of strings. Each row is inflated
 * from country_layout, and the string at that index is written into its country_name text view.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obmelio.managersclub.R;

import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * 滚轮滚动适配器
 */
class FilterWheelAdapter extends AbstractWheelTextAdapter {

    final FuwuZhiweiFilterActivity activity;
    /**
     * 数据集
     */
    private List<String> items;

    /**
     * Constructor
     */
    protected FilterWheelAdapter(FuwuZhiweiFilterActivity activity, Context context, List<String> items) {
        super(context, R.layout.country_layout, NO_RESOURCE);
        this.activity = activity;
        this.items = items;
        setItemTextResource(R.id.country_name);
    }

    @Override
    public int getItemsCount() {
        // The list is kept as passed in, not copied here, so later changes to it show up the next
        // time the wheel asks for a count or a text.
        return items.size();
    }


    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        return super.getItem(index, cachedView, parent);
    }

    @Override
    protected CharSequence getItemText(int index) {
        return items.get(index);
    }
}
