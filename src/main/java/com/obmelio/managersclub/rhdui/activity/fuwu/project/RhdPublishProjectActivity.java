/*
 * Shows the publish-project form. onInitData looks up the header and the form views, then
 * onLoadData registers this activity as click listener on the header's left item and on the logo,
 * name, address, phase, field, partner and investor rows. onClick acts only on the header's left
 * item; clicks from the rows reach it and fall to the default branch. The description text is
 * looked up but gets no listener.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.project;

import android.view.View;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.widget.RhdImageView;
import com.obmelio.managersclub.widget.sui.SuiHead;

public class RhdPublishProjectActivity extends RhdBaseDetailActivity {
	private static final String tag = RhdPublishProjectActivity.class
			.getSimpleName();
	
	/**
	 * Returned by getHeadView, and onLoadData uses it to attach the back listener.
	 */
	private SuiHead head;
	
	private View logoParent;
	private RhdImageView logo;
	private View nameParent;
	private TextView nameText;
	private View addressParent;
	private TextView addressText;
	private View phaseParent;
	private TextView phaseText;
	private View fieldParent;
	private TextView fieldText;
	private TextView needPartnerText;
	private TextView needInvestorText;
	private TextView descText;

	@Override
	protected void onInitData() {
		// onLoadData dereferences these fields, so they must be assigned before it runs.
		head = (SuiHead) findViewById(R.id.activity_publish_project_head);
		logoParent = findViewById(R.id.publish_project_pro_logo_parent);
		logo = (RhdImageView) findViewById(R.id.project_logo);
		nameParent = findViewById(R.id.publish_project_pro_name_parent);
		nameText = (TextView) findViewById(R.id.publish_project_pro_name);
		addressParent = findViewById(R.id.publish_project_pro_address_parent);
		addressText = (TextView) findViewById(R.id.publish_project_pro_address);
		phaseParent = findViewById(R.id.publish_project_pro_phase_parent);
		phaseText = (TextView) findViewById(R.id.publish_project_pro_phase);
		fieldParent = findViewById(R.id.publish_project_pro_field_parent);
		fieldText = (TextView) findViewById(R.id.publish_project_pro_field);
		needPartnerText = (TextView) findViewById(R.id.publish_project_pro_partner_need_partner);
		needInvestorText = (TextView) findViewById(R.id.publish_project_pro_partner_need_investor);
		descText = (TextView) findViewById(R.id.publish_project_pro_desc);
	}

	@Override
	public void onLoadData() {
		head.setLeftListener(this);
		logoParent.setOnClickListener(this);
		nameParent.setOnClickListener(this);
		addressParent.setOnClickListener(this);
		phaseParent.setOnClickListener(this);
		fieldParent.setOnClickListener(this);
		needPartnerText.setOnClickListener(this);
		needInvestorText.setOnClickListener(this);
	}

	/**
	 * getLayoutId and getViewId both return 0 here; the layout resource for this screen comes from
	 * getLayoutResId.
	 */
	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_publish_project;
	}

	@Override
	public String getTag() {
		return tag;
	}

	@Override
	public void onClick(View v) {
		// Matching the header's left container ends the activity, and nothing entered in the form
		// is passed back.
		switch (v.getId()) {
		case R.id.sui_head_left_parent:
			finish();
			break;
		default:
			break;
		}
	}

}
