/*
 * Shows a job position's detail page in a web view and builds an action-button row below it
 * according to who is viewing. beforeCreate reads the ids from the launching intent and the login
 * id, onLoadData turns them into the detail URL, and onResume requests the position detail through
 * loadCallback. bindPosition stores the entity; the button handlers, share getters and back-result
 * code then read it, so they expect it to be bound. The owner gets close, reopen and edit buttons,
 * other users get contact, resume delivery and interest buttons, and leaving returns the entity's
 * id and status flags to the caller.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.DetailWebViewClient;
import com.obmelio.managersclub.rhdbeans.FuwuZhiweiEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.rhdui.activity.fuwu.FuwuWebViewActivty;
import com.obmelio.managersclub.rhdui.activity.mine.RhdMyProfileActivity;
import com.obmelio.managersclub.utils.DictionaryUtils;
import com.obmelio.managersclub.utils.LogUtils;

import java.util.Locale;

/**
 * 职位详情WEB
 * 
 */
public class FuwuZhiweiWebActivity extends FuwuWebViewActivty {
	private static final String CLASS_NAME = FuwuZhiweiWebActivity.class
			.getSimpleName();
	// ids given to the dynamically added action buttons
	private static final int BUTTON_CONTACT_ID = 16443;
	private static final int BUTTON_DELIVER_ID = 16444;
	static final int BUTTON_INTEREST_ID = 16445;
	private static final int BUTTON_EDIT_ID = 17466;
	private static final int BUTTON_CLOSE_ID = 17467;
	private static final int BUTTON_OPEN_ID = 17468;
	private ImageView likeRedDot;
	private TextView seeCountView;
	private TextView likeCountView;
	private TextView resumeCountView;
	private ImageView resumeRedDot;
	int infoType;
	String sourceTag;
	int pageType;
	String ownerId;
	String sourceUrl;
	FuwuZhiweiEntity positionEntity;
	String detailUrl;
	private String resumeWantedId;
	String pageTag;
	private String fromTag;
	String sourceId;
	private int infoMode;
	private String positionId;
	private String positionUid;
	private String currentUserId;
	String shareTitle;
	String shareText;

