/*
 * Removes the tapped skill tag view, then rebuilds the skill string from the remaining tags into
 * the entity, if any, and calls onSkillsChanged. Removal comes first so the string excludes that
 * tag.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.view.View;

class SkillTagRemoveHandler implements View.OnClickListener {
    final RecommendMyselfActivity activity;

    SkillTagRemoveHandler(RecommendMyselfActivity recommendMyselfActivity) {
        this.activity = recommendMyselfActivity;
    }

    @Override
    public void onClick(View view) {
        activity.skillTagsView.removeView(view);
        if (activity.entity != null) {
            String skills = activity.getSkillString();
            activity.entity.setSkill(skills);
        }
        activity.onSkillsChanged();
    }
}
