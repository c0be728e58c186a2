/*
 * Sits between SwipeMenuListView and the caller's adapter. Counts, items, ids, types and observers
 * all go straight through. Only getView changes: it wraps each row in a SwipeMenuLayout while the
 * list has a menu creator.
 */
package com.obmelio.managersclub.widget.swipemenulistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps the list's adapter so that each row, once a menu creator is set, carries its swipe menu.
 */
class SwipeMenuAdapter implements WrapperListAdapter {
	final SwipeMenuListView listView;
	final ListAdapter adapter;

	SwipeMenuAdapter(SwipeMenuListView listView, ListAdapter adapter) {
		this.listView = listView;
		this.adapter = adapter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With no creator, the wrapped adapter's rows are used as they are.
		if (listView.menuCreator == null) {
			return adapter.getView(position, convertView, parent);
		}
		SwipeMenuLayout layout;
		// A reused row is closed first, so a menu left open for another position does not show,
		// and its old content is offered to the wrapped adapter for reuse.
		if (convertView instanceof SwipeMenuLayout) {
			layout = (SwipeMenuLayout) convertView;
			layout.close();
			layout.setContentView(adapter.getView(position, layout.contentView, layout));
		} else {
			// A new row gets its own menu from the creator; the menu is built once per layout and
			// kept when that layout is reused for other positions.
			SwipeMenu menu = new SwipeMenu();
			listView.menuCreator.create(menu);
			layout = new SwipeMenuLayout(listView, menu);
			layout.setContentView(adapter.getView(position, null, layout));
		}
		// Stored for menu clicks, which report this position.
		layout.position = position;
		return layout;
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return adapter;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		// Types pass through, so the list only offers a convertView made for a row of the same
		// wrapped type.
		return adapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return adapter.isEmpty();
	}
}
