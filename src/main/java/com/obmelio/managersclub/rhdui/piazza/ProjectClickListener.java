/*
 * Opens the project info screen for the project id stored when the listener was created.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdui.activity.fuwu.project.ProjectInfoActivity;

class ProjectClickListener implements View.OnClickListener {

    final HomePiazzaAdapter owner;
    final String projectId;

    ProjectClickListener(HomePiazzaAdapter owner, String projectId) {
        this.owner = owner;
        this.projectId = projectId;
    }

    @Override
    public void onClick(View view) {
        // The id goes under the key id, the same key the event and academy listeners use for their
        // own screens.
        Intent intent = new Intent(owner.activity, ProjectInfoActivity.class);
        intent.putExtra("id", projectId);
        owner.activity.startActivity(intent);
    }
}
