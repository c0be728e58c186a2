/*
 * Shows the detail page of one job position in a web view, built on FuwuWebViewActivty. onLoadData
 * reads the FuwuZhiweiEntity from the "zhiwei" intent extra and builds the detail URL from it and
 * the logged-in account's id. loadContent uses that state, so it must come after onLoadData: it
 * loads the URL, composes the share texts, and rebuilds the header with a button for sent resumes.
 * The share getters and the header button handler all read the same position object.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbeans.FuwuZhiweiEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.activity.fuwu.FuwuWebViewActivty;
import com.obmelio.managersclub.utils.DictionaryUtils;

public class RhdMineZhiweiWebActivity extends FuwuWebViewActivty {

	private static final String zhiweiWebTag = RhdMineZhiweiWebActivity.class
			.getSimpleName();
	private int sourceTag;

	FuwuZhiweiEntity position;

	String shareTitle;
	String shareDescription;
	String detailUrl;

	@Override
	public void onLoadData() {
		// The extra must hold a FuwuZhiweiEntity. If it is missing, position is null and the next
		// statement throws NullPointerException.
		position = (FuwuZhiweiEntity) getIntent().getSerializableExtra(
				"zhiwei");
		// The URL query carries the position's pid and uid plus the id of the logged-in account,
		// so a login account must exist here.
		detailUrl = String
				.format("http://app.careernet.example/interface/h5/positiondetail.php?pid=%s&uid=%s&puid=%s",
						position.getPid(), position.getUid(),
						UserSessionManager.getInstance().getLoginAccount().getId());
		sourceTag = getIntent().getIntExtra("tag", 0);
	}

	@Override
	public boolean handleBackPressed() {
		return false;
	}

	@Override
	public void onPrimaryLoaded() {

	}

	@Override
	public void onSecondaryLoaded() {
	}

	@Override
	public void loadContent() {
		loadUrl(detailUrl);
		// The share title joins the company name, the position name and a yearly pay range.
		// DictionaryUtils.getScaleRange turns the payment value into that range text.
		shareTitle = position.getCompany_name() + "诚聘"
				+ position.getPosition_name() + "，待遇"
				+ DictionaryUtils.getScaleRange(position.getPayment())
				+ "/年，我觉得还不错，你也看看吧～";
		shareDescription = "汽车人高端人脉社交平台 －星桥会";
		// Existing header buttons are cleared before the title and the single extra button are
		// set.
		clearButtons();
		setupHead(position.getPosition_name());
		// 17470 is the view id given to the "sent resumes" header button
		addButton(5, "发送的简历", 2, this, 17470, true);
		webView.setWebViewClient(new ZhiweiWebViewClient(this));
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
	public String getTag() {
		return zhiweiWebTag;
	}

	@Override
	public void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.sui_head_left_parent:
			finish();
			break;
		case R.id.sui_head_right_img:
			showFeedbackDialog(0);
			break;
		// Matches the view id given to addButton in loadContent. Opens RhdUserInfoActivity with
		// "tag" 2 and "pid" set to the position id.
		case 17470:
			Bundle bundle = new Bundle();
			bundle.putInt("tag", 2);
			bundle.putString("pid", position.getId());
			Intent intent = new Intent(this, RhdUserInfoActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected String getShareUrl() {
		// The share link is keyed only by position id, unlike the detail URL, which also carries
		// user ids.
		return "http://app.careernet.example/interface/h5/positionshare.php?pid="
				+ position.getId();
	}

	@Override
	protected String getUrl() {
		return String
				.format("http://app.careernet.example/interface/h5/positiondetail.php?pid=%s&uid=%s&puid=%s",
						position.getId(), position.getUid(),
						UserSessionManager.getInstance().getLoginAccount().getId());
	}

	@Override
	protected String getShareTitle() {
		return shareTitle;
	}

	@Override
	protected String getShareDesc() {
		return shareDescription;
	}

	@Override
	protected String getShareIos() {
		// Plain-text share body with two lines: position name, then company name.
		return "招聘：" + position.getPosition_name() + "\n" + "招聘单位："
				+ position.getCompany_name();
	}
}
