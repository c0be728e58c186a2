/*
 * Toggles or opens a child tag tapped in the find-somebody tag grid, working directly on
 * RhdSearchFindSomebodyFragment. When searchHidden is true, the tap adds or removes the tag id in
 * selectedTags, capped at five, and updates the grid cell's checked state. If the host is an
 * RhdSelectTagActivity, the matching keyword view is added or removed there too. When searchHidden
 * is false, the tap starts the find-somebody result screen for the tag id.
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

class SearchFindSomebodyTagClickListener implements OnItemActionListener {
    final RhdSearchFindSomebodyFragment fragment;

    SearchFindSomebodyTagClickListener(RhdSearchFindSomebodyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemAction(View parentView, View itemView, int position, String text) {
        Object item = this.fragment.tagGrid.getTagEntity(position);
        if(item instanceof RhdFindSomebodyChildTagEntity) {
            RhdFindSomebodyChildTagEntity childTag = (RhdFindSomebodyChildTagEntity)item;
            if(this.fragment.searchHidden) {
                FragmentActivity activity = this.fragment.getActivity();
                RhdSelectTagActivity selectTagActivity = null;
                if(activity instanceof RhdSelectTagActivity) {
                    selectTagActivity = (RhdSelectTagActivity)activity;
                }

                // Created lazily, so a null list is read as an empty selection.
                if(this.fragment.selectedTags == null) {
                    this.fragment.selectedTags = new ArrayList();
                }

                String tagId = childTag.getId();
                String keyword = childTag.getKeyword();
                // selectedTags stores ids, while the host activity is updated by keyword.
                if(this.fragment.selectedTags.contains(tagId)) {
                    if(selectTagActivity != null) {
                        selectTagActivity.removeTagView(keyword);
                    }

                    this.fragment.tagGrid.setChildSelected(position, false);
                    this.fragment.selectedTags.remove(tagId);
                } else if(this.fragment.selectedTags.size() < 5) {
                    this.fragment.selectedTags.add(tagId);
                    this.fragment.tagGrid.setChildSelected(position, true);
                    if(selectTagActivity != null) {
                        selectTagActivity.addTag(keyword);
                    }
                } else {
                    this.fragment.showToast("最多选择5个标签");
                }
            } else {
                IntentLauncher.startFindSomebodyResult((Context)this.fragment.getActivity(), childTag.getId(), (String)null);
            }
        }

    }
}
