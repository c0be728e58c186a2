/*
 * Menu screen for the user's own releases. It offers five entries: dynamics, projects, posted
 * jobs, delivered resumes and job seekers. Every entry passes the same two gates before launching
 * its screen: customer managers get a refusal toast, then checkUserStatus must pass. Two dot
 * indicators mirror notification flags held by UserSessionManager. A data listener keeps them
 * current; it is registered in onLoadData and removed in onDestroy. Each onResume also requests
 * the position state with resumeCallback.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdmanager.DataChangeListener;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.rhdui.activity.fuwu.position.FuwuZhiweiActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.project.FindProjectActivity;
import com.obmelio.managersclub.widget.sui.SuiHead;

public class RhdMyReleaseActivity extends RhdBaseDetailActivity {

	private static final String myReleaseTag = RhdMyReleaseActivity.class
			.getSimpleName();

	private SuiHead header;

	private View dynamicView, productView, pushJobView, sendJobsView;

	ImageView fragmentReadDot, releaseReadDot;

	/**
	 * Holds this activity and is registered with UserSessionManager. It must be removed in
	 * onDestroy, or the manager keeps a reference to a finished activity.
	 */
	DataChangeListener accountListener = new ReleaseRefreshListener(this);
	/**
	 * Callback for the getPositionState request sent on every resume.
	 */
	private ResponseListener<String> resumeCallback = new MyReleaseCallback(
			this);

	@Override
	public String getTag() {
		return myReleaseTag;
	}

	@Override
	public SuiHead getHeadView() {
		return header;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_mine_release;
	}

	@Override
	protected void onInitData() {
		header = (SuiHead) findViewById(R.id.myrelease_head);
		dynamicView = findViewById(R.id.mine_dynamic);
		productView = findViewById(R.id.mine_product);
		pushJobView = findViewById(R.id.mine_push_job);
		sendJobsView = findViewById(R.id.mine_send_jobs);
		fragmentReadDot = (ImageView) findViewById(R.id.wode_fragment_read);
		releaseReadDot = (ImageView) findViewById(R.id.wode_release_read);
	}

	@Override
	public void onLoadData() {
		header.setLeftListener(this);
		dynamicView.setOnClickListener(this);
		productView.setOnClickListener(this);
		pushJobView.setOnClickListener(this);
		sendJobsView.setOnClickListener(this);
		// This entry's view is not kept in a field; it is only needed to attach the click
		// listener.
		findViewById(R.id.mine_deliver_resume).setOnClickListener(this);
		// Registration happens here, not in onCreate-style init, so it pairs with the removal in
		// onDestroy.
		UserSessionManager.getInstance().addDataListener(accountListener);
		updateReadDots();
	}

	/**
	 * fragmentReadDot follows the received-resume flag, and releaseReadDot follows the job-hunting
	 * flag. Each dot is VISIBLE when its flag is true and GONE otherwise.
	 */
	public void updateReadDots() {
		if (UserSessionManager.getInstance().getReceivedResumeNotify()) {
			fragmentReadDot.setVisibility(View.VISIBLE);
		} else {
			fragmentReadDot.setVisibility(View.GONE);
		}
		if (UserSessionManager.getInstance().getJobHuntingNotify()) {
			releaseReadDot.setVisibility(View.VISIBLE);
		} else {
			releaseReadDot.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sui_head_left_parent:
			finish();
			break;
		case R.id.mine_dynamic:
			// Every entry below uses this order: the customer-manager check first, with its toast,
			// then checkUserStatus, which must return true before anything launches.
			if (isCustomerManager()) {
				showShortToast("客户经理不能进行此操作");
			} else {
				if (checkUserStatus()) {
					IntentLauncher.startSearchOpportunityResult(this, null,
							true);
				}
			}
			break;
		case R.id.mine_product:
			if (isCustomerManager()) {
				showShortToast("客户经理不能进行此操作");
			} else {
				if (checkUserStatus()) {
					Intent pro = new Intent(this, FindProjectActivity.class);
					pro.putExtra("sign", 1);
					startActivity(pro);
				}
			}
			break;
		case R.id.mine_push_job:
			if (isCustomerManager()) {
				showShortToast("客户经理不能进行此操作");
			} else {
				if (checkUserStatus()) {
					// Both flags are cleared before FuwuZhiweiActivity opens with "sign" 1. This
					// method does not call updateReadDots itself.
					UserSessionManager.getInstance().setReceivedResumeNotify(
							this, false);
					UserSessionManager.getInstance().setNewWodeContactNotify(
							this, false);
					Intent job = new Intent(this, FuwuZhiweiActivity.class);
					job.putExtra("sign", 1);
					startActivity(job);
				}
			}
			break;
		case R.id.mine_deliver_resume:
			if (isCustomerManager()) {
				showShortToast("客户经理不能进行此操作");
			} else {
				if (checkUserStatus()) {
					startActivity(new Intent(this, RhdMineDiliverResumeActivity.class));
				}
			}
			break;
		case R.id.mine_send_jobs:
			if (isCustomerManager()) {
				showShortToast("客户经理不能进行此操作");
			} else {
				if (checkUserStatus()) {
					// Here the screen is launched first, and then the job-hunting and contact
					// flags are cleared.
					IntentLauncher.startFindTalents(this, true);
					UserSessionManager.getInstance()
							.setJobHuntingNotify(this, false);
					UserSessionManager.getInstance().setNewWodeContactNotify(
							this, false);
				}
			}
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the listener added in onLoadData.
		UserSessionManager.getInstance().removeDataListener(accountListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sent on every resume, including the first, so returning from a child screen asks the
		// server again.
		RhdApiClient.getInstance().getPositionState(resumeCallback,
				myReleaseTag);
	}
}
