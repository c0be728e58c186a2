/*
 * Shows a member's resume page and sends the requests behind its buttons. onInitData binds the
 * views and reads the intent extras, and onLoadData wires the listeners, sets the buttons from the
 * tag and starts loadUserDetail. The loaded MyResumeEntity arrives in onResultLoaded, which keeps
 * it in resumeEntity and renders it through showResume. showResume calls updateButtonsByTag again,
 * so the friend button text follows the loaded relationship. Button clicks reuse uid and the state
 * for each tag (beInterested, talentEntity) to send the interest, delete or mail requests.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.EducationEntity;
import com.obmelio.managersclub.rhdbeans.ExperienceEntity;
import com.obmelio.managersclub.rhdbeans.HonorEntity;
import com.obmelio.managersclub.rhdbeans.MyResumeEntity;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdbeans.RhdSearchFriendDetailCommonFriendEntity;
import com.obmelio.managersclub.rhdbeans.RhdTalentEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.rhdui.activity.circle.RhdAddFriendActivity;
import com.obmelio.managersclub.rhdui.activity.circle.RhdCommonFriendsActivity;
import com.obmelio.managersclub.widget.RhdImageView;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;
import java.util.List;

/**
 * 个人主页: a member's page (their resume: header, work, education, honours) with the common
 * friends, and the actions that the opening screen allows. The "tag" extra says who opened it:
 * 0 and 3 a member anywhere in the app, 1 a resume received for one of my positions (interest
 * toggle), 2 an applicant to my position (resume by mail), 4 a real-name talent (delete toggle).
 * With no "resumeid" it shows my own page.
 */
public class RhdUserInfoActivity extends RhdBaseDetailActivity {

	/**
	 * Also used as the request tag for every RhdApiClient call here, and returned by getTag.
	 */
	public static final String TAG = RhdUserInfoActivity.class.getSimpleName();

	SuiHead titleHead;
	View headBg;
	private RhdImageView avatarView;
	private TextView nameText;
	private TextView positionText;
	private TextView descText;
	private LinearLayout workParent;
	private LinearLayout educationParent;
	private LinearLayout honorParent;
	private LinearLayout friendsParent;
	private ScrollView scrollView;
	private Button actionButton;
	Button interestedButton;
	private Button talentButton;
	private Button mailButton;

