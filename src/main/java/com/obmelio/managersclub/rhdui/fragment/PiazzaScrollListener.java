package com.obmelio.managersclub.rhdui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import com.obmelio.managersclub.rhdbeans.RhdRecommendEntity;

import java.util.List;

class PiazzaScrollListener implements AbsListView.OnScrollListener {
    final RhdPiazzaFragment fragment;

    PiazzaScrollListener(RhdPiazzaFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Nothing changes unless the list is at or near its top, with the first visible item at 0
        // or 1.
        if (firstVisibleItem <= 1) {
            // An empty filterType shows the header. Any filter hides the header, banner and
            // message area.
            if (TextUtils.isEmpty(fragment.filterType)) {
                if (fragment.headerRootParent.getVisibility() != View.VISIBLE) {
                    fragment.headerRootParent.setVisibility(View.VISIBLE);
                    // Restores the header's natural height. The hide branch sets it to 0 so the
                    // header takes no list space.
                    fragment.headerView.setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT,
                            AbsListView.LayoutParams.WRAP_CONTENT));
                }

                // With no recommendAdapter, the banner visibility and hasAdBanner keep their
                // previous values.
                if (fragment.recommendResult != null) {
                    List<RhdRecommendEntity> recommend = fragment.recommendResult.getRecommend();
                    if (recommend != null && recommend.size() > 0) {
                        // setupAdPager runs only when the banner goes from hidden to visible.
                        // Without this check the pager would be rebuilt on every scroll callback.
                        if (fragment.adViewPager.getVisibility() != View.VISIBLE) {
                            fragment.adViewPager.setVisibility(View.VISIBLE);
                            fragment.adIndicatorRoot.setVisibility(View.VISIBLE);
                            fragment.setupAdPager(recommend);
                        }

                        fragment.hasAdBanner = true;
                    } else {
                        fragment.adViewPager.setVisibility(View.GONE);
                        fragment.adIndicatorRoot.setVisibility(View.GONE);
                        fragment.hasAdBanner = false;
                    }
                }

                // The message area is shown only while adCurrentPage is above zero.
                if (fragment.adCurrentPage <= 0) {
                    fragment.messageParent.setVisibility(View.GONE);
                } else {
                    fragment.messageParent.setVisibility(View.VISIBLE);
                }
            } else {
                if (fragment.headerRootParent.getVisibility() != View.GONE) {
                    fragment.headerRootParent.setVisibility(View.GONE);
                    fragment.headerView.setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT,
                            0));
                }
                fragment.adViewPager.setVisibility(View.GONE);
                fragment.adIndicatorRoot.setVisibility(View.GONE);
                fragment.messageParent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {

    }
}
