package com.obmelio.managersclub.rhdui.fragment;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdRecommendEntity;
import com.obmelio.managersclub.rhdui.activity.fuwu.event.FuwuHuodongWebActivity;
import com.obmelio.managersclub.rhdui.activity.mine.RhdHelpWebActivity;

class RecommendClickListener implements View.OnClickListener {
    final RecommendPagerAdapter pagerAdapter;
    final RhdRecommendEntity recommend;

    RecommendClickListener(RecommendPagerAdapter pagerAdapter, RhdRecommendEntity recommend) {
        this.pagerAdapter = pagerAdapter;
        this.recommend = recommend;
    }
    @Override
    public void onClick(View v) {
        // recType "2" opens the event page with recId. Any other value, including null, opens the
        // help page with contentUrl and a fixed title.
        if ("2".equals(recommend.getRecType())) {
            Intent intent = new Intent(pagerAdapter.fragment.getActivity(), FuwuHuodongWebActivity.class);
            intent.putExtra("id", recommend.getRecId());
            pagerAdapter.fragment.getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(pagerAdapter.fragment.getActivity(), RhdHelpWebActivity.class);
            intent.putExtra("url", recommend.getContentUrl());
            intent.putExtra("title", "详情");
            pagerAdapter.fragment.getActivity().startActivity(intent);
        }
    }
}
