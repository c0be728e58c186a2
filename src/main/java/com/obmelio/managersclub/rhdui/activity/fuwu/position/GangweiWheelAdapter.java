/*
 * Adapts a list of strings to a wheel picker of FuwuZhiweiGangweiActivity. Each row is inflated
 * from country_layout, and its country_name text view is filled with the string at that index.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obmelio.managersclub.R;

import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * 滚轮滑动适配器
 */
class GangweiWheelAdapter extends AbstractWheelTextAdapter {

    final FuwuZhiweiGangweiActivity activity;
    /**
     * 适配数据集合
     */
    private List<String> items;

    /**
     * Constructor
     */
    protected GangweiWheelAdapter(FuwuZhiweiGangweiActivity activity, Context context, List<String> items) {
        super(context, R.layout.country_layout, NO_RESOURCE);
        this.activity = activity;
        this.items = items;
        setItemTextResource(R.id.country_name);
    }

    @Override
    public int getItemsCount() {
        // Counts and texts come only from items, so an empty list gives a wheel with no rows, and
        // getItemText is valid only for 0 to size minus 1.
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