	/**
	 * Called from bindPosition when the position's uid equals the login id, so positionEntity is
	 * already set. Fills the view, interest and resume counters. A red dot changes only when its
	 * flag is non-empty: "1" shows it, any other value hides it, and an empty flag leaves the
	 * layout's own visibility.
	 */
	public void bindCountViews() {
		findViewById(R.id.web_top_button).setVisibility(View.VISIBLE);
		findViewById(R.id.look_button).setOnClickListener(this);
		findViewById(R.id.like_button).setOnClickListener(this);
		findViewById(R.id.resume_button).setOnClickListener(this);
		seeCountView = (TextView) findViewById(R.id.see_count);
		seeCountView.setText(positionEntity.getViews());
		likeRedDot = (ImageView) findViewById(R.id.like_red);
		likeCountView = (TextView) findViewById(R.id.like_count);

		if (!TextUtils.isEmpty(positionEntity.getFlag_interested())) {
			if (positionEntity.getFlag_interested().equals("1")) {
				likeRedDot.setVisibility(View.VISIBLE);
			} else {
				likeRedDot.setVisibility(View.GONE);
			}
		}

		likeCountView.setText(positionEntity.getBe_interested());
		resumeRedDot = (ImageView) findViewById(R.id.resume_red);
		resumeCountView = (TextView) findViewById(R.id.resume_count);
		resumeCountView.setText(positionEntity.getApplications());
		if (!TextUtils.isEmpty(positionEntity.getIs_see())) {
			if (positionEntity.getIs_see().equals("1")) {
				resumeRedDot.setVisibility(View.VISIBLE);
			} else {
				resumeRedDot.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Stores the position and shares it through UserSessionManager, then picks the page content:
	 * the position's owner (uid equals login id) gets the counters from bindCountViews, anyone
	 * else gets the detail URL loaded. The button row is rebuilt afterwards, keyed on the ownerId
	 * argument and the entity's is_del flag.
	 */
	public void bindPosition(String ownerId, String sourceUrl,
			int positionInfoType, int resumeWantedSource, String fromTag,
			String pageTag, String pageType, String sourceTag, String sourceId,
			FuwuZhiweiEntity position) {
		positionEntity = position;
		UserSessionManager.getInstance().setZhiwei(positionEntity);
		// Built from the intent ids, e.g. positionId 12, positionUid 34 and login id 56 give
		// ...?pid=12&uid=34&puid=56.
		detailUrl = String
				.format(Locale.getDefault(),
						"http://app.careerhub.example/interface/h5/positiondetail.php?pid=%s&uid=%s&puid=%s",
						positionId, positionUid, currentUserId);
		if (positionEntity.getUid().equals(
				UserSessionManager.getInstance().getLoginAccount().getId())) {
			bindCountViews();
		} else {
			loadUrl(detailUrl);
		}
		webView.setWebViewClient(new PositionWebViewClient(this));

		// Reads company, "诚聘", position, then the pay range from DictionaryUtils.getScaleRange
		// followed by "/年"; getShareTitle returns this text.
		this.shareText = positionEntity.getCompany_name() + "诚聘"
				+ positionEntity.getPosition_name() + "，待遇"
				+ DictionaryUtils.getScaleRange(positionEntity.getPayment())
				+ "/年，我觉得还不错，你也看看吧～";
		// pageType must be a decimal integer string; a null or non-numeric value makes
		// Integer.valueOf throw NumberFormatException.
		this.pageType = Integer.valueOf(pageType);
		this.infoType = positionInfoType;
		this.fromTag = fromTag;
		this.ownerId = ownerId;
		this.pageTag = pageTag;
		this.sourceUrl = sourceUrl;
		this.sourceTag = sourceTag;
		this.sourceId = sourceId;
		clearButtons();
		// 如果企业主自己点击查看他的职位详情,如果职位被系统删除，则没有下面其他按钮。

		if (!ownerId.equals(UserSessionManager.getInstance().getLoginAccount()
				.getId())) {

			if ("2".equals(positionEntity.getIs_del())) {
				clearButtons();
			} else {
				addButton(2, "联系", 1, this, BUTTON_CONTACT_ID, true);

				// resumeWantedSource 1 adds "已投递" and 0 adds "投简历", both under BUTTON_DELIVER_ID;
				// any other value adds no delivery button.
				if (resumeWantedSource == 1) {
					addButton(-1, "已投递", 2, this,
							BUTTON_DELIVER_ID, false);
				} else if (resumeWantedSource == 0) {
					addButton(3, "投简历", 2, this,
							BUTTON_DELIVER_ID, true);
				}
				if (positionEntity.getInterested().equals("1")) {
					addButton(3, "已表示感兴趣", 2, this,
							BUTTON_INTEREST_ID, false);
					// Looked up right after addButton, which must have put a view with
					// BUTTON_INTEREST_ID in the hierarchy, or findViewById returns null here.
					findViewById(BUTTON_INTEREST_ID)
							.setBackgroundColor(
									getResources().getColor(
											R.color.button_color2));
				} else {

					addButton(3, "感兴趣", 2, this,
							BUTTON_INTEREST_ID, true);
				}
			}

		} else {
			setupHead("职位详情");
			if ("2".equals(positionEntity.getIs_del())) {
				clearButtons();
			} else {
				// 已开启的状态，关闭职位是可以点击的
				if (positionEntity.getIs_del().equals("0")) {
					addButton(2, "关闭职位", 1, this,
							BUTTON_CLOSE_ID, true);
				} else if (positionEntity.getIs_del().equals("1")) {
					addButton(3, "重新开启此职位", 1, this,
							BUTTON_OPEN_ID, false);
				}
				addButton(2, "编辑", 1, this, BUTTON_EDIT_ID,
						true);
			}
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
	protected void beforeCreate() {
		infoMode = getIntent().getIntExtra("info", 0);
		positionId = getIntent().getStringExtra("position_id");
		positionUid = getIntent().getStringExtra("position_uid");
		resumeWantedId = getIntent().getStringExtra("resume_wanted_id");
		currentUserId = UserSessionManager.getInstance().getLoginAccount()
				.getId();
	}

	/**
	 * Maps an action index: 0 opens the self-recommend screen for this position, 1 only reports
	 * the resume as already sent, 2 asks the user to complete their profile; other indexes do
	 * nothing.
	 */
	public void handleAction(int actionIndex) {
		switch (actionIndex) {
		case 0: // 投递简历
			IntentLauncher.startRecommendMyself(this, 1, positionId);
			break;
		case 1: // 已经投递过简历
			showToast("已经投递过简历");
			break;
		case 2:
			showAlert("请完善个人信息！", "取消", "去完善个人信息",
					"由于您的个人信息不完善，还不能进行此操作，请您完善个人信息。");

			break;
		default:
			break;
		}
	}

	@Override
	public String getTag() {
		return CLASS_NAME;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1, the edit screen started from BUTTON_EDIT_ID, is handled: the edited
		// entity replaces the stored one and the detail page reloads. A cancelled edit changes
		// nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				positionEntity = (FuwuZhiweiEntity) data
						.getSerializableExtra("entity");
				loadUrl(detailUrl);
				webView.setWebViewClient(new ContactWebViewClient(this));
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void onLoadData() {
		detailUrl = String
				.format(Locale.getDefault(),
						"http://app.careerhub.example/interface/h5/positiondetail.php?pid=%s&uid=%s&puid=%s",
						positionId, positionUid, currentUserId);
		LogUtils.print(detailUrl);
		this.shareTitle = "汽车人高端人脉社交平台 －精英汇";

	}

	@Override
	public void loadContent() {
		setupHead("职位详情");
		loadUrl(detailUrl);
		webView.setWebViewClient(new DetailWebViewClient(this, detailUrl));
	}

	@Override
	public boolean handleBackPressed() {
		// Returns the id and the is_del, interest, is_new and is_see flags so the caller can
		// update its row; isnew is put only when non-empty, and no result is set when no position
		// was bound.
		if (positionEntity != null) {
			Bundle bundle = new Bundle();
			bundle.putString("id", positionEntity.getId());
			bundle.putString("isdel", positionEntity.getIs_del());
			bundle.putString("isInterested", positionEntity.getInterested());
			if (!TextUtils.isEmpty(positionEntity.getIs_new())) {
				bundle.putString("isnew", positionEntity.getIs_new());
			}
			bundle.putString("is_see", positionEntity.getIs_see());
			Intent backIntent = new Intent();
			backIntent.putExtras(bundle);
			setResult(RESULT_OK, backIntent);
		}
		finish();
		return false;
	}

	@Override
	protected void onResume() {
		// Requests the detail on every resume, so coming back from the edit, profile or resume
		// screens fetches fresh data.
		RhdApiClient.getInstance().loadPositionDetail(positionId,
				resumeWantedId, loadCallback, CLASS_NAME);
		super.onResume();
	}

	/**
	 * Field initialisers run at construction, before any lifecycle method, so onResume and the
	 * click handlers can pass these at once.
	 */
	protected ResponseListener<String> loadCallback = new WebDataCallback(this);
	protected ResponseListener<String> interestCallback = new InterestRequestCallback(this);
	protected ResponseListener<String> deliverCallback = new ApplyStatusRequestCallback(this);

	@Override
	public void onViewClick(View view) {
		switch (view.getId()) {
		case BUTTON_CONTACT_ID:
			// Customer managers are stopped before the status check on each action that contacts,
			// applies to, rates or changes the position.
			if (isCustomerManager()) {
				showShortToast("客户经理不能进行此操作");
				return;
			}
			if (checkUserStatus()) {
				// Asks whether the talent assistant should recommend the user; the choice is
				// handled by WebActivityClickListener.
				showAlertWithListener(null, "算了，直接联系", "好的","是否需要精英汇人才助理帮您进行推荐？" ,
						new WebActivityClickListener(this));
			}

			break;
		
		case BUTTON_DELIVER_ID:
			if (isCustomerManager()) {
				showShortToast("客户经理不能进行此操作");
				return;
			}
			if (checkUserStatus()) {
				RhdApiClient.getInstance().deliverResume(positionId, deliverCallback,
						CLASS_NAME);
			}
			break;
		case R.id.sui_head_right_img:
			if (positionEntity != null) {
				showFeedbackDialog(0);
			}
			break;
		case BUTTON_INTEREST_ID:
			if (isCustomerManager()) {
				showShortToast("客户经理不能进行此操作");
				return;
			}
			// Sends "2" to withdraw interest when the entity already has interested "1", otherwise
			// "1" to mark it; the entity itself is not changed here.
			if (positionEntity.getInterested().equals("1")) { // 1表示已经是感兴趣
				// 2表示要取消感兴趣,
				RhdApiClient.getInstance().setPositionInterest(positionEntity.getId(),
						"2", interestCallback, CLASS_NAME);
			} else { // 1表示是要点感兴趣
				RhdApiClient.getInstance().setPositionInterest(positionEntity.getId(),
						"1", interestCallback, CLASS_NAME);
			}

			break;
		case R.id.look_button:
			// Same call as like_button, but with type 0 and the view count instead of type 1 and
			// the interest count.
			IntentLauncher.startInterestPosition(this, positionId, 0,
					positionEntity.getViews(), shareText, shareTitle,
					detailUrl, "招聘："+positionEntity.getPosition_name()+"\n"+"招聘单位："+positionEntity.getCompany_name());
			break;
		case R.id.like_button:
			IntentLauncher.startInterestPosition(this, positionId, 1,
					positionEntity.getBe_interested(), shareText, shareTitle,
					detailUrl, "招聘："+positionEntity.getPosition_name()+"\n"+"招聘单位："+positionEntity.getCompany_name());
			break;
		case R.id.resume_button:
			IntentLauncher.startReceiveResume(this, positionEntity.getId());
			break;
		case BUTTON_EDIT_ID:
			Intent intent = new Intent(this, FuwuZhiweiSendActivity.class);
			intent.putExtra("entity", positionEntity);
			// Request code 1 is the one onActivityResult matches to take back the edited entity.
			startActivityForResult(intent, 1);
			break;
		case BUTTON_CLOSE_ID:
			if (isCustomerManager()) {
				showShortToast("客户经理不能进行此操作");
				return;
			}
			// primaryCallback here and secondaryCallback below keep the close and reopen replies
			// apart.
			RhdApiClient.getInstance().closePosition(positionEntity.getId(),
					primaryCallback, CLASS_NAME);
			break;

		case BUTTON_OPEN_ID:
			if (isCustomerManager()) {
				showShortToast("客户经理不能进行此操作");
				return;
			}
			RhdApiClient.getInstance().openPosition(positionEntity.getId(),
					secondaryCallback, CLASS_NAME);
			break;
		case R.id.positive_button:
			dismissDialog();
			break;

		case R.id.negative_button:
			// Dismissed first so the dialog goes away even when the customer-manager check returns
			// early.
			dismissDialog();
			if (isCustomerManager()) {
				showShortToast("客户经理不能进行此操作");
				return;
			}
			if (checkUserStatus()) {
				startActivity(new Intent(this, RhdMyProfileActivity.class)
						.putExtra("sign", 1));
			}
			break;

		case R.id.sui_head_left_parent:
			// Same result bundle as handleBackPressed, except isnew is always put, even when empty
			// or null.
			if (positionEntity != null) {
				Bundle bundle = new Bundle();
				bundle.putString("id", positionEntity.getId());
				bundle.putString("isdel", positionEntity.getIs_del());
				bundle.putString("isInterested", positionEntity.getInterested());
				bundle.putString("isnew", positionEntity.getIs_new());
				bundle.putString("is_see", positionEntity.getIs_see());
				Intent backIntent = new Intent();
				backIntent.putExtras(bundle);
				setResult(RESULT_OK, backIntent);
			}
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected String getShareUrl() {
		// Needs a bound positionEntity; its id is appended unencoded to the share URL.
		return "http://app.careerhub.example/interface/h5/positionshare.php?pid="
				+ positionEntity.getId();
	}

	@Override
	protected String getUrl() {
		return detailUrl;
	}

	@Override
	protected String getShareTitle() {
		// Share title is shareText, and the description below is the fixed shareTitle set in
		// onLoadData.
		return shareText;
	}

	@Override
	protected String getShareDesc() {
		return shareTitle;
	}

	@Override
	protected String getShareIos() {
		// Same two-line recruitment text that the look and like buttons pass on.
		return "招聘："+positionEntity.getPosition_name()+"\n"+"招聘单位："+positionEntity.getCompany_name();
	}

	@Override
	protected String getMsgType() {
		return "2";
	}

	@Override
	protected String getShareType() {
		return "2";
	}

	@Override
	protected String getPid() {
		return positionEntity.getId();
	}

	@Override
	public void onSecondaryLoaded() {
		showToast("职位开启成功");
		clearButtons();
		addButton(1, "关闭职位", 2, this, BUTTON_CLOSE_ID, true);
		addButton(2, "编辑", 1, this, BUTTON_EDIT_ID, true);
		positionEntity.setIs_del("0");
	}

	@Override
	public void onPrimaryLoaded() {
		showToast("职位关闭成功");
		clearButtons();
		addButton(1, "重新开启此职位", 1, this, BUTTON_OPEN_ID, true);
		addButton(2, "编辑", 1, this, BUTTON_EDIT_ID, true);
		positionEntity.setIs_del("1");
	}

}
