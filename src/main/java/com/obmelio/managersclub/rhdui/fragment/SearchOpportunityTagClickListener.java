/*
 * Starts an opportunity search from a tapped tag: the tag view's displayed text becomes the
 * fragment's keyword and is passed to the search result screen.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.view.View;
import android.widget.TextView;

import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.widget.OnItemActionListener;

class SearchOpportunityTagClickListener implements OnItemActionListener {
    final RhdSearchOppotunityFragment fragment;

    SearchOpportunityTagClickListener(RhdSearchOppotunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemAction(View parentView, View itemView, int position, String text) {
        // The text parameter is not read; taps on views that are not TextViews do nothing.
        if(itemView instanceof TextView) {
            TextView textView = (TextView)itemView;
            String tagText = textView.getText().toString();
            this.fragment.keyword = tagText;
            IntentLauncher.startSearchOpportunityResult(this.fragment.getActivity(), this.fragment.keyword, Boolean.valueOf(false));
        }

    }
}
