/*
 * Jumps the brand list to the first row of the section for the letter picked on the sidebar, using
 * only the letter's first character. A returned -1 leaves the list in place.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import com.obmelio.managersclub.widget.sidebar.OnLetterChangedListener;

/**
 * 侧边切换条监听器
 */
class SidebarSectionListener implements OnLetterChangedListener {

    final FuwuZhiweiBrandListActivity activity;

    SidebarSectionListener(FuwuZhiweiBrandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String letter) {

        int position = activity.brandAdapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            activity.listView.setSelection(position);
        }
    }
}
