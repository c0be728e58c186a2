/*
 * Shows the first invite-a-friend screen: a reward line with its amount tinted, the user's
 * personal invite link, and three share entries. onInitData binds the views, and onLoadData must
 * run after it to fill them and make this activity their click listener. onClick finishes the
 * screen, starts a share to one of two targets, or opens RhdInviteFriendSecondActivity for
 * text-message invites. The share getters build their title, link and image from the logged-in
 * account held by UserSessionManager.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.widget.sui.SuiHead;

/**
 * 推荐好友送积分-第一步
 */
public class RhdInviteFriendFirstActivity extends RhdBaseDetailActivity {
	public static final String TAG = RhdInviteFriendFirstActivity.class.getSimpleName();
	private SuiHead headView;
	private TextView integralText;
	TextView inviteLinkText;
	/**
	 * onLoadData joins this prefix with the account's invitation code and ".html" to form the link
	 * shown in inviteLinkText.
	 */
	private final String shareUrlPrefix = "http://app.xinghui.example/register_";
	private TextView wechatText,wechatCircleText,shortMsgText;

	@Override
	protected void onInitData() {
		headView = (SuiHead) findViewById(R.id.recommend_myself_head);
		integralText = (TextView) findViewById(R.id.invite_friend_integral_text);
		inviteLinkText = (TextView) findViewById(R.id.invite_friend_invite_link);
		wechatText = (TextView)findViewById(R.id.invite_wechat);
		wechatCircleText = (TextView)findViewById(R.id.invite_wechat_circle);
		shortMsgText = (TextView)findViewById(R.id.invite_short_msg);
	}

	@Override
	public void onLoadData() {
		headView.setLeftListener(this);

		String desc = "邀请朋友注册并成为VIP可获得500积分";
		// indexOf locates the amount so the exclusive-exclusive span covers exactly its three
		// characters and no other text is tinted.
		int idx = desc.indexOf("500");
		SpannableStringBuilder sb = new SpannableStringBuilder(desc);
		sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.integral_color)), idx, idx + "500".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		integralText.setText(sb);

		String code = UserSessionManager.getInstance().getLoginAccount().getInvitationCode();
		String desc2 = shareUrlPrefix+code+".html";
		inviteLinkText.setText(desc2);
		// Long presses on the link go to FirstInviteLongClickListener, which is given this
		// activity.
		inviteLinkText.setOnLongClickListener(new FirstInviteLongClickListener(this));

		wechatText.setOnClickListener(this);
		wechatCircleText.setOnClickListener(this);
		shortMsgText.setOnClickListener(this);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_invite_friend_first_view;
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
	public SuiHead getHeadView() {
		return headView;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_left_parent:
			finish();
			break;
		case R.id.invite_wechat:
			shareWechat();
			break;
		case R.id.invite_wechat_circle:
			shareWechatMoments();
			break;
		case R.id.invite_short_msg:
			Intent intent = new Intent(this, RhdInviteFriendSecondActivity.class);
			this.startActivity(intent);
			break;

		}
	}

	@Override
	protected String getShareUrl() {
		// Reads the link back from the view so the shared URL matches what is displayed; if the
		// view is not bound yet, a fixed site address is returned.
		return this.inviteLinkText != null ? inviteLinkText.getText().toString() : "http://www.xinghui.example";
	}

	@Override
	protected String getShareTitle() {
		return String.format("我是%s，快来和我一起加入汽车人高端人脉社交平台-星汇圈吧！", UserSessionManager.getInstance().getLoginAccount().getReal_name());
	}

	@Override
	protected String getShareDesc() {
		return "汽车人高端人脉社交平台-星汇圈";
	}

	@Override
	protected String getShareImageUrl() {
		return UserSessionManager.getInstance().getLoginAccount().getImg_name();
	}

	@Override
	protected String getAddress() {
		// No recipient address is supplied from this screen; text-message invites go through the
		// second screen, which builds its own address list.
		return "";
	}


}
