/*
 * Supplies a wheel's rows from a list of strings. The row count is the list's size, and each row
 * is the country_layout view whose country_name text holds the string at that index.
 */
package com.obmelio.managersclub.rhdui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obmelio.managersclub.R;

import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class CountryWheelAdapter extends AbstractWheelTextAdapter {

	/**
	 * The list is stored, not copied; the count and the texts are read from it on each call.
	 */
	private List<String> items ;

	public CountryWheelAdapter(Context context,List<String> items) {
		super(context, R.layout.country_layout, 0);
		this.items = items;
		setItemTextResource(R.id.country_name);
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		View view = super.getItem(index, cachedView, parent);
		return view;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return items.get(index);
	}

}
