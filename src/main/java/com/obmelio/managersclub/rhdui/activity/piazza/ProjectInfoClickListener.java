/*
 * Opens the project info screen on tap, passing the captured project id under the "id" extra.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdui.activity.fuwu.project.ProjectInfoActivity;

class ProjectInfoClickListener implements View.OnClickListener
{
	final RhdPiazzaDetailActivity activity;
	final String projectId;

	ProjectInfoClickListener(RhdPiazzaDetailActivity activity, String projectId)
	{
		super();
		this.activity = activity;
		this.projectId = projectId;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, ProjectInfoActivity.class);
		// Same "id" key as the event listener, but the intent targets ProjectInfoActivity instead.
		intent.putExtra("id", projectId);
		activity.startActivity(intent);
	}
}
