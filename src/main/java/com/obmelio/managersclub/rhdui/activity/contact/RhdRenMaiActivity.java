/*
 * Lists contacts from requestRenmaiList with pull refresh and pull load, filtered by place,
 * company type and brand picked in separate activities. Each picker result in onActivityResult
 * stores an id, maps "-1" to empty, resets cursor and reloads; onNoDataAvailable sends the filters
 * and cursor, and renderList moves cursor to the last row's id. When the launch intent carries a
 * title, a tap sends that share as a chat message to the contact and opens a private chat;
 * otherwise it opens the contact's profile. Caching is turned off.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbase.RhdBaseListActivity;
import com.obmelio.managersclub.rhdbeans.Entity;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdbeans.RhdRenmaiEntity;
import com.obmelio.managersclub.rhdbeans.RhdRenmaiListEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.rhdui.activity.fuwu.capital.SalaryTypeActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.position.FuwuZhiweiBrandActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.position.FuwuZhiweiFilterActivity;
import com.obmelio.managersclub.rhdui.activity.mine.RhdUserInfoActivity;
import com.obmelio.managersclub.rhdui.contacts.RenmaiAdapter;
import com.obmelio.managersclub.utils.DictionaryUtils;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;
import java.util.List;

/**
 * 二度人脉
 */
public final class RhdRenMaiActivity extends RhdBaseListActivity<RhdRenmaiEntity> {
	private static final String TAG = RhdRenMaiActivity.class.getSimpleName();
	private SuiHead headView;
	private TextView placeText;
	private TextView jobText;
	private TextView brandText;
	/**
	 * Filter ids sent with every list request: null until a picker returns, and empty after an
	 * "all" choice, since onActivityResult turns "-1" into "".
	 */
	private String provinceId;
	private String cityId;
	private String brandId;
	private String jobId;
	/**
	 * Filled in onInit from the launch extras; a non-null shareTitle switches item taps into
	 * sharing mode.
	 */
	private String messageText;
	private String shareTitle;
	private String shareDesc;
	private String shareUrl;
	int pageIndex2 = 1;

