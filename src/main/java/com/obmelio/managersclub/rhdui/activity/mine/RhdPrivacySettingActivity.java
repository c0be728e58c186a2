/*
 * Edits four privacy settings: who may view the profile, who may add the user as a friend, whether
 * friend requests need verification, and who may send messages. Three of the settings are option
 * rows; each is an int field holding the index of the chosen icon in its icon array. onInitData
 * fills the arrays, and the extra last option exists only for user status 5. onLoadData reads the
 * current values from the login account and paints the rows. Clicks change an index and repaint
 * its row. The header's save text sends all four values, and a status 0 reply writes them back
 * into the account, saves it and closes the screen.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.widget.sui.SuiHead;
import com.obmelio.managersclub.widget.view.SwitchButton;

public class RhdPrivacySettingActivity extends RhdBaseDetailActivity implements
		CompoundButton.OnCheckedChangeListener {

	private static final String privacySettingTag = RhdPrivacySettingActivity.class
			.getSimpleName();
	private SuiHead header;

	/**
	 * Index of the chosen data option: 0 everyone, 1 friends, 2 contacts, 3 the status-5-only
	 * option, matching the slots of dataIcons.
	 */
	private int accessSetting;// 资料权限
	private int addFriendSetting;// 加好友设置
	/**
	 * 0 or 1, driven by verifySwitch: 1 when checked.
	 */
	private int auditSetting;// 是否需要验证
	private int messageSetting;// 发消息权限

	private SwitchButton verifySwitch;// 加好友是否需要验证
	/**
	 * The last slot of each array (index 3, 2 and 3) is filled only when user status is 5 and
	 * otherwise stays null. Every loop and listener below skips that slot in that case.
	 */
	private ImageView[] dataIcons = new ImageView[4], addIcons = new ImageView[3], messageIcons = new ImageView[4];

	private TextView[] dataLabels = new TextView[4], addLabels = new TextView[3],
			messageLabels = new TextView[4];

	@Override
	public void onInitData() {
		header = (SuiHead) findViewById(R.id.privacy_activity_head);
		verifySwitch = (SwitchButton) findViewById(R.id.select_verify_switch);

		dataIcons[1] = (ImageView) findViewById(R.id.data_friend_img);
		dataIcons[2] = (ImageView) findViewById(R.id.data_renmai_img);
		// The array index equals the value onClick stores for that icon. For example,
		// data_erey_img is slot 0 and sets accessSetting to 0.
		dataIcons[0] = (ImageView) findViewById(R.id.data_erey_img);
		dataLabels[1] = (TextView) findViewById(R.id.data_friend_text);
		dataLabels[2] = (TextView) findViewById(R.id.data_renmao_text);
		dataLabels[0] = (TextView) findViewById(R.id.data_erey_text);

		int status = UserSessionManager.getInstance().getUserStatus();

		// the last option row is only shown for user status 5
		if (status == 5) {
			this.findViewById(R.id.data_vip_friend_lay).setVisibility(
					View.VISIBLE);
			dataIcons[3] = (ImageView) findViewById(R.id.data_vip_friend_img);
			dataLabels[3] = (TextView) findViewById(R.id.data_vip_friend_text);
		} else {
			this.findViewById(R.id.data_vip_friend_lay).setVisibility(View.GONE);
		}

		addIcons[1] = (ImageView) findViewById(R.id.add_renmai_img);
		addIcons[0] = (ImageView) findViewById(R.id.add_erey_img);
		addLabels[1] = (TextView) findViewById(R.id.add_renmai_text);
		addLabels[0] = (TextView) findViewById(R.id.add_erey_text);

		if (status == 5) {
			this.findViewById(R.id.add_friend_vip_lay).setVisibility(
					View.VISIBLE);
			addIcons[2] = (ImageView) findViewById(R.id.add_friend_vip_img);
			addLabels[2] = (TextView) findViewById(R.id.add_friend_vip_text);
		} else {
			this.findViewById(R.id.add_friend_vip_lay).setVisibility(View.GONE);
		}

		messageIcons[2] = (ImageView) findViewById(R.id.message_renmai_img);
		messageIcons[1] = (ImageView) findViewById(R.id.message_friend_img);
		messageIcons[0] = (ImageView) findViewById(R.id.message_erey_img);
		messageLabels[2] = (TextView) findViewById(R.id.message_renmai_text);
		messageLabels[1] = (TextView) findViewById(R.id.message_friend_text);
		messageLabels[0] = (TextView) findViewById(R.id.message_erey_text);

		if (status == 5) {
			this.findViewById(R.id.message_vip_user_lay).setVisibility(
					View.VISIBLE);
			messageIcons[3] = (ImageView) findViewById(R.id.message_vip_user_img);
			messageLabels[3] = (TextView) findViewById(R.id.message_vip_user_text);
		} else {
			this.findViewById(R.id.message_vip_user_lay).setVisibility(
					View.GONE);
		}

	}

	@Override
	public void onLoadData() {
		header.setRightText("保存");
		header.setRightTextColor(getResources().getColor(android.R.color.white));
		header.setRightListener(this);
		header.setLeftListener(this);
		verifySwitch.setOnCheckedChangeListener(this);
		dataIcons[1].setOnClickListener(this);
		dataIcons[2].setOnClickListener(this);
		dataIcons[0].setOnClickListener(this);
		int status = UserSessionManager.getInstance().getUserStatus();

		if (status == 5) {
			// Slot 3 is null unless status is 5, so it is guarded to avoid a NullPointerException.
			dataIcons[3].setOnClickListener(this);
		}

		addIcons[1].setOnClickListener(this);
		addIcons[0].setOnClickListener(this);
		if (status == 5) {
			addIcons[2].setOnClickListener(this);
		}
		messageIcons[2].setOnClickListener(this);
		messageIcons[1].setOnClickListener(this);
		messageIcons[0].setOnClickListener(this);
		if (status == 5) {
			messageIcons[3].setOnClickListener(this);
		}
		// Settings arrive as strings on the account. Null counts as "0", so "2" becomes 2 and null
		// becomes 0. A non-numeric string makes Integer.valueOf throw NumberFormatException.
		String text = UserSessionManager.getInstance().getLoginAccount()
				.getAllow_access_info();
		if (text == null) {
			text = "0";
		}
		accessSetting = Integer.valueOf(text).intValue();

		text = UserSessionManager.getInstance().getLoginAccount()
				.getAllow_add_friend();
		if (text == null) {
			text = "0";
		}
		addFriendSetting = Integer.valueOf(text).intValue();

		text = UserSessionManager.getInstance().getLoginAccount().getIs_audit();
		if (text == null) {
			text = "0";
		}
		auditSetting = Integer.valueOf(text).intValue();

		text = UserSessionManager.getInstance().getLoginAccount()
				.getAllow_send_msg();
		if (text == null) {
			text = "0";
		}
		messageSetting = Integer.valueOf(text).intValue();

		// Only 0 shows the switch off; any other value, such as 1, shows it on.
		if (auditSetting == 0) {
			verifySwitch.setChecked(false);
		} else {
			verifySwitch.setChecked(true);
		}
		updateDataOptions();
		updateAddOptions();
		updateMessageOptions();
	}

	/**
	 * Repaints the message row. The slot equal to messageSetting gets the pressed drawable and the
	 * normal text color, and every other shown slot gets the plain drawable and gray. With
	 * messageSetting 2 and status 5, slot 2 is pressed and slots 0, 1 and 3 are gray. When status
	 * is not 5, the last slot is skipped because it is null. A value with no shown slot, such as
	 * 3, leaves all slots plain.
	 */
	public void updateMessageOptions() {
		int status = UserSessionManager.getInstance().getUserStatus();
		for (int i = 0; i < messageIcons.length; i++) {
			// The last slot is painted only for status 5. Every other slot is always painted.
			if (status == 5 || i != messageIcons.length - 1) {
				if (i != messageSetting) {
					messageIcons[i].setImageResource(R.drawable.chose_btn);
					messageLabels[i].setTextColor(getResources().getColor(
							R.color.gray));
				} else {
					messageIcons[i]
							.setImageResource(R.drawable.choes_btn_press);
					messageLabels[i].setTextColor(getResources().getColor(
							R.color.sui_bottom_txt_normal));
				}
			}
		}
	}

	/**
	 * Same painting rule as updateMessageOptions, over three add-friend slots. The status-5-only
	 * option is index 2.
	 */
	public void updateAddOptions() {
		int status = UserSessionManager.getInstance().getUserStatus();
		for (int i = 0; i < addIcons.length; i++) {
			if (status == 5 || i != addIcons.length - 1) {
				if (i != addFriendSetting) {
					addIcons[i].setImageResource(R.drawable.chose_btn);
					addLabels[i].setTextColor(getResources().getColor(
							R.color.gray));
				} else {
					addIcons[i].setImageResource(R.drawable.choes_btn_press);
					addLabels[i].setTextColor(getResources().getColor(
							R.color.sui_bottom_txt_normal));
				}
			}
		}

	}

	/**
	 * Same painting rule over the four data-access slots, compared against accessSetting.
	 */
	public void updateDataOptions() {
		int status = UserSessionManager.getInstance().getUserStatus();
		for (int i = 0; i < dataIcons.length; i++) {
			if (status == 5 || i != dataIcons.length - 1) {
				if (i != accessSetting) {
					dataIcons[i].setImageResource(R.drawable.chose_btn);
					dataLabels[i].setTextColor(getResources().getColor(
							R.color.gray));
				} else {
					dataIcons[i].setImageResource(R.drawable.choes_btn_press);
					dataLabels[i].setTextColor(getResources().getColor(
							R.color.sui_bottom_txt_normal));
				}
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected RhdResult parseResult(String tag, String rawData) {
		RhdResult result;
		// The parser is chosen by tag. With no parser for the tag, the result is null.
		ResponseParser parser = ParserFactory.getParser(tag);
		if (parser != null) {
			result = parser.parse(rawData);
		}
		else
		{
			result =null;
		}
		return result;
	}

	@Override
	protected void onResultLoaded(RhdResult result) {
		// Status code 0 is treated as success; any other code only shows the failure toast and
		// keeps the screen open so the user can save again.
		if(result.getStatusCode()==0)
		{
			RhdAccountEntity accountInfo=UserSessionManager.getInstance().getLoginAccount();
			// Each int is written back as its decimal string, for example 2 becomes "2", the form
			// onLoadData parses.
			String text=String.valueOf(accessSetting);
			if(text!=null)
			{
				accountInfo.setAllow_access_info(text);
			}
			
			text=String.valueOf(addFriendSetting);
			if(text!=null)
			{
				accountInfo.setAllow_add_friend(text);
			}
			
			text=String.valueOf(auditSetting);
			if(text!=null)
			{
				accountInfo.setIs_audit(text);
			}
			
			text=String.valueOf(messageSetting);
			if(text!=null)
			{
				accountInfo.setAllow_send_msg(text);
			}
		
			// Stores the updated account so later reads of the login account see the new settings.
			UserSessionManager.getInstance().setAccountInfo(accountInfo);
			
			showShortToast("设置成功");
			// The screen closes only after a successful save.
			finish();
		}
		else
		{
			showShortToast("设置失败");
		}
			
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	public SuiHead getHeadView() {
		return header;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_privacy_setting_lay;
	}

	@Override
	public String getTag() {
		return privacySettingTag;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Only the verify switch is handled. Checked stores 1, unchecked stores 0, and nothing is
		// sent until save is pressed.
		switch (button.getId()) {
		case R.id.select_verify_switch:
			if (isChecked) {
				auditSetting = 1;
			} else {
				auditSetting = 0;
			}

			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.data_vip_friend_img:
			// Each icon click stores its slot index and repaints only its own row.
			accessSetting = 3;
			updateDataOptions();
			break;

		case R.id.data_friend_img:
			accessSetting = 1;
			updateDataOptions();
			break;

		case R.id.data_renmai_img:
			accessSetting = 2;
			updateDataOptions();
			break;

		case R.id.data_erey_img:
			accessSetting = 0;
			updateDataOptions();
			break;
		case R.id.add_friend_vip_img:
			addFriendSetting = 2;
			updateAddOptions();
			break;

		case R.id.add_renmai_img:
			addFriendSetting = 1;
			updateAddOptions();
			break;

		case R.id.add_erey_img:
			addFriendSetting = 0;
			updateAddOptions();
			break;

		case R.id.message_vip_user_img:
			messageSetting = 3;
			updateMessageOptions();
			break;

		case R.id.message_friend_img:
			messageSetting = 1;
			updateMessageOptions();
			break;

		case R.id.message_renmai_img:
			messageSetting = 2;
			updateMessageOptions();
			break;

		case R.id.message_erey_img:
			messageSetting = 0;
			updateMessageOptions();
			break;

		case R.id.sui_head_right_txt:
			// Sends all four current values as strings, in the order audit, access, add-friend,
			// message. It uses the inherited callback and this screen's tag, the same one getTag
			// returns.
			RhdApiClient.getInstance().updatePrivacy(String.valueOf(auditSetting), String.valueOf(accessSetting),
					String.valueOf(addFriendSetting), String.valueOf(messageSetting), callback, privacySettingTag);
			// The loading indicator is shown right after the request is issued.
			showLoading("正在保存...");
			break;

		case R.id.sui_head_left_parent:
			finish();
			break;

		default:
			break;
		}

	}
}
