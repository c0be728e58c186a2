/*
 * Forwards each list item click to the list fragment's onItemClick with the same parent, view,
 * position and id.
 */
package com.obmelio.managersclub.rhdbase;

import android.view.View;
import android.widget.AdapterView;

class FragmentItemClickListener implements AdapterView.OnItemClickListener {
    final RhdBaseListFragment fragment;

    FragmentItemClickListener(RhdBaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onItemClick(parent, view, position, id);
    }
}
