package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obmelio.managersclub.R;

import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

class StringWheelAdapter extends AbstractWheelTextAdapter {
	final FuwuZhiweiSalaryActivity activity;
	private List<String> items;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            the current context
	 */
	protected StringWheelAdapter(FuwuZhiweiSalaryActivity activity,
			Context context, List items) {
		super(context, R.layout.country_layout, 0);
		this.activity = activity;
		// The list is kept as given, unchecked; a non-String element throws ClassCastException
		// only when getItemText reads it.
		this.items = (List<String>) items;
		setItemTextResource(R.id.country_name);
	}

	@Override
	public int getItemsCount() {
		// An empty list gives zero here, and getItemText then has no valid index.
		return items.size();
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		return super.getItem(index, convertView, parent);
	}

	@Override
	protected CharSequence getItemText(int index) {
		return items.get(index);
	}

}
