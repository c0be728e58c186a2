/*
 * Base ListView adapter over a list of Object items. It has one view type and a section index that
 * reports no sections and maps every position and section to 0. getView passes each row to
 * createItemView with that position's view type. The base createItemView returns null, so a
 * subclass has to override it to produce rows.
 */
package com.obmelio.managersclub.rhdbase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.List;

/**
 * @Descrip 基本的ListView适配器
 */
public class ListAdapterBase extends BaseAdapter implements SectionIndexer {
    protected LayoutInflater inflater = null;
    protected List<Object> items = new ArrayList<Object>();
    
    /**
     * Created on first use from the context passed then, and reused for later calls whatever
     * context they pass.
     */
    protected LayoutInflater getInflater(Context context) {
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        return inflater;
    }
    
    protected View createItemView(int position, View convertView, ViewGroup parent, int type) {
        return null;
    }
    
    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return items != null ? items.size() : 0;
    }
    
    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        return items != null && position < items.size() ? items.get(position) : null;
    }
    
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items ahead of it are added
        // or removed.
        return position;
    }
    
    @Override
    public int getItemViewType(int position) {
        return 0;
    }
    
    @Override
    public int getPositionForSection(int arg0) {
        return 0;
    }
    
    @Override
    public int getSectionForPosition(int arg0) {
        return 0;
    }
    
    @Override
    public Object[] getSections() {
        return null;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent, getItemViewType(position));
    }
    
    @Override
    public int getViewTypeCount() {
        // Must exceed every value getItemViewType returns; with one type, only 0 is valid.
        return 1;
    }
    
}
