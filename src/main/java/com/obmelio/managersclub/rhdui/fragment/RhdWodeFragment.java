/*
 * Shows the logged-in member's header and wires up the entries of the personal area. onViewReady
 * looks up the views, and onLayoutReady then sets up the head, attaches the click listeners, hides
 * the new flag and fills in the account. onResume, and onHiddenChanged when the fragment is shown,
 * post WodeReloadTask and WodeRefreshTask to the root view. requestPositionState sends its answer
 * to WodeProfileRequestCallback, which holds this fragment.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbase.RhdBaseFragment;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.rhdui.activity.mine.RhdMineCollectActivity;
import com.obmelio.managersclub.rhdui.activity.mine.RhdMyReleaseActivity;
import com.obmelio.managersclub.rhdui.activity.mine.RhdPrivacySettingActivity;
import com.obmelio.managersclub.widget.RhdImageView;
import com.obmelio.managersclub.widget.sui.SuiHead;

/**
 * 我的: the logged-in member's header (avatar over a blurred copy of it, name, position and
 * company) and the entries of the personal area. The "new" flag on my releases follows the
 * server's position and job-wanted states.
 */
public class RhdWodeFragment extends RhdBaseFragment {

	public static final String TAG = RhdWodeFragment.class.getSimpleName();

	private SuiHead head;
	View mineHeadView;
	View productNewFlag;
	private RhdImageView avatarView;
	private TextView nameText;
	private TextView positionText;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_wode;
	}

	@Override
	public int getDataViewId() {
		return 0;
	}

	@Override
	public int getEmptyViewId() {
		return 0;
	}

	@Override
	public String getRequestKey() {
		// The class's simple name serves as this fragment's request key and as the tag passed to
		// getPositionState.
		return TAG;
	}

	@Override
	protected SuiHead getHeadView() {
		return head;
	}

	@Override
	public void onViewReady(View view) {
		// These lookups fill the fields that onLayoutReady and refreshUserInfo use;
		// refreshUserInfo returns early while nameText is still null.
		head = (SuiHead) view.findViewById(R.id.main_activity_head);
		mineHeadView = view.findViewById(R.id.wode_head_bg);
		productNewFlag = view.findViewById(R.id.wode_release_new_flag);
		avatarView = (RhdImageView) view.findViewById(R.id.wode_avatar);
		nameText = (TextView) view.findViewById(R.id.wode_name);
		positionText = (TextView) view.findViewById(R.id.wode_position);
	}

	@Override
	public void onLayoutReady() {
		head.setTitle("我的");
		head.setRightListener(new WodeSettingClickListener(this));
		int[] entries = { R.id.wode_profile_parent, R.id.wode_privacy_parent, R.id.wode_collect_parent,
				R.id.wode_release_parent, R.id.wode_shop_parent, R.id.wode_vip_parent, R.id.wode_setting_parent };
		// Every entry shares this fragment's onClick, which dispatches on the view id.
		for (int id : entries) {
			rootView.findViewById(id).setOnClickListener(this);
		}
		// The new flag starts hidden and is hidden again whenever my releases is opened.
		productNewFlag.setVisibility(View.GONE);
		refreshUserInfo();
	}

	/** Shows the logged-in account as the session holds it now. */
	public void refreshUserInfo() {
		RhdAccountEntity account = UserSessionManager.getInstance().getLoginAccount();
		// Returns without changes when no one is logged in or the views are not yet bound.
		if (account == null || nameText == null) {
			return;
		}
		nameText.setText(account.getReal_name());
		// Only what is set: a new member has neither position nor company yet.
		String position = TextUtils.isEmpty(account.getPosition()) ? "" : account.getPosition();
		String company = TextUtils.isEmpty(account.getCompany()) ? "" : account.getCompany();
		// Working status "0" shows position and company joined by a space and trimmed, so a
		// position with no company shows just the position; any other status, null included, shows
		// 自由人.
		positionText.setText("0".equals(account.getWorking_status()) ? (position + " " + company).trim() : "自由人");
		String image = account.getImg_name();
		// Without an image URL, the avatar and background keep whatever they showed before.
		if (!TextUtils.isEmpty(image)) {
			avatarView.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), image);
			// The same image is loaded a second time through the application's loader, and the
			// result goes to WodeBlurredBackgroundLoader.
			MainApplication.imageLoader.loadImage(image, new WodeBlurredBackgroundLoader(this));
		}
	}

	/** Asks the server whether my positions or job-wanted posts have news. */
	void requestPositionState() {
		RhdApiClient.getInstance().getPositionState(new WodeProfileRequestCallback(this), TAG);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Posting defers both tasks until the root view's message queue runs them, after this call
		// returns; the reload task is posted first, so it runs first.
		rootView.post(new WodeReloadTask(this));
		rootView.post(new WodeRefreshTask(this));
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding and showing a fragment does not call onResume, so showing it repeats that work
		// here.
		if (!hidden) {
			rootView.post(new WodeReloadTask(this));
			rootView.post(new WodeRefreshTask(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wode_profile_parent:
			IntentLauncher.startMyProfile(getActivity());
			break;
		case R.id.wode_privacy_parent:
			startActivity(new Intent(getActivity(), RhdPrivacySettingActivity.class));
			break;
		case R.id.wode_collect_parent:
			startActivity(new Intent(getActivity(), RhdMineCollectActivity.class));
			break;
		case R.id.wode_release_parent:
			// Opening my releases clears the new flag at once, without waiting for the server.
			productNewFlag.setVisibility(View.GONE);
			startActivity(new Intent(getActivity(), RhdMyReleaseActivity.class));
			break;
		case R.id.wode_shop_parent:
			IntentLauncher.startShop(getActivity());
			break;
		case R.id.wode_vip_parent:
			// A VIP member is only told so; everyone else goes to the application.
			if (UserSessionManager.getInstance().getUserStatus() == 5) {
				showDialog("VIP会员", "知道了", null, "您已是VIP会员。", new WodeTriggerClickListener(this));
			} else {
				IntentLauncher.startVipApply(getActivity());
			}
			break;
		case R.id.wode_setting_parent:
			// The setting row reuses the head's right-button listener, so both lead to the same
			// place.
			new WodeSettingClickListener(this).onClick(v);
			break;
		default:
			break;
		}
	}
}
