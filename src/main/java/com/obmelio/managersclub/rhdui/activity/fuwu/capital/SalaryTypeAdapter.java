/*
 * Supplies a wheel widget in SalaryTypeActivity with text rows, one per string in the given list.
 * Each row is inflated from country_layout, and its text goes into the country_name view.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.capital;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obmelio.managersclub.R;

import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

class SalaryTypeAdapter extends AbstractWheelTextAdapter {

	final SalaryTypeActivity activity;
	// Type names
    private List<String> items;

    protected SalaryTypeAdapter(SalaryTypeActivity activity, Context context, List items) {
        // The 0 passed as the item text resource is replaced right after by setItemTextResource,
        // which tells the base adapter which child view of each row receives the text.
        super(context, R.layout.country_layout,0);
        this.activity = activity;
        this.items = items;
        setItemTextResource(R.id.country_name);
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
    	
        return super.getItem(index, cachedView, parent);
    }

    @Override
    protected CharSequence getItemText(int index) {
    	String item = items.get(index);
    	return item;
    }
}
