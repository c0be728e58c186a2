/*
 * Lets a GridView show full-width header views above its items by wrapping the given adapter in
 * HeaderGridAdapter. The wrapper puts headers.size() rows of extra positions before the items and
 * shifts every item position down by that many. Adding a header sets the adapter again so the grid
 * sees the new count. The caller's click listeners are kept in fields, and the grid is handed a
 * GridItemListener in their place.
 */
package com.obmelio.managersclub.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with header views above its items. Each header takes a whole row (one position per
 * column; the first shows the header across the grid's width, the others stay empty). Item click
 * and long-click listeners get positions counted from the first item.
 */
public class GridViewWithHeaderAndFooter extends GridView {
	AdapterView.OnItemClickListener itemClickListener;
	AdapterView.OnItemLongClickListener itemLongClickListener;
	/**
	 * Frames holding the header views, in the order added; index i is the header shown in header
	 * row i.
	 */
	private final List<HeaderFooterFrame> headers = new ArrayList<HeaderFooterFrame>();
	private ListAdapter adapter;

	public GridViewWithHeaderAndFooter(Context context) {
		super(context);
	}

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addHeaderView(View view, Object data, boolean isSelectable) {
		HeaderFooterFrame frame = new HeaderFooterFrame(this, getContext());
		frame.addView(view);
		headers.add(frame);
		// The wrapper's observers only hear changes to the wrapped adapter, so the grid is given a
		// fresh wrapper to pick up the added header.
		if (adapter != null) {
			setAdapter(adapter);
		}
	}

	public int getHeaderViewCount() {
		return headers.size();
	}

	/** The column count, 1 while the grid has not worked it out yet. */
	public int getNumColumnsCompatible() {
		int columns = getNumColumns();
		return columns > 0 ? columns : 1;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		// A null adapter is passed through unwrapped.
		super.setAdapter(adapter == null ? null : new HeaderGridAdapter(adapter));
	}

	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
		// The listener is kept for GridItemListener, which the grid calls instead; null clears
		// both.
		super.setOnItemClickListener(listener == null ? null : new GridItemListener(this));
	}

	@Override
	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		itemLongClickListener = listener;
		super.setOnItemLongClickListener(listener == null ? null : new GridItemListener(this));
	}

	/** The items after headers.size() rows of header positions. */
	private class HeaderGridAdapter implements WrapperListAdapter {
		final ListAdapter wrapped;

		HeaderGridAdapter(ListAdapter wrapped) {
			this.wrapped = wrapped;
		}

		private int headerPositions() {
			// One row per header, e.g. 2 headers in 3 columns take positions 0 to 5, and the first
			// item is at position 6.
			return headers.size() * getNumColumnsCompatible();
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return wrapped;
		}

		@Override
		public int getCount() {
			return headerPositions() + wrapped.getCount();
		}

		@Override
		public Object getItem(int position) {
			// Header positions have no item: null here, -1 as the id.
			int offset = position - headerPositions();
			return offset < 0 ? null : wrapped.getItem(offset);
		}

		@Override
		public long getItemId(int position) {
			int offset = position - headerPositions();
			return offset < 0 ? -1 : wrapped.getItemId(offset);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int offset = position - headerPositions();
			if (offset >= 0) {
				return wrapped.getView(offset, convertView, parent);
			}
			int columns = getNumColumnsCompatible();
			// Only the first cell of each header row shows the header: with 3 columns, position 3
			// gives headers.get(1), and positions 4 and 5 get invisible placeholder views.
			if (position % columns == 0) {
				return headers.get(position / columns);
			}
			View empty = new View(getContext());
			empty.setVisibility(View.INVISIBLE);
			return empty;
		}

		@Override
		public int getItemViewType(int position) {
			int offset = position - headerPositions();
			// Header cells use ITEM_VIEW_TYPE_HEADER_OR_FOOTER, which the list's recycler does not
			// reuse, so a header frame is never handed to the wrapped adapter as a convertView.
			return offset < 0 ? AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER : wrapped.getItemViewType(offset);
		}

		@Override
		public int getViewTypeCount() {
			return wrapped.getViewTypeCount();
		}

		@Override
		public boolean hasStableIds() {
			return wrapped.hasStableIds();
		}

		@Override
		public boolean isEmpty() {
			return getCount() == 0;
		}

		@Override
		public boolean areAllItemsEnabled() {
			// Any header makes this false, since header positions are disabled.
			return headers.isEmpty() && wrapped.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			int offset = position - headerPositions();
			// Header positions cannot be clicked or selected.
			return offset >= 0 && wrapped.isEnabled(offset);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			wrapped.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			wrapped.unregisterDataSetObserver(observer);
		}
	}
}
