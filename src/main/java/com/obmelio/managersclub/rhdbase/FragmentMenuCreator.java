/*
 * Swipe menu creator that passes each menu to the list fragment's buildMenu to fill in its items.
 */
package com.obmelio.managersclub.rhdbase;

import com.obmelio.managersclub.widget.swipemenulistview.SwipeMenu;
import com.obmelio.managersclub.widget.swipemenulistview.SwipeMenuCreator;

class FragmentMenuCreator implements SwipeMenuCreator {
    final RhdBaseListFragment fragment;
    FragmentMenuCreator(RhdBaseListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void create(SwipeMenu menu) {
        fragment.buildMenu(menu);
    }
}