	/**
	 * 向所选人脉发送分享消息
	 */
	private void shareToContact(RhdRenmaiEntity mShareData) {
		// The contact's husername is the chat username; its conversation is fetched so that the
		// sent message is also added to local history.
		String toChatUsername = mShareData.getHusername();
		EMConversation conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		// create a chat message and send it
		EMMessage chat = EMMessage.createSendMessage(EMMessage.Type.TXT);
		chat.addBody(new TextMessageBody(messageText));
		// Attributes 1 to 4 carry the fixed marker "1" and the share's title, description and URL.
		chat.setAttribute("attribute1", "1");
		chat.setAttribute("attribute2", shareTitle);
		chat.setAttribute("attribute3", shareDesc);
		chat.setAttribute("attribute4", shareUrl);

		// The sender's details come from the login account; each one is attached only when it is
		// non-null.
		String sender_id = UserSessionManager.getInstance().getLoginAccount().getId();
		String sender_real_name = UserSessionManager.getInstance().getLoginAccount().getReal_name();
		String sender_img_name = UserSessionManager.getInstance().getLoginAccount().getImg_name();
		String sender_position = UserSessionManager.getInstance().getLoginAccount().getPosition();
		String sender_company = UserSessionManager.getInstance().getLoginAccount().getCompany();
		String sender_husername = UserSessionManager.getInstance().getLoginAccount().getHusername();
		String sender_user_status = UserSessionManager.getInstance().getLoginAccount().getUser_status();
		String sender_role = UserSessionManager.getInstance().getLoginAccount().getRole();
		if (sender_id != null) {
			chat.setAttribute("sender_id", sender_id);
		}
		if (sender_husername != null) {
			chat.setAttribute("sender_husername", sender_husername);
		}
		if (sender_real_name != null) {
			chat.setAttribute("sender_real_name", sender_real_name);
		}
		if (sender_img_name != null) {
			chat.setAttribute("sender_img_name", sender_img_name);
		}
		if (sender_position != null) {
			chat.setAttribute("sender_position", sender_position);
		}
		if (sender_company != null) {
			String sender_working_status = UserSessionManager.getInstance().getLoginAccount().getWorking_status();
			// The company name is sent only when working_status is "0"; otherwise a fixed label
			// takes its place.
			if ("0".equals(sender_working_status)) {
				chat.setAttribute("sender_company", sender_company);
			} else {
				chat.setAttribute("sender_company", "自由人");
			}
		}
		if (sender_user_status != null) {
			chat.setAttribute("sender_user_status", sender_user_status);
		}
		if (sender_role != null) {
			chat.setAttribute("sender_role", sender_role);
		}
		// shareUrl is attached a second time under its own key, without a null check.
		chat.setAttribute("shareUrl", shareUrl);
		// The recipient's details go under unprefixed keys, each only when non-null.
		if (mShareData.getId() != null) {
			chat.setAttribute("uid", mShareData.getId());
		}
		if (mShareData.getHusername() != null) {
			chat.setAttribute("husername", mShareData.getHusername());
		}
		if (mShareData.getReal_name() != null) {
			chat.setAttribute("real_name", mShareData.getReal_name());
		}
		if (mShareData.getImg_name() != null) {
			chat.setAttribute("img_name", mShareData.getImg_name());
		}
		try {
			// Any exception while converting user_status is printed, and the message is still sent
			// without that attribute.
			chat.setAttribute("user_status", String.valueOf(mShareData.getUser_status()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// role is fixed at "1", unlike sender_role, which comes from the account.
		chat.setAttribute("role", "1");
		String to = toChatUsername;
		chat.setReceipt(to);
		// The message is added to the conversation before sending; ShareMessageCallback receives
		// the send outcome.
		conversation.addMessage(chat);
		//send message
		EMChatManager.getInstance().sendMessage(chat, new ShareMessageCallback(this));
		// The toast does not depend on what ShareMessageCallback reports.
		showShortToast("分享成功");
		// The recipient is stored as the session's user info, with role "1", before the private
		// chat opens.
		UserSessionManager.getInstance().setUserInfo(
				mShareData.getUser_status(), mShareData.getId(),
				mShareData.getHusername(), mShareData.getReal_name(),
				mShareData.getImg_name(), mShareData.getCompany(),
				mShareData.getPosition(), "1");
		//发送完成的逻辑
		IntentLauncher.startPrivateChat(this,
				mShareData.getHusername(), mShareData.getReal_name(), mShareData.getId());
	}

	@Override
	protected boolean isPullLoadEnabled() {
		return true;
	}

	@Override
	protected boolean isPullRefreshEnabled() {
		return true;
	}

	@Override
	public void onInitData() {
		headView = (SuiHead) findViewById(R.id.renmai_activity_head);
		brandText = (TextView) findViewById(R.id.renmai_search_filter_brand_txt);
		placeText = ((TextView) findViewById(R.id.renmai_search_filter_place_txt));
		jobText = (TextView) findViewById(R.id.renmai_search_filter_gangwei_txt);
	}

	@Override
	public void onLoadData() {
		// GONE removes the right text's space, unlike the INVISIBLE used on the notice page.
		headView.setRightTxtVisibility(View.GONE);
		headView.setLeftListener(this);
		headView.setTitle("二度人脉");
		// 品牌
		findViewById(R.id.renmai_search_filter_brand).setOnClickListener(this);
		// 地点
		findViewById(R.id.renmai_search_filter_place).setOnClickListener(this);
		// 公司类型
		findViewById(R.id.renmai_search_filter_gangwei).setOnClickListener(this);
		// The first load runs only after the filter clicks are wired.
		loadPage(false);
		toggleViews(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 标题返回
			case R.id.sui_head_left_parent:
				finish();
				break;
			// 品牌
			case R.id.renmai_search_filter_brand:
				Intent intent1 = new Intent(this, FuwuZhiweiBrandActivity.class);
				// Each picker's request code must match a case in onActivityResult: 16443 for
				// brand, 16444 for company type, 16442 for place.
				startActivityForResult(intent1, 16443);
				break;
			// 公司类型
			case R.id.renmai_search_filter_gangwei:
				List<Entity> exptSelector = DictionaryUtils.getJsonEntities(this, "公司类型");
				// An "all" entry is put first with id -1, which lines up with the "-1" check in
				// onActivityResult.
				exptSelector.add(0, new Entity(-1, "全部", false));
				Intent intent = new Intent(this, SalaryTypeActivity.class);
				Bundle bundle = new Bundle();
				// The list is passed in the bundle as a Serializable.
				bundle.putSerializable("dataList", (Serializable) exptSelector);
				intent.putExtras(bundle);
				startActivityForResult(intent, 16444);
				break;
			// 地点
			case R.id.renmai_search_filter_place:
				Intent intent2 = new Intent(this, FuwuZhiweiFilterActivity.class);
				intent2.putExtra("sign", 1);
				startActivityForResult(intent2, 16442);
				break;
		}
	}

	@Override
	public int getListViewId() {
		return R.id.renmai_xlistview;
	}


	@Override
	protected RhdBaseListAdapter<RhdRenmaiEntity> createAdapter() {
		final RenmaiAdapter adapter = new RenmaiAdapter();
		return adapter;
	}

	@Override
	protected void onNoDataAvailable() {
		// Filters are sent as stored, null or empty included, together with the current cursor.
		RhdApiClient.getInstance().requestRenmaiList(provinceId, cityId, brandId, jobId, cursor, callback, TAG);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 16442: {// 城市选择
				// A cancelled or failed pick leaves the filters and the list unchanged.
				if (resultCode == Activity.RESULT_OK) {
					provinceId = data.getStringExtra("provinceId");
					cityId = data.getStringExtra("cityId");
					String provinceName = data.getStringExtra("province");
					String cityName = data.getStringExtra("city");
					// Example: cityId "-1" and provinceId "12" give cityId "" and a label showing
					// the province name; if both are "-1", both ids become "" and the label keeps
					// the returned city name.
					if (cityId.equals("-1")) {
						cityId = "";
						if (provinceId.equals("-1")) {
							provinceId = "";
						} else {
							cityName = provinceName;
						}
					}
					placeText.setText(cityName);
					// Cursor is cleared so the reload carries no position from the previous
					// filter.
					cursor = null;
					loadPage(true);
				}
				break;
			}
			case 16444: {
				if (resultCode == Activity.RESULT_OK) {
					jobId = data.getStringExtra("id");
					String jobName = data.getStringExtra("name");
					// The label is set from the returned name before "-1" is mapped to empty, so
					// "all" still shows as a label.
					jobText.setText(jobName);
					if (jobId.equals("-1")) {
						jobId = "";
					}
					cursor = null;
					loadPage(true);

				}
				break;
			}
			case 16443: {
				if (resultCode == Activity.RESULT_OK) {
					brandId = data.getStringExtra("brandId");
					if (brandId.equals("-1")) {
						brandId = "";
					}
					// The brand label comes from the "brand" extra, independent of the id mapping.
					brandText.setText(data.getStringExtra("brand"));
					cursor = null;
					loadPage(true);

				}
				break;
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.id.renmai_xlistview;
	}

	@Override
	protected RhdListEntity<RhdRenmaiEntity> parseList(RhdResult rhdResult) {
		if (rhdResult != null) {
			Serializable obj = rhdResult.getResultObj();
			if (obj instanceof RhdRenmaiListEntity) {
				return (RhdRenmaiListEntity) obj;
			}
		}
		return null;
	}

	@Override
	protected void renderList(List<RhdRenmaiEntity> mDataList) {
		if (null != mDataList && !mDataList.isEmpty()) {
			// Cursor becomes the last row's id; a null or empty page leaves it unchanged.
			cursor = mDataList.get(mDataList.size() - 1).getId();
		}
	}

	@Override
	protected void saveCache(Context applicationContext, Serializable data, String url) {
	}

	@Override
	public boolean isCacheable() {
		return false;
	}

	@Override
	protected String getCachePrefix() {
		return "renmai";
	}


	@Override
	protected void onInit(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// The "ios" extra becomes the text body of the shared chat message.
		messageText = intent.getStringExtra("ios");
		shareTitle = intent.getStringExtra("title");
		shareDesc = intent.getStringExtra("desc");
		shareUrl = intent.getStringExtra("url");

	}

	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position,
							   long id) {
		Object obj = listView.getAdapter().getItem(position);
		if (obj instanceof RhdRenmaiEntity) {
			final RhdRenmaiEntity mData = (RhdRenmaiEntity) obj;
			// A title extra in the launch intent means sharing mode.
			if (shareTitle != null) {
				shareToContact(mData);
			} else {
				// The contact is stored as the session's user info before the profile opens, with
				// the id and husername also passed as extras.
				UserSessionManager.getInstance().setUserInfo(
						mData.getUser_status(), mData.getId(),
						mData.getHusername(), mData.getReal_name(),
						mData.getImg_name(), mData.getCompany(),
						mData.getPosition(), "1");
				// 打开用户资料
				Intent intent = new Intent(RhdRenMaiActivity.this, RhdUserInfoActivity.class);
				intent.putExtra("tag", 3);
				intent.putExtra("resumeid", mData.getId());
				intent.putExtra("husername", mData.getHusername());
				intent.putExtra("renmai", true);
				UserSessionManager.getInstance().setUnreadCount(0);
				startActivity(intent);
			}
		}

	}

	@Override
	protected int getViewId() {
		return R.id.id_waiting_layout;
	}

	@Override
	public SuiHead getHeadView() {
		return headView;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.renmai_activity_lay;
	}

	@Override
	public String getTag() {
		return TAG;
	}

}
