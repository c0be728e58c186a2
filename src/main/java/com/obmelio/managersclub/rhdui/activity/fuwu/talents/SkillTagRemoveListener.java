/*
 * Deletes the clicked tag view from skillTagsView before getSkillString runs, so the entity's
 * skill string reflects only the remaining tags. onSkillsChanged runs even without an entity.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.view.View;

class SkillTagRemoveListener implements View.OnClickListener {
    final RecommendMyselfActivity activity;

    SkillTagRemoveListener(RecommendMyselfActivity recommendMyselfActivity) {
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
