package com.obmelio.managersclub.rhdui.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class PiazzaHandler extends Handler {
    /**
     * The fragment is held weakly so pending delayed messages do not keep it alive. Messages
     * arriving after it is gone are dropped.
     */
    private WeakReference<RhdPiazzaFragment> fragmentRef;

    protected PiazzaHandler(WeakReference<RhdPiazzaFragment> fragmentRef) {
        this.fragmentRef = fragmentRef;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        RhdPiazzaFragment fragment = fragmentRef.get();
        if (fragment != null) {
            // Any message cancels a pending advance, so at most one is queued. A user page change
            // cancels it until scrolling idles again.
            if (fragment.adHandler.hasMessages(1)) {
                fragment.adHandler.removeMessages(1);
            }
            switch (msg.what) {
                case 1:
                    if (fragment.autoScroll) {
                        // The item only grows. With several images getCount is Integer.MAX_VALUE,
                        // so it stays valid.
                        fragment.adCurrentItem++;
                        fragment.adViewPager.setCurrentItem(fragment.adCurrentItem);
                    }
                    break;
                case 2:
                    fragment.adCurrentItem = msg.arg1;
                    break;
            }
        }
    }
}
