/*
 * Reacts to a tap on a parent category in the find-somebody list. It loads that category's child
 * tags from FindSomebodyTagManager and rebuilds the tag grid with them. Any child whose id is
 * already in the fragment's selectedTags is marked again. A new
 * SearchFindSomebodyChildItemClickListener is then installed for taps on these tags.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbeans.RhdFindSomebodyChildTagEntity;
import com.obmelio.managersclub.rhdbeans.RhdFindSomebodyParentTagEntity;
import com.obmelio.managersclub.rhdmanager.FindSomebodyTagManager;

import java.util.List;

class SearchFindSomebodyParentItemClickListener implements AdapterView.OnItemClickListener {
    final RhdSearchFindSomebodyFragment fragment;

    SearchFindSomebodyParentItemClickListener(RhdSearchFindSomebodyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = this.fragment.parentList.getAdapter().getItem(position);
        if (item instanceof RhdFindSomebodyParentTagEntity) {
            RhdFindSomebodyParentTagEntity parentTag = (RhdFindSomebodyParentTagEntity)item;
            List childTags = FindSomebodyTagManager.getInstance().findChildTags(parentTag.getId());
            // The grid is cleared before setTags so tags from the previously chosen category do
            // not remain.
            this.fragment.tagGrid.clearItems();
            this.fragment.tagGrid.setTags(childTags, R.dimen.b_padding_size_5, R.dimen.b_padding_size_10, R.dimen.b_padding_size_10, R.drawable.selector_bg_round_stroke, R.color.select_city_item_color);
            // Re-check the tags that were already selected
            if(this.fragment.selectedTags != null) {
                // Selected ids from other categories stay in selectedTags but find no cell in this
                // grid and are skipped.
                for(int selectedIndex = 0; selectedIndex < this.fragment.selectedTags.size(); ++selectedIndex) {
                    String selectedId = (String)this.fragment.selectedTags.get(selectedIndex);

                    for(int tagIndex = 0; tagIndex < childTags.size(); ++tagIndex) {
                        if(selectedId.equals(((RhdFindSomebodyChildTagEntity)childTags.get(tagIndex)).getId())) {
                            this.fragment.tagGrid.setChildSelected(tagIndex, true);
                            // Only the first child with a matching id is marked.
                            break;
                        }
                    }
                }
            }

            this.fragment.tagGrid.setOnTagItemClickListener(new SearchFindSomebodyChildItemClickListener(this));
        }

        // Runs even when the tapped item is not a parent tag entity, so the tapped row is checked
        // in every case.
        this.fragment.parentList.setItemChecked(position, true);
    }
}
