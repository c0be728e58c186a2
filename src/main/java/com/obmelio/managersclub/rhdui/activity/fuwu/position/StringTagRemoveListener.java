/*
 * Removes a clicked skill tag by rebuilding skillWrapView and the skills list from the remaining
 * skills. Each recreated tag view gets its own remove listener bound to its text.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.obmelio.managersclub.R;

import java.util.ArrayList;
import java.util.List;

class StringTagRemoveListener implements View.OnClickListener {
	final FuwuZhiweiSendActivity activity;
	String                  tag;

	public StringTagRemoveListener(FuwuZhiweiSendActivity activity, String tag) {
		this.activity = activity;
		this.tag = tag;
	}

	@Override
	public void onClick(View v) {
		activity.skillWrapView.removeAllViews();
		List<String> temp = new ArrayList<String>();
		for (String skill : activity.skills) {
			if (!skill.equals(tag)) {
				temp.add(skill);
				TextView skillView = new TextView(activity);
				skillView.setText(skill);
				skillView
						.setBackgroundResource(R.drawable.fuwu_zhiwei_item_place_salary_shape);
				// setCompoundDrawables draws nothing unless bounds are set, so the drawable's
				// minimum size is used as its bounds before it is attached on the right.
				Drawable drawable = activity.getResources().getDrawable(
						R.drawable.del_btn);
				if (drawable != null) {
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					skillView.setCompoundDrawables(null, null, drawable, null);
				}
				skillView
						.setTextColor(activity
								.getResources()
								.getColor(
										R.color.fuwu_zhiwei_item_place_salary_stroke));
				skillView
						.setOnClickListener(new StringTagRemoveListener(
								activity, skillView.getText().toString()));
				activity.skillWrapView.addView(skillView);
			} else {
				// Nulling tag after the first match removes only one occurrence; a later duplicate
				// skill is kept and redrawn.
				tag = null;
			}
		}
		activity.skills = temp;
	}
}
