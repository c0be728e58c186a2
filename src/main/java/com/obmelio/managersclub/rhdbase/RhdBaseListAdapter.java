/*
 * Generic base adapter holding a list of serializable items and a bit set of selected positions.
 * It also acts as a section indexer that has no sections. getView passes the view type to newView,
 * so subclasses supply the row views; the base newView returns null. Every method that changes the
 * items or the selection calls notifyDataSetChanged so the attached list redraws.
 */
package com.obmelio.managersclub.rhdbase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public class RhdBaseListAdapter<T extends Serializable> extends BaseAdapter implements SectionIndexer {

	protected List<T> items = new ArrayList<T>();
	protected LayoutInflater inflater = null;
	/**
	 * Selection is kept by position, so removing, replacing or clearing items does not shift or
	 * clear it.
	 */
	protected BitSet selected = new BitSet();
	
	protected LayoutInflater getInflater(Context context) {
		// The inflater is created from the first context passed and reused on later calls.
		if(inflater == null)
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return inflater;
	}

	protected View newView(int position, View view, ViewGroup parent, int type) {
		return null;
	}

	public void toggleSelection(int position) {
		// Flips the bit for the position; for example, an unselected position 2 becomes selected,
		// and a second call clears it.
		selected.set(position, selected.get(position)?false:true);
		notifyDataSetChanged();
	}
	
	public int countSelected() {
		int count = 0;
		// length() is one past the highest set bit, so the loop reaches every selected position.
		for(int i=0; i < selected.length(); i++) {
			if(selected.get(i))
				count++;
		}
		return count;
	}
	
	public void removeItem(Object object) {
		items.remove(object);
		notifyDataSetChanged();
	}
	
	public void replaceItems(List<T> objects) {
		// The given list is stored directly, not copied, so later changes to it show up in the
		// adapter.
		items = objects;
		notifyDataSetChanged();
	}

	public List<T> getSelectedItems() {
		List<T> results = null;
		// Returns null, not an empty list, when nothing is selected; selected positions at or past
		// the item count add null entries.
		for(int i=0; i < selected.length(); i++) {
			if(selected.get(i)) {
				if(results == null)
					results = new ArrayList<T>();
				results.add(getItemAt(i));
			}
		}
		return results;
	}
	
	public void addItems(List<T> objects) {
		// Nothing is added when items is null or the new list is null or empty, but the redraw
		// still happens.
		if(items != null && objects != null && !objects.isEmpty())
			items.addAll(objects);
		notifyDataSetChanged();
	}
	
	public boolean isSelected(int position) {
		return selected.get(position);
	}
	
	@Override
	public int getCount() {
		return getItemCount();
	}

	@Override
	public Object getItem(int location) {
		return getItemAt(location);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	public int getItemCount() {
		return items.size();
	}
	
	@SuppressWarnings("unchecked")
	public T getItemAt(int position) {
		// A position at or past the end returns null instead of throwing.
		return items.size() > position ? items.get(position) : null;
	}
	
	public List<T> getItemsOrCreate() {
		// Unlike the other accessors, this restores an empty list if items was set to null.
		if(items == null)
			items = new ArrayList<T>();
		return items;
	}
	
	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getPositionForSection(int section) {
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		int type = getItemViewType(position);
		return newView(position, view, parent, type);
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}
}
