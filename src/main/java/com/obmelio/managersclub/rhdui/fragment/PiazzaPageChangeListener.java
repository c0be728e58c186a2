package com.obmelio.managersclub.rhdui.fragment;

import android.os.Message;
import android.support.v4.view.ViewPager;

class PiazzaPageChangeListener implements ViewPager.OnPageChangeListener {
    final RhdPiazzaFragment fragment;

    PiazzaPageChangeListener(RhdPiazzaFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            // State 0 is the idle state: once the pager settles, message 1 is queued so the banner
            // advances again after 3000 ms.
            case 0:
                fragment.adHandler.sendEmptyMessageDelayed(1, 3000);
                break;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Message 2 stores the position as the current item, so the next automatic advance
        // continues from this page.
        fragment.adHandler.sendMessage(Message.obtain(fragment.adHandler, 2, position, 0));
        fragment.updateAdIndicator(position);
    }
}