	/**
	 * Opening-screen code from the "tag" extra; 0 when the extra is absent.
	 */
	private int tag;
	/**
	 * Id of the member shown; after onInitData it is never empty, because it falls back to the
	 * logged-in account's id.
	 */
	private String uid;
	/**
	 * Position id; it is sent with the detail request only when tag is 2.
	 */
	private String pid;
	/**
	 * "1" when the received resume is marked, otherwise "0"; it picks the interest button text and
	 * the value a click sends.
	 */
	String beInterested;
	RhdTalentEntity talentEntity;
	String positionIds;
	/**
	 * Null until a resume loads successfully; the click handlers that read it check it first.
	 */
	MyResumeEntity resumeEntity;
	/**
	 * Card text and its position and company parts, built by showResume and null until a resume
	 * loads.
	 */
	String cardText;
	String cardPosition;
	String cardCompany;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_user_info;
	}

	@Override
	protected void onInitData() {
		titleHead = (SuiHead) findViewById(R.id.user_info_head);
		headBg = findViewById(R.id.user_info_head_bg);
		avatarView = (RhdImageView) findViewById(R.id.user_info_avatar);
		nameText = (TextView) findViewById(R.id.user_info_name);
		positionText = (TextView) findViewById(R.id.user_info_position);
		descText = (TextView) findViewById(R.id.user_info_desc);
		workParent = (LinearLayout) findViewById(R.id.user_info_work_parent);
		educationParent = (LinearLayout) findViewById(R.id.user_info_edu_parent);
		honorParent = (LinearLayout) findViewById(R.id.user_info_honor_parent);
		friendsParent = (LinearLayout) findViewById(R.id.user_info_friends_parent);
		scrollView = (ScrollView) findViewById(R.id.user_info_scroll);
		actionButton = (Button) findViewById(R.id.user_info_action_btn);
		interestedButton = (Button) findViewById(R.id.user_info_interested_btn);
		talentButton = (Button) findViewById(R.id.user_info_talent_btn);
		mailButton = (Button) findViewById(R.id.user_info_mail_btn);

		Intent intent = getIntent();
		tag = intent.getIntExtra("tag", 0);
		uid = intent.getStringExtra("resumeid");
		pid = intent.getStringExtra("pid");
		beInterested = intent.getStringExtra("be_interested");
		// A missing extra counts as not marked, so the button reads 不感兴趣 and a click sends "1".
		if (beInterested == null) {
			beInterested = "0";
		}
		Serializable talent = intent.getSerializableExtra("talententity");
		// The instanceof check also skips a missing extra, leaving talentEntity null and the
		// talent button hidden.
		if (talent instanceof RhdTalentEntity) {
			talentEntity = (RhdTalentEntity) talent;
		}
		// Must run before onLoadData, because updateButtonsByTag calls uid.equals and needs a
		// non-null uid.
		if (TextUtils.isEmpty(uid)) {
			uid = UserSessionManager.getInstance().getLoginAccount().getId();
		}
	}

	@Override
	public void onLoadData() {
		titleHead.setLeftListener(this);
		// The "resumename" extra is used as the title when present; otherwise the title is 个人主页.
		titleHead.setTitle(getIntent().getStringExtra("resumename") != null ? getIntent().getStringExtra("resumename")
				: "个人主页");
		actionButton.setOnClickListener(this);
		interestedButton.setOnClickListener(this);
		talentButton.setOnClickListener(this);
		mailButton.setOnClickListener(this);
		findViewById(R.id.user_info_friends_title).setOnClickListener(this);
		// The title fades in as the header scrolls away.
		final UserInfoScrollListener scrollListener = new UserInfoScrollListener(this);
		// The listener sits on the scroll view's tree observer and passes the current getScrollY
		// on each scroll change.
		scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				scrollListener.onScroll(scrollView.getScrollY());
			}
		});
		// Runs before the load, so the action button keeps its layout text until showResume calls
		// this again.
		updateButtonsByTag();
		loadUserDetail();
	}

	/** (Re)loads the member's resume and common friends. */
	void loadUserDetail() {
		showLoading("正在加载...");
		// Only applicants (tag 2) send pid; every other tag passes null.
		RhdApiClient.getInstance().searchUserDetail(uid, tag == 2 ? pid : null, callback, TAG);
	}

	/** Shows the buttons that the opening screen allows, with the state they stand in. */
	void updateButtonsByTag() {
		// On my own page the friend or message button is hidden.
		boolean mine = uid.equals(UserSessionManager.getInstance().getLoginAccount().getId());
		actionButton.setVisibility(mine ? View.GONE : View.VISIBLE);
		interestedButton.setVisibility(tag == 1 ? View.VISIBLE : View.GONE);
		if (tag == 1) {
			// For example, beInterested "1" shows 再考虑一下 and "0" shows 不感兴趣.
			interestedButton.setText("1".equals(beInterested) ? "再考虑一下" : "不感兴趣");
		}
		talentButton.setVisibility(tag == 4 && talentEntity != null ? View.VISIBLE : View.GONE);
		if (talentEntity != null) {
			// is_del "1" shows 恢复; any other value shows 删除.
			talentButton.setText("1".equals(talentEntity.getIs_del()) ? "恢复" : "删除");
		}
		mailButton.setVisibility(tag == 2 ? View.VISIBLE : View.GONE);
		// Once a resume with user info has loaded, orfriend "1" shows 发消息 and any other value
		// shows 加为好友.
		if (resumeEntity != null && resumeEntity.getUserinfo() != null) {
			actionButton.setText("1".equals(resumeEntity.getUserinfo().getOrfriend()) ? "发消息" : "加为好友");
		}
	}

	/** An ignored applicant leaves the list of the position that opened this page. */
	void onPositionIgnored() {
		// RESULT_OK tells the screen that opened this page that the applicant has left its list.
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	protected void onResultLoaded(RhdResult result) {
		// Loading is hidden on every outcome; a result object other than MyResumeEntity leaves the
		// page unchanged.
		hideLoading();
		if (result == null) {
			showShortToast("请求失败");
		} else if (result.getStatusCode() != 0) {
			showShortToast(result.getMsg());
		} else if (result.getResultObj() instanceof MyResumeEntity) {
			resumeEntity = (MyResumeEntity) result.getResultObj();
			// The loaded resume is also handed to UserSessionManager.setResume, whoever it belongs
			// to.
			UserSessionManager.getInstance().setResume(resumeEntity);
			showResume();
		}
	}

	private void showResume() {
		RhdAccountEntity user = resumeEntity.getUserinfo();
		if (user != null) {
			nameText.setText(user.getReal_name());
			// As on the shared card: a member not at work, or without a position or company, shows
			// 自由人 and 无.
			boolean working = "0".equals(user.getWorking_status());
			cardPosition = working && user.getPosition() != null ? user.getPosition() : "自由人";
			cardCompany = working && user.getCompany() != null ? user.getCompany() : "无";
			positionText.setText(cardPosition + " | " + cardCompany);
			descText.setText(user.getDescription());
			// Three lines, for example "Li\n职位：自由人\n公司：无".
			cardText = user.getReal_name() + "\n职位：" + cardPosition + "\n公司：" + cardCompany;
			if (!TextUtils.isEmpty(user.getImg_name())) {
				avatarView.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), user.getImg_name());
				// The same image goes to the avatar view and, through the blur listener, to a
				// second load.
				MainApplication.imageLoader.loadImage(user.getImg_name(), new BlurImageLoadingListener(this));
			}
		}
		// Each section is emptied before it is refilled, so a reload does not duplicate rows.
		workParent.removeAllViews();
		List<ExperienceEntity> works = resumeEntity.getWork_experience();
		if (works != null) {
			for (ExperienceEntity work : works) {
				addLine(workParent, work.getCompany_name() + " " + work.getPosition() + "\n" + work.getFrom_time() + " - "
						+ work.getTo_time());
			}
		}
		educationParent.removeAllViews();
		List<EducationEntity> educations = resumeEntity.getEducation_experience();
		if (educations != null) {
			for (EducationEntity education : educations) {
				addLine(educationParent, education.getSchool_name() + " " + education.getProfessional() + "\n"
						+ education.getFrom_time() + " - " + education.getTo_time());
			}
		}
		honorParent.removeAllViews();
		List<HonorEntity> honors = resumeEntity.getHonour();
		if (honors != null) {
			for (HonorEntity honor : honors) {
				addLine(honorParent, honor.getHonour());
			}
		}
		friendsParent.removeAllViews();
		List<RhdSearchFriendDetailCommonFriendEntity> friends = resumeEntity.getFriendlist();
		if (friends != null) {
			for (RhdSearchFriendDetailCommonFriendEntity friend : friends) {
				// Inflated against friendsParent for its layout params but not attached, then
				// added explicitly below.
				View row = getLayoutInflater().inflate(R.layout.user_info_friend_item, friendsParent, false);
				((TextView) row.findViewById(R.id.user_info_friend_name)).setText(friend.getReal_name() + " "
						+ friend.getPosition());
				row.findViewById(R.id.user_info_friend_chat).setOnClickListener(new ContactChatClickListener(this, friend));
				row.findViewById(R.id.user_info_friend_recommend).setOnClickListener(new ShareCardClickListener(this, friend));
				friendsParent.addView(row);
			}
		}
		// Runs again now that orfriend is known, so the action button text matches the
		// relationship.
		updateButtonsByTag();
	}

	private void addLine(LinearLayout parent, String text) {
		TextView line = new TextView(this);
		line.setText(text);
		// setPadding takes pixels, so the 8 is not scaled by screen density.
		line.setPadding(0, 8, 0, 8);
		parent.addView(line);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_left_parent:
			finish();
			break;
		case R.id.user_info_action_btn:
			// Clicks before a resume with user info has loaded do nothing.
			if (resumeEntity == null || resumeEntity.getUserinfo() == null) {
				break;
			}
			RhdAccountEntity user = resumeEntity.getUserinfo();
			if ("1".equals(user.getOrfriend())) {
				// For a friend, the user's details are put into the session with "1" as the last
				// argument before the private chat opens on husername.
				UserSessionManager.getInstance().setUserInfo(user.getUser_status(), user.getId(), user.getHusername(),
						user.getReal_name(), user.getImg_name(), user.getCompany(), user.getPosition(), "1");
				IntentLauncher.startPrivateChat(this, user.getHusername(), user.getReal_name(), user.getId());
			} else {
				startActivity(new Intent(this, RhdAddFriendActivity.class).putExtra("userid", user.getId()));
			}
			break;
		case R.id.user_info_friends_title:
			if (resumeEntity != null && resumeEntity.getFriendlist() != null) {
				// The common-friend list is copied into an ArrayList so that it can travel as a
				// Serializable extra.
				startActivity(new Intent(this, RhdCommonFriendsActivity.class).putExtra("is_friend", resumeEntity.getUserinfo()
						.getOrfriend()).putExtra("commonfriends", new java.util.ArrayList<>(resumeEntity.getFriendlist())));
			}
			break;
		case R.id.user_info_interested_btn:
			showLoading("正在提交...");
			// Sends the opposite of the current mark: "1" sends "0", anything else sends "1".
			RhdApiClient.getInstance().setPositionInterest(uid, "1".equals(beInterested) ? "0" : "1",
					new UserInfoErrorCallback(this), TAG);
			break;
		case R.id.user_info_talent_btn:
			showLoading("正在提交...");
			// talentEntity is non-null here, because the button is only visible for tag 4 with a
			// talent entity.
			RhdApiClient.getInstance().deleteJobWanted(talentEntity.getId(), uid, new UserInfoRequestCallback(this), TAG);
			break;
		case R.id.user_info_mail_btn:
			showLoading("正在发送简历...");
			RhdApiClient.getInstance().sendMail(uid, new ResumeSendRequestListener(this), TAG);
			break;
		default:
			break;
		}
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public SuiHead getHeadView() {
		return titleHead;
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}
}
