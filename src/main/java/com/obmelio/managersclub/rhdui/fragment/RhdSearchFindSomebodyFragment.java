/*
 * Shows a tag-picking screen: a single-choice parent list whose first row starts checked, plus a
 * grid of child tags loaded for parent id "1". setSelectedTags and setSearchHidden must be called
 * before onLayoutReady, because both values are read only there. Preselected ids are matched
 * against the loaded tags by id. Editor actions, list clicks and tag clicks go to listener objects
 * that each hold this fragment.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailFragment;
import com.obmelio.managersclub.rhdbeans.RhdFindSomebodyChildTagEntity;
import com.obmelio.managersclub.rhdmanager.FindSomebodyTagManager;
import com.obmelio.managersclub.rhdui.piazza.SomebodyTagAdapter;
import com.obmelio.managersclub.widget.PraiseGrid;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.util.ArrayList;
import java.util.List;

public class RhdSearchFindSomebodyFragment extends RhdBaseDetailFragment {

    public static final String TAG = RhdSearchFindSomebodyFragment.class.getSimpleName();

    // 父列表
    ListView parentList;
    // 标签选择
    PraiseGrid tagGrid;

    EditText searchEdit;

    private SomebodyTagAdapter adapter;

    // 搜索框是否隐藏，默认显示
    boolean searchHidden = false;

    ArrayList<String> selectedTags;

    /**
     * Returns the same list object stored by setSelectedTags, or null if none was set.
     */
    public ArrayList<String> getSelectedTags() {
        return selectedTags;
    }

    /**
     * 设置默认选择的人才标签
     * @param tags 人才标签
     */
    public void setSelectedTags(ArrayList<String> tags) {
        this.selectedTags = tags;
    }

    @Override
    public void initListeners(View rootView) {
        parentList = (ListView) rootView.findViewById(R.id.parent_list);
        tagGrid = (PraiseGrid) rootView.findViewById(R.id.fragment_find_somebody_tags);
        searchEdit = (EditText) rootView.findViewById(R.id.fragment_search_edit);
    }

    /**
     * 设置搜索框是否隐藏
     */
    public void setSearchHidden(boolean b) {
        searchHidden = b;
    }

    @Override
    public String getRequestKey() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_somebody;
    }

    @Override
    public void onLayoutReady() {
        // 控制搜索框是否显示
        if (searchHidden) {
            searchEdit.setVisibility(View.GONE);
        } else {
            searchEdit.setVisibility(View.VISIBLE);
            searchEdit.setOnEditorActionListener(new FindSomebodyEditorListener(this));
        }

        adapter = new SomebodyTagAdapter();
        parentList.setAdapter(adapter);
        parentList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Row 0 is checked in single-choice mode, so the list starts with its first parent
        // selected.
        parentList.setItemChecked(0, true);
        parentList.setOnItemClickListener(new SearchFindSomebodyParentItemClickListener(this));

        // Child tags are always loaded for parent "1", matching the first row checked above.
        List<RhdFindSomebodyChildTagEntity> tags = FindSomebodyTagManager.getInstance().findChildTags("1");

        tagGrid.setTags(tags, R.dimen.b_padding_size_5, R.dimen.b_padding_size_10, R.dimen.b_padding_size_10,
                R.drawable.selector_bg_round_stroke, R.color.select_city_item_color);
        // 设置已经选择的标签
        if (null != selectedTags) {
            // For each selected id, the first tag with an equal id is selected and ids with no
            // match are skipped. For example, selected ["7"] against tag ids ["3","7"] selects
            // index 1.
            for (int i = 0; i < selectedTags.size(); i++) {
                String tagId = selectedTags.get(i);

                for (int j = 0; j < tags.size(); j++) {
                    if (tagId.equals(tags.get(j).getId())) {
                        tagGrid.setChildSelected(j, true);
                        break;
                    }
                }
            }
        }

        tagGrid.setOnTagItemClickListener(new SearchFindSomebodyTagClickListener(this));
    }

    @Override
    protected SuiHead getHeadView() {
        return null;
    }

    @Override
    public int getEmptyViewId() {
        return 0;
    }

    @Override
    public int getDataViewId() {
        return 0;
    }
}
