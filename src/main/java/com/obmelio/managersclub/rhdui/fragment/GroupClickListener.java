/*
 * On a group tap, stores the group as the fragment's selectedGroup, requests its details with the
 * fragment's listCallback and shows a loading message.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdGroup;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdui.piazza.OnGroupClickListener;

class GroupClickListener implements OnGroupClickListener {
    final RhdPiazzaFragment fragment;

    GroupClickListener(RhdPiazzaFragment f){
        fragment = f;
    }

    @Override
    public void onGroupClick(View view, RhdGroup group) {
        // GroupDetailResponseHandler reads this field to match the returned group.
        fragment.selectedGroup = group;
        RhdApiClient.getInstance().getGroupDetail(group.getId(), fragment.listCallback, RhdPiazzaFragment.TAG);
        fragment.showLoading("正在加载群详情...");
    }
}
