/*
 * Hosts two job-wanted lists, a real-name one and an anonymous one, in a single container and
 * switches between them from two tabs. onInit reads the ismine and isrealname extras. onInitData
 * builds both fragments with that self flag and binds views, and onLoadData adds the starting
 * fragment and attaches click listeners. The header's right button opens a dialog that starts the
 * recommend screen. onActivityResult reloads the visible list or sends an invite, and
 * onResultLoaded reports the invite response in a toast.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.rhdui.dialog.DialogBuilder;
import com.obmelio.managersclub.widget.sui.SuiHead;

/**
 * 找人才页
 */
public class FindTalentsActivity extends RhdBaseDetailActivity {
	private static final String TAG = FindTalentsActivity.class.getSimpleName();

	private View headLeftView;
	private View headRightView;
	private View realnameTab;
	private View anonymityTab;
	private View realnameFlag;
	private View anonymityFlag;

	/**
	 * Read from the intent in onInit, which must run before onInitData hands isMine to the
	 * fragments; isRealnameFirst defaults to true.
	 */
	private boolean isMine;
	private boolean isRealnameFirst;
	/**
	 * Fragment tags used to find already-added fragments when switching tabs.
	 */
	private final String realnameTag = "realname";
	private final String anonymityTag = "anonymity";
	private RealnameJobwantedFragment realnameFragment;
	private AnonymityJobwantedFragment anonymityFragment;
	private FragmentManager fragmentManager;

	private String cityFilter = "";
	private String positionFilter = "";
	
	@Override
	protected void onInitData() {
		realnameFragment = new RealnameJobwantedFragment();
		realnameFragment.setSelf(isMine);
		anonymityFragment = new AnonymityJobwantedFragment();
		anonymityFragment.setSelfMode(isMine);
		headLeftView = findViewById(R.id.sui_head_left_img_parent);
		headRightView = findViewById(R.id.sui_head_right_img_parent);
		realnameTab = findViewById(R.id.job_wanted_realname_parent);
		anonymityTab = findViewById(R.id.job_wanted_anonymity_parent);
		realnameFlag = findViewById(R.id.job_wanted_realname_select_flag);
		anonymityFlag = findViewById(R.id.job_wanted_anonymity_select_flag);
	}

	@Override
	public void onLoadData() {
		// The fragment manager is kept for the tab clicks in onClick, which look fragments up by
		// tag.
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Only the starting fragment is added here; the other is added on its first tab click.
		if(isRealnameFirst) {// 默认实名订阅选中
			transaction.add(R.id.job_wanted_fragment_container, realnameFragment, realnameTag);
			realnameFlag.setVisibility(View.VISIBLE);
			anonymityFlag.setVisibility(View.GONE);
		} else {
			transaction.add(R.id.job_wanted_fragment_container, anonymityFragment, anonymityTag);
			realnameFlag.setVisibility(View.GONE);
			anonymityFlag.setVisibility(View.VISIBLE);
		}
		transaction.show(realnameFragment);
		transaction.commit();
		
		headLeftView.setOnClickListener(this);
		headRightView.setOnClickListener(this);
		realnameTab.setOnClickListener(this);
		anonymityTab.setOnClickListener(this);
	}
	
	@Override
	protected int getLayoutId() {
		return 0;
	}
	
