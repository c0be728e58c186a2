/*
 * Handles taps on the child tags that SearchFindSomebodyParentItemClickListener loads into the
 * grid, reaching the fragment through that parent listener. In selection mode (searchHidden true),
 * a tap toggles the tag id in the fragment's selectedTags list, keeps the grid cell's checked
 * state in step, and mirrors the change in a hosting RhdSelectTagActivity. At most five ids are
 * held. Outside selection mode the tap opens the find-somebody result screen for that tag.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdFindSomebodyChildTagEntity;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.rhdui.activity.mine.RhdSelectTagActivity;
import com.obmelio.managersclub.widget.OnItemActionListener;

import java.util.ArrayList;

class SearchFindSomebodyChildItemClickListener implements OnItemActionListener {
    final SearchFindSomebodyParentItemClickListener parent;

    SearchFindSomebodyChildItemClickListener(SearchFindSomebodyParentItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemAction(View parentView, View itemView, int position, String text) {
        Object item = this.parent.fragment.tagGrid.getTagEntity(position);
        if(item instanceof RhdFindSomebodyChildTagEntity) {
            RhdFindSomebodyChildTagEntity childTag = (RhdFindSomebodyChildTagEntity)item;
            if(this.parent.fragment.searchHidden) {
                FragmentActivity activity = this.parent.fragment.getActivity();
                RhdSelectTagActivity selectTagActivity = null;
                // A null activity or any other host type leaves selectTagActivity null, so only
                // the grid and the list change.
                if(activity instanceof RhdSelectTagActivity) {
                    selectTagActivity = (RhdSelectTagActivity)activity;
                }

                // Created on first use, so a null selectedTags means nothing has been selected
                // yet.
                if(this.parent.fragment.selectedTags == null) {
                    this.parent.fragment.selectedTags = new ArrayList();
                }

                String tagId = childTag.getId();
                String keyword = childTag.getKeyword();
                if(this.parent.fragment.selectedTags.contains(tagId)) {
                    if(selectTagActivity != null) {
                        selectTagActivity.removeTagView(keyword);
                    }

                    this.parent.fragment.tagGrid.setChildSelected(position, false);
                    this.parent.fragment.selectedTags.remove(tagId);
                } else if(this.parent.fragment.selectedTags.size() < 5) {
                    this.parent.fragment.selectedTags.add(tagId);
                    this.parent.fragment.tagGrid.setChildSelected(position, true);
                    if(selectTagActivity != null) {
                        selectTagActivity.addTag(keyword);
                    }
                } else {
                    this.parent.fragment.showToast("最多选择5个标签");
                }
            } else {
                IntentLauncher.startFindSomebodyResult((Context)this.parent.fragment.getActivity(), childTag.getId(), (String)null);
            }
        }

    }
}
