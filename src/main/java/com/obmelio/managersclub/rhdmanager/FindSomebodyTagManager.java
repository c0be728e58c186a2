/*
 * Parses a fixed list of child tags from a JSON string resource, using JsonUtils, when the
 * singleton is first created. It then answers lookups by scanning that list in order: all tags
 * under a father id, or one tag's keyword by its id. getInstance creates the instance on its first
 * call and has no locking.
 */
package com.obmelio.managersclub.rhdmanager;

import android.text.TextUtils;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbeans.RhdFindSomebodyChildTagEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 找人模块标签
 */
public class FindSomebodyTagManager {

    private List<RhdFindSomebodyChildTagEntity> tags;
    private static FindSomebodyTagManager instance;

    public static FindSomebodyTagManager getInstance() {
        if (instance == null) {
            instance = new FindSomebodyTagManager();
        }
        return instance;
    }

    private FindSomebodyTagManager() {
        String tagsJson = MainApplication.getInstance().getResources().getString(R.string.find_somebody_tags);
        tags = JsonUtils.parseList(tagsJson, RhdFindSomebodyChildTagEntity.class);
    }

    /**
     * Returns null rather than an empty list when fatherId is null or empty, when no tags were
     * parsed, or when nothing matches; matches keep the list's order.
     */
    public List<RhdFindSomebodyChildTagEntity> findChildTags(String fatherId) {
        List<RhdFindSomebodyChildTagEntity> childTags = null;
        if (TextUtils.isEmpty(fatherId)) {
            return null;
        }
        if(tags != null){
            for (int i=0;i<tags.size();i++){
                RhdFindSomebodyChildTagEntity tag = tags.get(i);
                if(fatherId.equals(tag.getFather_id())){
                    if(childTags==null){
                        childTags = new ArrayList<RhdFindSomebodyChildTagEntity>();
                    }
                    childTags.add(tag);
                }
            }
        }
        return childTags;
    }

    /**
     * Returns the keyword of the first tag whose id matches, or null when id is null, no tags were
     * parsed, or no id matches.
     */
    public String getKeywordById(String id) {
        String keyword = null;
        if (id == null) {
            return null;
        }
        if(tags != null){
            for (int i=0;i<tags.size();i++){
                RhdFindSomebodyChildTagEntity tag = tags.get(i);
                if(id.equals(tag.getId())){
                    keyword = tag.getKeyword();
                    break;
                }
            }
        }
        return keyword;
    }

}
