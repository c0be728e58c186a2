/*
 * Keeps three tab labels in step with a ViewPager. Whenever a page is chosen, it marks that page's
 * tab as selected and clears the other two.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

/**
 * 页面切换时更新对应Tab的选中状态
 */
class PagerTabSelectionListener implements ViewPager.OnPageChangeListener {

    final TextView firstTab;
    final TextView secondTab;
    final TextView thirdTab;
    final HomePiazzaAdapter owner;

    PagerTabSelectionListener(HomePiazzaAdapter owner, TextView firstTab, TextView secondTab, TextView thirdTab) {
        this.owner = owner;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
    }

    /**
     * Scroll progress and scroll state play no part in the tab highlight, so both callbacks are
     * left empty.
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Page indexes 0, 1 and 2 map to the first, second and third tab. Any other index matches
        // no case and leaves the selection as it was. For example, selecting page 1 clears the
        // first and third tabs and selects the second.
        switch (arg0) {
            case 0:
                firstTab.setSelected(true);
                secondTab.setSelected(false);
                thirdTab.setSelected(false);
                break;
            case 1:
                firstTab.setSelected(false);
                secondTab.setSelected(true);
                thirdTab.setSelected(false);
                break;
            case 2:
                firstTab.setSelected(false);
                secondTab.setSelected(false);
                thirdTab.setSelected(true);
                break;
        }
    }
}