	@Override
	protected void onInit(Bundle savedInstanceState) {
		isMine = getIntent().getBooleanExtra("ismine", false);
		isRealnameFirst = getIntent().getBooleanExtra("isrealname", true);
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	public void showRecommendDialog() {
		// Any earlier dialog is dismissed and replaced by a new one, so repeated taps never stack
		// dialogs.
		if (dialog == null) {
			dialog = new DialogBuilder(this);
		}
		dialog.dismiss();
		dialog = new DialogBuilder(this);
		
		View root2 = getLayoutInflater().inflate(R.layout.dialog_recommend_self, null);
		dialog.setContent(root2);
		dialog.setTitleVisibility(View.GONE);
		View closeBtn = root2.findViewById(R.id.publish_option_close_btn);
		View myself = root2.findViewById(R.id.publish_option_help);
		View forum = root2.findViewById(R.id.publish_option_forum);

		// All three dialog buttons route to this activity's onClick, which dismisses the dialog
		// before acting.
		closeBtn.setOnClickListener(this);
		myself.setOnClickListener(this);
		forum.setOnClickListener(this);
		
		dialog.showFullWidth();
	}

	@Override
	public SuiHead getHeadView() {
		return null;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_find_talents_layout;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			if(resultCode == Activity.RESULT_OK) {
				// isVisible is false for a hidden fragment, so only the list on screen is
				// reloaded.
				if(realnameFragment != null && realnameFragment.isVisible()) {
					realnameFragment.reload();
				}
				if(anonymityFragment != null && anonymityFragment.isVisible()) {
					anonymityFragment.reload();
				}
			}
			break;
		// Code 1 is the real-name list's invite (TalentActionCallback): the picked positions are
		// sent for the talent it selected, as the detail screen does.
		case 1:
			if (resultCode == Activity.RESULT_OK && data != null) {
				RhdApiClient.getInstance().inviteResume(data.getStringExtra("positionIds"),
						realnameFragment.selectedEntity.getId(), callback, TAG);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResultLoaded(RhdResult result) {
		if (result != null) {
			// Reports the invite sent for request code 1: status 0 shows the success text, and any
			// other status shows the server message.
			showShortToast(result.getStatusCode() == 0 ? "邀请成功" : result.getMsg());
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_left_img_parent:
			finish();
			break;
		case R.id.sui_head_right_img_parent:
			// checkUserStatus gates the dialog; when it returns false nothing opens.
			if(checkUserStatus()) {
				showRecommendDialog();
			}
			break;
		case R.id.job_wanted_realname_parent:
			realnameFlag.setVisibility(View.VISIBLE);
			anonymityFlag.setVisibility(View.GONE);
			// A tab switch adds its fragment only if none is present under its tag, then hides the
			// other one, so each list keeps its state while hidden.
			Fragment realnameF = fragmentManager.findFragmentByTag(realnameTag);
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			if(realnameF == null) {
				transaction.add(R.id.job_wanted_fragment_container, realnameFragment, realnameTag);
			}
			Fragment anonymityF = fragmentManager.findFragmentByTag(anonymityTag);
			if(anonymityF != null) {
				transaction.hide(anonymityFragment);
			}
			transaction.show(realnameFragment);
			transaction.commit();
			break;
		case R.id.job_wanted_anonymity_parent:
			realnameFlag.setVisibility(View.GONE);
			anonymityFlag.setVisibility(View.VISIBLE);
			Fragment anonymityF2 = fragmentManager.findFragmentByTag(anonymityTag);
			FragmentTransaction transaction2 = fragmentManager.beginTransaction();
			if(anonymityF2 == null) {
				transaction2.add(R.id.job_wanted_fragment_container, anonymityFragment, anonymityTag);
			}
			Fragment realnameF2 = fragmentManager.findFragmentByTag(realnameTag);
			if(realnameF2 != null) {
				transaction2.hide(realnameFragment);
			}
			transaction2.show(anonymityFragment);
			transaction2.commit();
			break;
		case R.id.publish_option_close_btn:
			dismissDialog();
			break;
		case R.id.publish_option_help:
			dismissDialog();
			// The help and forum options differ only in the third argument passed to the recommend
			// screen launcher.
			IntentLauncher.startRecommendMyselfForResult(this, 0, 1, null);
			break;
		case R.id.publish_option_forum:
			dismissDialog();
			IntentLauncher.startRecommendMyselfForResult(this, 0, 0, null);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sets the title bar background to full opacity, 255 being the top of the Drawable alpha
		// range, each time the activity resumes.
		findViewById(R.id.find_talent_title_bar).getBackground().setAlpha(255);
	}
}
