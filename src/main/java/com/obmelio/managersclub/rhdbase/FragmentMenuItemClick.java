/*
 * Forwards each swipe menu item click, with the row position, menu and item index, to the list
 * fragment and returns the fragment's boolean result.
 */
package com.obmelio.managersclub.rhdbase;

import com.obmelio.managersclub.widget.swipemenulistview.OnMenuItemClickListener;
import com.obmelio.managersclub.widget.swipemenulistview.SwipeMenu;

class FragmentMenuItemClick implements OnMenuItemClickListener {
    final RhdBaseListFragment fragment;
    FragmentMenuItemClick(RhdBaseListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        return fragment.onMenuItemClick(position, menu, index);
    }
}
