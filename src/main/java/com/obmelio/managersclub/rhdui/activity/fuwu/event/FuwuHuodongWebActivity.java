/*
 * Shows one activity's detail page in the inherited web view and builds the action buttons under
 * it. The id from the intent drives the page URL, a view-tracking request on every resume, and the
 * detail request. When a result with a non-null "entity" arrives, that entity is kept for sharing
 * and chat. callback3 then asks for the detail, and WebResultHandler turns that response into
 * buttons. Taps on those buttons go through onViewClick, which opens a chat or the join form.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbeans.FuwuHuodongEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.ContactUtils;
import com.obmelio.managersclub.rhdui.activity.fuwu.FuwuWebViewActivty;
import com.obmelio.managersclub.utils.DateUtils;

import java.util.Map;

/**
 * （服务-活动）活动内嵌网页
 */
public class FuwuHuodongWebActivity extends FuwuWebViewActivty {
	private static final String TAG3 = FuwuHuodongWebActivity.class.getSimpleName();
	private String url;
	private String activityId;
	/**
	 * Kept apart from the inherited callback so that detail responses go to WebResultCallback and
	 * then WebResultHandler, which adds the buttons.
	 */
	protected ResponseListener<String> callback3 = new WebResultCallback(this);
	/**
	 * Null until a successful result carries an entity; the share getters, getPid and the chat
	 * message read it and rely on it having been set.
	 */
	private FuwuHuodongEntity activity;

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	protected void beforeCreate() {
		// Read before creation so that onLoadData, onResume and the join button all have the id.
		activityId = getIntent().getStringExtra("id");
	}

	@Override
	public String getTag() {
		return TAG3;
	}

	@Override
	public void onLoadData() {
		// The page URL is built here, so getUrl returns null until onLoadData has run.
		url = "http://app.example/interface/h5/activitydetail.php?aid=".concat(activityId);
		toggleViews(true);
	}

	@Override
	protected String getUrl() {
		return url;
	}

	@Override
	protected RhdResult parseResult(String path, String body) {
		ResponseParser parser = ParserFactory.getParser(path);
		RhdResult result = null;
		if (null != parser) {
			result = parser.parse(body);
		}
		return result;
	}

	@Override
	protected void onResultLoaded(RhdResult result) {
		// The "entity" field is stored in the session even when it is null. Only a non-null entity
		// clears the buttons and requests the detail that adds the buttons.
		if (result.getStatusCode() == 0) {
			Map<String, Object> map = result.getOtherFields();
			if(map != null){
				activity = (FuwuHuodongEntity) map.get("entity");
				UserSessionManager.getInstance().setHuodong(activity);
				if(activity != null){
					clearButtons();
					RhdApiClient.getInstance().requestActivityDetail(activityId, callback3, TAG3);
				}
			}
		} else {
			String msg = result.getMsg();
			if (msg != null) {
				showShortToast(msg);
			} else {
				showShortToast("请求失败");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first; its response goes to the inherited callback
		// rather than to callback3.
		RhdApiClient.getInstance().trackActivityView(activityId, callback, TAG3);
	}

	@Override
	public void onPrimaryLoaded() {
	}

	@Override
	public void onSecondaryLoaded() {
	}

	@Override
	public void loadContent() {
		loadUrl(url);
		setupHead("活动详情");
	}

	@Override
	public boolean handleBackPressed() {
		return false;
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
			case R.id.sui_head_left_parent:
				finish();
				break;
			case R.id.sui_head_right_img:
				if(activity != null){
					// The feedback dialog is offered only after an entity has loaded.
					showFeedbackDialog(0);
				}
				break;
			case R.id.common_web_sourcing_customer:
				// Customer managers are stopped with a toast before the user-status check, in both
				// the chat branch and the join branch.
				if (isCustomerManager()) {
					showShortToast("客户经理不能进行此操作");
					return;
				}
				if (checkUserStatus()) {
					// Opens a chat seeded with the activity's theme and its start and end times,
					// each formatted as month, day, hour and minute, together with the share text
					// and the page URL.
					ContactUtils.sendMessageAndOpenChat("活动："
							+ activity.getTheme()
							+ "\n时间：" + DateUtils.formatDate(activity.getStart_time(), "MM月dd日 HH:mm") + "-" + DateUtils.formatDate(activity.getEnd_time(), "MM月dd日 HH:mm")
							, "我在聚友汇发现了一个好活动["
							+ activity.getTheme() + "]，你也来看看吧", "汽车人高端人脉社交平台－聚友汇", url,
							"huodongzhuli", null, null, "huodongzhuli", "活动秘书", null, null,
							"hi，我想咨询一下关于这个活动的问题", FuwuHuodongWebActivity.this, null);
				}
				break;
			case R.id.common_web_sourcing_add:
				if (isCustomerManager()) {
					showShortToast("客户经理不能进行此操作");
					return;
				}
				if(checkUserStatus()){
					// The join form reads this same "id" extra in onSetupViews.
					Bundle data = new Bundle();
					data.putString("id", activityId);
					Intent intent = new Intent(this,FuwuHuodongJionActivity.class);
					intent.putExtras(data);
					startActivity(intent);
				}
				break;
		}
	}

	@Override
	protected String getShareUrl() {
		// Uses the loaded entity's id, not the intent's activityId.
		return   "http://app.example/interface/h5/activityshare.php?aid=" + activity.getId();
	}

	@Override
	protected String getShareTitle() {
		return "我在聚友汇发现了一个好活动["+activity.getTheme()+"]，你也来看看吧";
	}

	@Override
	protected String getShareDesc() {
		return "汽车人高端人脉社交平台－聚友汇" ;
	}

	@Override
	protected String getShareIos() {
		return "活动：" + activity.getTheme() + "\n"
				+ "时间：" + DateUtils.formatDate(activity.getStart_time(), "MM月dd日 HH:mm") + "-" + DateUtils.formatDate(activity.getEnd_time(), "MM月dd日 HH:mm");
	}

	@Override
	protected String getMsgType() {
		return "5";
	}

	@Override
	protected String getShareType() {
		return "5";
	}

	@Override
	protected String getPid() {
		return activity.getId();
	}
}
