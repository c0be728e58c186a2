/*
 * Feeds one chat conversation's messages into a ListView, one row per message, using sixteen row
 * layouts chosen by message type, direction and the voice-call or video-call flags. getView reuses
 * or inflates a row and fills a MessageViewHolder once per new row. It then sets the sender name,
 * read or delivery marks, avatar, VIP badge and timestamp, and hands off to the image, voice or
 * text binder. The text binder also draws friend-request, recommendation and share cards from
 * message attributes, while openCardLink and openMessageLink turn a shared URL into an activity
 * launch. Binding has side effects: outgoing messages without a final status are sent, unacked
 * one-to-one text or location messages get a read receipt, and uploading images start a progress
 * Timer kept in the timers map. refresh, refreshAt and reload only post codes to the handler.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EMLog;
import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbeans.RhdFriendEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdui.ContactUtils;
import com.obmelio.managersclub.rhdui.activity.circle.RhdChatActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.event.FuwuHuodongWebActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.position.FuwuZhiweiWebActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.project.ProjectInfoActivity;
import com.obmelio.managersclub.rhdui.activity.mine.RhdHelpWebActivity;
import com.obmelio.managersclub.rhdui.activity.mine.RhdUserInfoActivity;
import com.obmelio.managersclub.rhdui.piazza.HelpUrlSpan;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.obmelio.managersclub.d.ChatImageLoader;
import com.obmelio.managersclub.utils.BitmapMemoryCache;
import com.obmelio.managersclub.utils.DensityUtils;
import com.obmelio.managersclub.utils.FriendUtils;
import com.obmelio.managersclub.utils.ImagePathUtils;
import com.obmelio.managersclub.utils.JsonUtils;
import com.obmelio.managersclub.utils.RegexPatterns;
import com.obmelio.managersclub.utils.SmileUtils;
import com.obmelio.managersclub.widget.RhdImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.regex.Matcher;

/**
 * 显示具体的聊天消息
 */
public class ChatMessageAdapter extends BaseAdapter {

	/**
	 * Callback installed through setListener; it stays null until that call.
	 */
	MessageCallback listener;
	ContactUtils.RecommendFriend recommendedFriend;
	/**
	 * Snapshot the list shows. getCount and getMessage treat null as an empty list, and index i is
	 * row position i, which is also the item id getItemId returns.
	 */
	EMMessage[] messages = null;
	/**
	 * One repeating progress Timer per outgoing image, keyed by message id, so binding a
	 * still-uploading row again does not start a second timer. Hashtable synchronizes each call on
	 * the map.
	 */
	private Map<String, Timer> timers = new Hashtable<String, Timer>();

	/**
	 * Set once in the constructor when the chat partner is the fixed assistant account. Only the
	 * plain-text branch of bindTextMessage reads it, to colour and link the profile prompt.
	 */
	private boolean isSecretary = false;
	List<EMMessage> pendingMessages = new ArrayList<EMMessage>();
	/**
	 * refresh, refreshAt and reload talk to the list only through this handler, posting message
	 * codes 0, 1 and 2.
	 */
	Handler handler = new ChatMessageHandler(this);
	ResponseListener<String> loadCallback = new FriendAcceptedCallback(this);
	private String chatId;

	Context context;
	private LayoutInflater inflater;
	Activity activity;
	EMConversation conversation;
	private DisplayImageOptions displayOptions;

	/**
	 * The context must be an Activity. It is cast here and kept for runOnUiThread and as the link
	 * target, and bindVoiceMessage casts it further to RhdChatActivity. The conversation is looked
	 * up once by chatId and kept for the adapter's lifetime.
	 */
	public ChatMessageAdapter(Context context, String chatId, int chatType) {
		this.chatId = chatId;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		activity = (Activity) context;
		conversation = EMChatManager.getInstance().getConversation(chatId);
		// 与小秘书的会话
		isSecretary = chatId.equals("renhedaoxiaomishu");

		// Avatar display options: the default avatar stands in while loading, for an empty URI and
		// after a failure. Images are cached in memory and on disk, and RGB_565 stores two bytes
		// per pixel instead of the four of ARGB_8888.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_avatar).showImageForEmptyUri(R.drawable.default_avatar)
				.showImageOnFail(R.drawable.default_avatar).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * 创建生成Message View
	 */
	private View createRowView(EMMessage message, int position) {
		// The layout chosen here must agree with getItemViewType, because ListView only hands a
		// recycled row back to a position of the same view type. Both methods test is_voice_call
		// before is_video_call, so a text message carrying both flags becomes a voice-call row.
		// Inflating with a null parent means the root view's XML layout params are not applied.
		final View view;
		switch (message.getType()) {
		case LOCATION: // 位置消息
			view = message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(
					R.layout.row_received_location, null) : inflater.inflate(
					R.layout.row_sent_location, null);
			break;
		case IMAGE: // 图片消息
			view = message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(
					R.layout.row_received_picture, null) : inflater.inflate(
					R.layout.row_sent_picture, null);
			break;
		case VOICE: // 语音消息
			view = message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(
					R.layout.row_received_voice, null) : inflater.inflate(
					R.layout.row_sent_voice, null);
			break;
		case VIDEO: // 视频消息
			view = message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(
					R.layout.row_received_video, null) : inflater.inflate(
					R.layout.row_sent_video, null);
			break;

		case FILE: // 一般文件消息
			view = message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(
					R.layout.row_received_file, null) : inflater.inflate(
					R.layout.row_sent_file, null);
			break;

		// Covers TXT and every type not listed above. The call flags then pick a call layout, and
		// anything else gets the ordinary message layout.
		default: // 通话消息及文本消息
			if (message.getBooleanAttribute("is_voice_call", false))
				view = (message.direct == EMMessage.Direct.RECEIVE ? inflater
						.inflate(R.layout.row_received_voice_call, null) : inflater
						.inflate(R.layout.row_sent_voice_call, null));
			else if (message.getBooleanAttribute("is_video_call", false))
				view = (message.direct == EMMessage.Direct.RECEIVE ? inflater
						.inflate(R.layout.row_received_video_call, null)
						: inflater.inflate(R.layout.row_sent_video_call, null));
			else
				view = (message.direct == EMMessage.Direct.RECEIVE ? inflater
						.inflate(R.layout.row_received_message, null) : inflater
						.inflate(R.layout.row_sent_message, null));
		}
		return view;
	}

	/**
	 * 对文本类型消息数据进行处理
	 * 
	 * @param message
	 *            EMMessage对象
	 * @param holder
	 *            view holder
	 * @param position
	 */
	private void bindTextMessage(EMMessage message, MessageViewHolder holder,
			final int position) {
		/** 消息体 **/
		TextMessageBody txtBody = (TextMessageBody) message.getBody();

		// attribute1 defaults to "0", so only an explicit value of "1" draws a share bubble.
		// messageType stays null when absent, which TextUtils.isEmpty treats the same as an empty
		// string.
		String messageDest = message.getStringAttribute("attribute1", "0");
		/** 消息类型 **/
		String messageType = message.getStringAttribute("messageType", null);
		/** 系统消息 **/
		boolean isSystemMessage = message.getBooleanAttribute("attribute5", false);

		// Attributes are checked in a fixed order: messageType, then the system flag attribute5,
		// then attribute1 equal to "1" for share bubbles, and last plain text. A message with a
		// messageType is never drawn as a system or share message. The send-status block after
		// this chain applies to every branch. Rows are recycled, so the text is shown and the share
		// bubble hidden first; only the share branch turns them around.
		holder.titleText.setVisibility(View.VISIBLE);
		holder.bubbleView.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(messageType)) {
			// Friend request. With no replyType the request is still pending and drawn as a card.
			// A replyType of 1, 2, 3 or 4 means it was answered, and the body text is shown in the
			// ordinary bubble instead.
			if ("1".equals(messageType)) {
				String replyType = message.getStringAttribute("replyType", null);
				if (TextUtils.isEmpty(replyType)) {
					// Card layout: rootLayout, the normal bubble, is hidden and stateView is
					// shown. Inside it replyView is the request card, and menuView, the
					// second-degree variant, is hidden.
					holder.rootLayout.setVisibility(View.GONE);
					holder.stateView.setVisibility(View.VISIBLE);
					holder.replyView.setVisibility(View.VISIBLE);
					holder.menuView.setVisibility(View.GONE);
					holder.tipText.setVisibility(View.GONE);
					holder.badgeView.setVisibility(View.VISIBLE);

					/** 判断是不是自己发送的消息 **/
					if (UserSessionManager.getInstance().getLoginAccount().getId()
							.equals(message.getStringAttribute("sender_id", null))) {
						// The sender sees their own request as plain text, with the accept and
						// reject row (selectionView) hidden. A missing sender_id yields null,
						// which never equals the login id, so such a message is treated as someone
						// else's.
						String text = ((TextMessageBody) message.getBody()).getMessage();
						holder.selectionView.setVisibility(View.GONE);
						holder.rootLayout.setVisibility(View.VISIBLE);
						holder.stateView.setVisibility(View.GONE);
						holder.titleText.setText(text);

					} else {
						// For a request from someone else, the sender is read from the JSON in the
						// renmai attribute. The parse result is null-checked before the avatar,
						// name line and company are filled.
						holder.selectionView.setVisibility(View.VISIBLE);
						holder.thumbnailImage.setVisibility(View.GONE);
						holder.highlightView.setVisibility(View.VISIBLE);

						ContactUtils.RecommendFriend friend = JsonUtils.parseObject(
								message.getStringAttribute("renmai", null),
								ContactUtils.RecommendFriend.class);
						if (friend != null) {
							holder.largeAvatar.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(),
									friend.getImg_name());

							// User status "5" turns on the verified badge. Every other value,
							// including null, hides it, which also clears a badge set when this
							// row showed another message.
							if ("5".equals(friend.getUser_status())) {
								holder.verifiedIcon.setVisibility(View.VISIBLE);
							} else {
								holder.verifiedIcon.setVisibility(View.GONE);
							}

							String realName = friend.getReal_name();
							String position2 = friend.getPosition();
							String company = friend.getCompany();
							// Example: real name "N" with position "P" gives "N | P"; an empty or
							// null position gives just "N".
							String titleName = !TextUtils.isEmpty(position2) ? realName + " | " + position2 : realName;

							holder.extraText.setText(titleName);
							holder.dateText.setText(company);
						}
						/** 点击好友获取详情 **/
						holder.dividerView.setOnClickListener(new RecommendFriendClickListener(this, friend));
						// Listeners are set again on each bind, so a reused row acts on this
						// message's friend and position. The reject and accept listeners below
						// also receive the message and its messageType.
						holder.dividerView.setOnLongClickListener(new MessageContextMenuListener(this, position));
						/** 拒绝 **/
						holder.subtitleText.setOnClickListener(new RejectFriendClickListener(this, message, friend, messageType));
						/** 同意 **/
						holder.countText.setOnClickListener(new AcceptFriendClickListener(this, message, friend, messageType));
					}
				} else if ("1".equals(replyType)) {
					// Answered request: replyType 1, 2, 3 and 4 all put the body text in the
					// ordinary bubble; the four branches do the same thing.
					holder.rootLayout.setVisibility(View.VISIBLE);
					holder.stateView.setVisibility(View.GONE);
					String text = ((TextMessageBody) message.getBody()).getMessage();
					holder.titleText.setText(text);
				} else if ("2".equals(replyType)) {
					holder.rootLayout.setVisibility(View.VISIBLE);
					holder.stateView.setVisibility(View.GONE);
					String text = ((TextMessageBody) message.getBody()).getMessage();
					holder.titleText.setText(text);
				} else if ("3".equals(replyType)) {
					holder.rootLayout.setVisibility(View.VISIBLE);
					holder.stateView.setVisibility(View.GONE);
					String text = ((TextMessageBody) message.getBody()).getMessage();
					holder.titleText.setText(text);
				} else if ("4".equals(replyType)) {
					holder.rootLayout.setVisibility(View.VISIBLE);
					holder.stateView.setVisibility(View.GONE);
					String text = ((TextMessageBody) message.getBody()).getMessage();
					holder.titleText.setText(text);
				}

			} else if ("2".equals(messageType)) {
				// Recommendation: the same pending-versus-answered split as messageType 1, but
				// with its own listener classes. The answered values handled are 1, 2 and 4; any
				// other replyType changes no views here.
				String replyType = message.getStringAttribute("replyType", null);
				if (TextUtils.isEmpty(replyType)) {
					holder.rootLayout.setVisibility(View.GONE);
					holder.stateView.setVisibility(View.VISIBLE);
					holder.replyView.setVisibility(View.VISIBLE);
					holder.menuView.setVisibility(View.GONE);
					holder.tipText.setVisibility(View.GONE);
					holder.badgeView.setVisibility(View.VISIBLE);

					/** 判断是不是自己发送的消息 **/
					if (UserSessionManager.getInstance().getLoginAccount().getId()
							.equals(message.getStringAttribute("sender_id", null))) {
						holder.rootLayout.setVisibility(View.VISIBLE);
						holder.stateView.setVisibility(View.GONE);
						String text = ((TextMessageBody) message.getBody()).getMessage();
						holder.titleText.setText(text);

					} else {
						// The recommended person's card mirrors the friend-request card. Its tap
						// opens contact user info, and reject and accept go to the reply and
						// recommend listeners.
						holder.selectionView.setVisibility(View.VISIBLE);
						holder.highlightView.setVisibility(View.VISIBLE);
						holder.thumbnailImage.setVisibility(View.GONE);

						ContactUtils.RecommendFriend friend = JsonUtils.parseObject(
								message.getStringAttribute("renmai", null),
								ContactUtils.RecommendFriend.class);
						if (friend != null) {
							holder.largeAvatar.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(),
									friend.getImg_name());

							if ("5".equals(friend.getUser_status())) {
								holder.verifiedIcon.setVisibility(View.VISIBLE);
							} else {
								holder.verifiedIcon.setVisibility(View.GONE);
							}

							String realName = friend.getReal_name();
							String position2 = friend.getPosition();
							String company = friend.getCompany();
							String titleName = !TextUtils.isEmpty(position2) ? realName + " | " + position2 : realName;

							holder.extraText.setText(titleName);
							holder.dateText.setText(company);
						}
						/** 点击好友获取详情 **/
						holder.dividerView.setOnClickListener(new OpenContactUserInfoListener(this, friend));
						holder.dividerView.setOnLongClickListener(new MessageLongClickListener(this, position));
						/** 拒绝 **/
						holder.subtitleText.setOnClickListener(new ReplyRejectListener(this, message, friend, messageType));
						/** 同意 **/
						holder.countText.setOnClickListener(new AcceptRecommendListener(this, message, friend, messageType));
					}
				} else if ("1".equals(replyType)) {
					holder.rootLayout.setVisibility(View.VISIBLE);
					holder.stateView.setVisibility(View.GONE);
					String text = ((TextMessageBody) message.getBody()).getMessage();
					holder.titleText.setText(text);
				} else if ("2".equals(replyType)) {
					holder.rootLayout.setVisibility(View.VISIBLE);
					holder.stateView.setVisibility(View.GONE);
					String text = ((TextMessageBody) message.getBody()).getMessage();
					holder.titleText.setText(text);
				} else if ("4".equals(replyType)) {
					holder.rootLayout.setVisibility(View.VISIBLE);
					holder.stateView.setVisibility(View.GONE);
					String text = ((TextMessageBody) message.getBody()).getMessage();
					holder.titleText.setText(text);
				}

			} else if ("3".equals(messageType)) {// 二度人脉推荐
				// Second-degree contact card: replyView hides and menuView shows, with its own
				// avatar, badge and text views and no accept or reject buttons.
				holder.rootLayout.setVisibility(View.GONE);
				holder.stateView.setVisibility(View.VISIBLE);
				holder.replyView.setVisibility(View.GONE);
				holder.menuView.setVisibility(View.VISIBLE);

				ContactUtils.RecommendFriend friend = JsonUtils.parseObject(
						message.getStringAttribute("renmai", null),
						ContactUtils.RecommendFriend.class);
				if (friend != null) {
					holder.secondDegreeAvatar.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(),
							friend.getImg_name());

					if ("5".equals(friend.getUser_status())) {
						holder.playIcon.setVisibility(View.VISIBLE);
					} else {
						holder.playIcon.setVisibility(View.GONE);
					}

					String realName = friend.getReal_name();
					String position2 = friend.getPosition();
					String company = friend.getCompany();
					String titleName = !TextUtils.isEmpty(position2) ? realName + " | " + position2 : realName;

					holder.durationText.setText(titleName);
					holder.captionText.setText(company);
				}
				// A tap on the whole card opens the recommended user, and a long press opens the
				// message menu for this position.
				holder.menuView.setOnClickListener(new OpenRecommendUserInfoListener(this, friend));
				holder.menuView.setOnLongClickListener(new MessageLongClickListener(this, position));

			} else if ("4".equals(messageType)) {
				// messageType 4 reuses the request card but keeps the button row hidden and does
				// not touch the verified badge. Its only action is the tap on the card.
				holder.rootLayout.setVisibility(View.GONE);
				holder.stateView.setVisibility(View.VISIBLE);
				holder.replyView.setVisibility(View.VISIBLE);
				holder.menuView.setVisibility(View.GONE);
				holder.tipText.setVisibility(View.GONE);
				holder.badgeView.setVisibility(View.VISIBLE);
				holder.selectionView.setVisibility(View.GONE);
				holder.highlightView.setVisibility(View.VISIBLE);
				holder.thumbnailImage.setVisibility(View.GONE);

				ContactUtils.RecommendFriend friend = JsonUtils.parseObject(
						message.getStringAttribute("renmai", null),
						ContactUtils.RecommendFriend.class);
				if (friend != null) {
					holder.largeAvatar.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(),
							friend.getImg_name());

					String realName = friend.getReal_name();
					String position2 = friend.getPosition();
					String company = friend.getCompany();
					String titleName = !TextUtils.isEmpty(position2) ? realName + " | " + position2 : realName;

					holder.extraText.setText(titleName);
					holder.dateText.setText(company);
				}
				/** 点击好友获取详情 **/
				holder.dividerView.setOnClickListener(new RecommendClickListener(this, friend));
				holder.dividerView.setOnLongClickListener(new MessageLongClickListener(this, position));
			}
			// Registered after every messageType branch, including values that match no branch and
			// set no other views.
			holder.titleText.setOnLongClickListener(new MessageLongClickListener(this, position));

		} else if (isSystemMessage) {
			// System share card. A thumbnail and a single action label (tipText) replace the
			// accept and reject buttons. The company line stays hidden unless the name-card branch
			// turns it on.
			holder.rootLayout.setVisibility(View.GONE);
			holder.stateView.setVisibility(View.VISIBLE);
			holder.replyView.setVisibility(View.VISIBLE);
			holder.menuView.setVisibility(View.GONE);
			holder.dateText.setVisibility(View.GONE);
			holder.selectionView.setVisibility(View.VISIBLE);
			holder.badgeView.setVisibility(View.GONE);
			holder.highlightView.setVisibility(View.GONE);
			holder.thumbnailImage.setVisibility(View.VISIBLE);
			holder.tipText.setVisibility(View.VISIBLE);

			// Missing attributes fall back to fixed default title, description and URL literals,
			// so the checks and the click listener below always get non-null strings.
			String msgText = txtBody.getMessage();
			String shareTitle = message.getStringAttribute("attribute3",
					"\u6c7d\u8f66\u4eba\u9ad8\u7aef\u4eba\u8109\u793e\u4ea4\u5e73\u53f0\uff0d\u661f\u6865");
			String shareDesc = message.getStringAttribute("attribute2",
					"\u6211\u6700\u8fd1\u5728\u7528\u661f\u6865\uff0c\u6c7d\u8f66\u5708\u513f\u9ad8\u7aef\u4eba\u8109\u90fd\u5728\u8fd9\u5566\uff0c\u8fd8\u7b49\u4ec0\u4e48\uff0c \u4f60\u4e5f\u5feb\u6765\u5427\uff01");
			String shareUrl = message.getStringAttribute("attribute4", "http://www.sample-share.example");

			// Branch order matters. Keywords are tested on the body text first, then the name-card
			// keyword on the description, then a hyphen in the text. The first hit chooses the
			// thumbnail and label; text matching none of them sets no thumbnail or text here.
			if (msgText.contains("\u9879\u76ee")) {// 项目
				holder.thumbnailImage.setImageResource(R.drawable.fuwu_fragment_xiangmu);
				holder.extraText.setText(msgText);
				holder.tipText.setText("\u53d1\u9001\u9879\u76ee\u94fe\u63a5");
			} else if (msgText.contains("\u6d3b\u52a8")) {// 活动
				holder.thumbnailImage.setImageResource(R.drawable.fuwu_fragment_huodong);
				holder.extraText.setText(msgText);
				holder.tipText.setText("\u53d1\u9001\u6d3b\u52a8\u94fe\u63a5");
			} else if (msgText.contains("\u6295\u8d44\u4eba")) {// 投资人
				holder.thumbnailImage.setImageResource(R.drawable.fuwu_fragment_zijin);
				holder.extraText.setText(msgText);
				holder.tipText.setText("\u53d1\u9001\u8d44\u91d1\u94fe\u63a5");
			} else if (msgText.contains("\u62db\u8058")) {// 招聘
				holder.thumbnailImage.setImageResource(R.drawable.fuwu_fragment_zhiwei);
				holder.extraText.setText(msgText);
				holder.tipText.setText("\u53d1\u9001\u804c\u4f4d\u94fe\u63a5");
			} else if (shareDesc.contains("\u540d\u7247")) {// 名片
				// Precondition: the text holds the two-character position keyword and, after it,
				// the company keyword. Worked example: with the position keyword at index 5 and
				// the company keyword at index 12, the name is text[0,4), the position is
				// text[8,11) because keyword plus colon is three characters, and the company is
				// text[12,end). The company line therefore keeps its own keyword, and the single
				// character before each keyword is dropped as a separator.
				holder.thumbnailImage.setImageResource(R.drawable.icon_mingpian_rect);
				// 从消息体中截取姓名、职位和公司
				String realName = msgText.substring(0, msgText.indexOf("\u804c\u4f4d") - 1);
				String position2 = msgText.substring(msgText.indexOf("\u804c\u4f4d") + "\u804c\u4f4d\uff1a".length(),
						msgText.indexOf("\u516c\u53f8") - 1);
				String company = msgText.substring(msgText.indexOf("\u516c\u53f8"), msgText.length());
				String titleName = !TextUtils.isEmpty(position2) ? realName + " | " + position2 : realName;
				holder.extraText.setText(titleName);
				holder.dateText.setText(company);
				holder.dateText.setVisibility(View.VISIBLE);
				// The action label depends on the installed app's version code, switching labels
				// at 16.
				if (MainApplication.getInstance().getVersionCode() >= 16) {
					holder.tipText.setText("\u53d1\u9001\u5f15\u8350\u7533\u8bf7");
				} else {
					holder.tipText.setText("\u53d1\u9001\u540d\u7247\u94fe\u63a5");
				}
			} else if (msgText.contains("-")) {
				holder.thumbnailImage.setImageResource(R.drawable.fuwu_fragment_diaoyan);
				holder.extraText.setText(msgText);
			}
			// The raw renmai JSON goes to the click listener unparsed, together with the
			// description, body text, title and URL resolved above.
			String renmai = message.getStringAttribute("renmai", null);
			holder.tipText.setOnClickListener(new ShareCardClickListener(this, shareDesc, renmai, message, msgText,
					shareTitle, shareUrl));
			holder.stateView.setOnLongClickListener(new MessageLongClickListener(this, position));

		} else if (messageDest.equals("1")) {
			// Share bubble. The fallback description matters because bindShareByText tests it for
			// the name-card keyword, and both binders show it as the name-card heading.
			String shareDesc = message.getStringAttribute("attribute2",
					"\u6211\u6700\u8fd1\u5728\u7528\u661f\u6865\uff0c\u6c7d\u8f66\u5708\u513f\u9ad8\u7aef\u4eba\u8109\u90fd\u5728\u8fd9\u5566\uff0c\u8fd8\u7b49\u4ec0\u4e48\uff0c \u4f60\u4e5f\u5feb\u6765\u5427\uff01");
			// shareType defaults to "" rather than null. The isEmpty test below then picks the
			// keyword-based binder whenever the attribute is absent.
			String shareType = message.getStringAttribute("shareType", "");
			message.getStringAttribute("attribute3",
					"\u6c7d\u8f66\u4eba\u9ad8\u7aef\u4eba\u8109\u793e\u4ea4\u5e73\u53f0\uff0d\u661f\u6865");
			String shareUrl = message.getStringAttribute("attribute4", "http://www.sample-share.example");
			String txt = txtBody.getMessage();

			holder.rootLayout.setVisibility(View.VISIBLE);
			holder.titleText.setVisibility(View.GONE);
			holder.bubbleView.setVisibility(View.VISIBLE);
			holder.stateView.setVisibility(View.GONE);
			// 分享气泡宽度为屏幕宽度的2/3
			ViewGroup.LayoutParams params = holder.bubbleView.getLayoutParams();
			// Integer math multiplies before dividing: a 1080-pixel-wide screen gives 720, and a
			// 1000-pixel one gives 666. The height wraps its content, so multi-line descriptions
			// grow the bubble.
			params.width = DensityUtils.getScreenWidth(context) * 2 / 3;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			holder.bubbleView.setLayoutParams(params);
			// The tap listener receives the text, URL, type and description, the same four inputs
			// that openCardLink and openMessageLink take.
			holder.bubbleView.setOnClickListener(new ConditionalActionClickListener(this, txt, shareUrl, shareType, shareDesc));
			holder.bubbleView.setOnLongClickListener(new MessageLongClickListener(this, position));

			// 最后一行显示在callText中, 倒数第二行显示在voiceStatusText
			String[] multiArr = txt.split("\n");
			// Both text lines are cleared, made visible and the first reset to a single line
			// before binding, because each binder sets only some of them on a reused row. Example:
			// "a\nb\nc" splits into three parts and shows "b" then "c". "a\n" gives one part,
			// since split drops trailing empty strings, and the whole text is shown on the first
			// line.
			holder.voiceStatusText.setVisibility(View.VISIBLE);
			holder.voiceStatusText.setSingleLine(true);
			holder.callText.setVisibility(View.VISIBLE);
			holder.voiceStatusText.setText("");
			holder.callText.setText("");

			// A non-empty shareType selects the type-code binder. shareType is passed as both its
			// first and fourth argument.
			if (!TextUtils.isEmpty(shareType)) {
				bindShareByType(shareType, holder, shareDesc, shareType, txt, multiArr);
			} else {
				bindShareByText(holder, shareDesc, shareType, txt, multiArr);
			}

		} else {
			// Plain text. The ordinary bubble is restored because this row may have shown a card
			// or a share bubble before.
			holder.rootLayout.setVisibility(View.VISIBLE);
			holder.titleText.setVisibility(View.VISIBLE);
			holder.bubbleView.setVisibility(View.GONE);
			holder.stateView.setVisibility(View.GONE);

			// Assistant prompt: the coloured span starts at the keyword's first index and covers
			// six characters, the length of the six-character keyword. A tap anywhere on the text
			// opens the profile.
			if (isSecretary && txtBody.getMessage().contains("\u5b8c\u5584\u4e2a\u4eba\u8d44\u6599")) {
				SpannableString spanStr = new SpannableString(txtBody.getMessage());
				spanStr.setSpan(new ForegroundColorSpan(-16776961),
						txtBody.getMessage().indexOf("\u5b8c\u5584\u4e2a\u4eba\u8d44\u6599"),
						txtBody.getMessage().indexOf("\u5b8c\u5584\u4e2a\u4eba\u8d44\u6599") + 6, 34);
				holder.titleText.setText(spanStr);
				holder.titleText.setOnClickListener(new OpenProfileClickListener(this));
			} else {
				// A shareUrl attribute makes the whole text a tap target for that web page. Emoji
				// codes are still turned into images.
				String shareUrl = message.getStringAttribute("shareUrl", null);
				if (shareUrl != null) {
					Spannable span = SmileUtils.getSmiledText(context, txtBody.getMessage());
					holder.titleText.setText(span, TextView.BufferType.SPANNABLE);
					holder.titleText.setOnClickListener(new OpenHelpWebClickListener(this, shareUrl));
				} else {
					// 检测链接, 用"网页链接"代替显示
					String messageToCheckURL = txtBody.getMessage();
					// Only the first URL match is rewritten; any later URLs in the same message
					// stay plain text.
					Matcher match = RegexPatterns.urlPattern.matcher(messageToCheckURL);
					StringBuilder builder = new StringBuilder(messageToCheckURL);
					Spannable span;
					if (match.find()) {
						String url = match.group();
						int start = match.start();
						int end = match.end();
						// URL前面是@时不替换
						boolean leftHasAt = start > 0 && "@".equals(builder.substring(start - 1, start));
						if (!leftHasAt) {
							// The URL is replaced in place by a fixed four-character label, so
							// each span runs from the match start to four characters after it, not
							// to the old match end. Example: a URL at 4 to 20 becomes a label
							// spanning 4 to 8, and all text after it shifts left.
							builder.replace(start, end, "\u7f51\u9875\u94fe\u63a5");
							SpannableString spanStr = new SpannableString(builder.toString());
							spanStr.setSpan(new StyleSpan(1), start, "\u7f51\u9875\u94fe\u63a5".length() + start, 33);
							spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.link_color)),
									start, "\u7f51\u9875\u94fe\u63a5".length() + start, 33);
							spanStr.setSpan(new UnderlineSpan(), start, "\u7f51\u9875\u94fe\u63a5".length() + start, 33);
							if (!url.contains("http") && !url.contains("https")) {
								url = "http://" + url;
							}
							spanStr.setSpan(new HelpUrlSpan(activity, url), start,
									"\u7f51\u9875\u94fe\u63a5".length() + start, 33);
							span = spanStr;
						} else {
							span = new SpannableString(builder.toString());
						}
						// Emoji are added after the rewrite, so their spans are placed against the
						// final text and its shifted offsets.
						SmileUtils.addSmiles(context, span);
					} else {
						span = SmileUtils.getSmiledText(context, txtBody.getMessage());
					}
					holder.titleText.setText(span, TextView.BufferType.SPANNABLE);
					// LinkMovementMethod is what delivers taps to clickable spans inside a
					// TextView.
					holder.titleText.setMovementMethod(LinkMovementMethod.getInstance());
				}
			}
			// A long press opens the message menu in both plain-text cases.
			holder.titleText.setOnLongClickListener(new MessageLongClickListener(this, position));
		}

		// Binding a sent message has a side effect. Any status other than SUCCESS, FAIL or
		// INPROGRESS makes sendMessage send it now, so the first time a new outgoing message is
		// drawn, it is sent.
		if (message.direct == EMMessage.Direct.SEND) {
			// imageContent is the msg_status view, which getView gives a ResendClickListener on
			// every sent row. The FAIL case therefore shows a tappable status icon, while SUCCESS
			// hides both it and the spinner.
			switch (message.status) {
			case SUCCESS:
				holder.progressBar.setVisibility(View.GONE);
				holder.imageContent.setVisibility(View.GONE);
				break;
			case FAIL:
				holder.progressBar.setVisibility(View.GONE);
				holder.imageContent.setVisibility(View.VISIBLE);
				break;
			case INPROGRESS:
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.imageContent.setVisibility(View.GONE);
				break;
			default:
				sendMessage(message, holder);
			}
		}
	}

	/**
	 * 对图片类型消息进行处理
	 * 
	 * @param message
	 *            EMMessage对象
	 * @param holder
	 *            view holder
	 * @param position
	 */
	private void bindImageMessage(EMMessage message,
			MessageViewHolder holder, final int position, View convertView) {
		// Tags the progress bar with the row position on every bind, so the tag matches the
		// position this reused row now shows.
		holder.progressBar.setTag(position);
		// 长按监听
		holder.avatarIcon.setOnLongClickListener(new ImageMessageMenuListener(this, position));

		// Received image. While the SDK still downloads, a placeholder shows with a progress
		// display and a download callback. Afterwards the placeholder is set first and loadImage
		// replaces it. The return keeps the send-status switch below for outgoing images only.
		if (message.direct == EMMessage.Direct.RECEIVE) {
			if (message.status == EMMessage.Status.INPROGRESS) {
				holder.avatarIcon.setImageResource(R.drawable.default_image);
				showDownloadProgress(message, holder);
			} else {
				holder.progressBar.setVisibility(View.GONE);
				holder.titleText.setVisibility(View.GONE);
				holder.avatarIcon.setImageResource(R.drawable.default_image);

				ImageMessageBody imgBody = (ImageMessageBody) message.getBody();
				// The thumbnail and full-size paths are derived from the remote URLs. The local
				// URL only decides whether loading is tried at all: a null one leaves the
				// placeholder.
				if (imgBody.getLocalUrl() != null) {
					String remotePath = imgBody.getRemoteUrl();
					String filePath = ImagePathUtils.getImagePath(remotePath);
					String thumbRemoteUrl = imgBody.getThumbnailUrl();
					String thumbnailPath = ImagePathUtils
							.getThumbnailPath(thumbRemoteUrl);
					loadImage(thumbnailPath, holder.avatarIcon, filePath,
							remotePath, message);
				}
			}
			return;
		}
		// 以下处理发送的图片
		String filePath = ((ImageMessageBody) message.getBody()).getLocalUrl();

		// Sent image. A local file that still exists is loaded with no remote directory; otherwise
		// "chat/image/" is passed as remoteDir. The thumbnail path comes from the local path in
		// both cases.
		if (filePath != null && new File(filePath).exists()) {
			String thumbFilePath = ImagePathUtils.getThumbnailPath(filePath);
			loadImage(thumbFilePath,
					holder.avatarIcon, filePath, null, message);
		} else {
			String thumbFilePath = ImagePathUtils.getThumbnailPath(filePath);
			loadImage(thumbFilePath,
					holder.avatarIcon, filePath, "chat/image/", message);
		}

		switch (message.status) {
		case SUCCESS:
			holder.progressBar.setVisibility(View.GONE);
			holder.titleText.setVisibility(View.GONE);
			holder.imageContent.setVisibility(View.GONE);
			break;
		case FAIL:
			holder.progressBar.setVisibility(View.GONE);
			holder.titleText.setVisibility(View.GONE);
			holder.imageContent.setVisibility(View.VISIBLE);

			break;
		case INPROGRESS:
			holder.imageContent.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.titleText.setVisibility(View.VISIBLE);

			// Only one timer per message id. If the row is bound again while still uploading, the
			// existing timer is kept and the whole method returns here. A new timer fires at once
			// and then every 500 ms, and its task is given the holder, the message and the timer
			// itself.
			if (timers.containsKey(message.getMsgId()))
				return;
			// 每500毫秒刷新一次发送进度
			final Timer timer = new Timer();
			timers.put(message.getMsgId(), timer);
			timer.schedule(new SendProgressTimerTask(this, holder, message, timer), 0, 500);
			break;
		// Any other status, such as a freshly created message, sends it through resendMessage,
		// which starts the percentage at 0%.
		default:
			resendMessage(message, holder);
		}
	}

	private void loadAvatar(EMMessage message, RhdImageView imageView) {
		// Sent messages show the login account's image name, or an avatar FriendUtils loads for
		// the current chat user when that name is null.
		if (message.direct == EMMessage.Direct.SEND) {// 自己发送的消息
			String imgWebName = UserSessionManager.getInstance().getLoginAccount().getImg_name();
			if (imgWebName == null) {
				FriendUtils.loadAvatar(context, EMChatManager.getInstance().getCurrentUser(), imageView);
			} else {
				try {
					imageView.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(),
							imgWebName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else { // 收到的消息
			// Official accounts use the sender_img_name attribute, falling back to the bundled
			// head image when it is missing or empty. The key-only getStringAttribute declares
			// EaseMobException, which is caught and logged here.
			if (FriendUtils.isOfficialAccount(message.getFrom())) {// 官方账号
				String imgWebName = null;
				try {
					imgWebName = message.getStringAttribute("sender_img_name");
				} catch (EaseMobException e) {
					e.printStackTrace();
				}
				if (TextUtils.isEmpty(imgWebName)) {
					imageView.setImageResource(R.drawable.rhd_head);
				} else {
					try {
						imageView.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), imgWebName);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {// 普通用户账号
				String userID = message.getFrom();
				// Ordinary senders: a friend record found by chat user name supplies the image
				// name. Otherwise the message's sender_img_name is used, and if reading that
				// attribute throws, setImageUrls is skipped.
				RhdFriendEntity friendEntity = UserSessionManager.getInstance().findFriendByHusername(userID);
				if (friendEntity == null) {
					String imgWebName = null;
					try {
						imgWebName = message.getStringAttribute("sender_img_name");
						try {
							imageView.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), imgWebName);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} catch (EaseMobException e) {
						e.printStackTrace();
					}
				} else {
					try {
						imageView.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), friendEntity.getImg_name());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * 没有分享类型时, 按消息内容显示分享气泡
	 */
	private void bindShareByText(MessageViewHolder holder, String shareDesc, String shareType, String txt,
			String[] multiArr) {
		// Branches follow the labelled order: project, event, investor and recruitment keywords in
		// the text, then the name-card keyword in the description, then an author keyword in the
		// text, then shareType "7", and finally a survey for anything else. Each branch sets icon
		// and heading, then shows the last two lines, or the whole text when there is only one
		// line.
		if (txt.contains("\u9879\u76ee")) {// 项目
			holder.vipIcon.setImageResource(R.drawable.icon_xiangmu_rect);
			holder.voiceLengthText.setText("\u5206\u4eab\u7ed9\u4f60\u4e00\u4e2a\u9879\u76ee");
			if (multiArr.length > 1) {
				holder.voiceStatusText.setText(multiArr[multiArr.length - 2]);
				holder.callText.setText(multiArr[multiArr.length - 1]);
				holder.callText.setVisibility(View.VISIBLE);
			} else {
				holder.voiceStatusText.setText(txt);
				holder.callText.setVisibility(View.GONE);
			}
		} else if (txt.contains("\u6d3b\u52a8")) {// 活动
			holder.voiceLengthText.setText("\u5206\u4eab\u7ed9\u4f60\u4e00\u4e2a\u6d3b\u52a8");
			holder.vipIcon.setImageResource(R.drawable.icon_huodong_rect);
			if (multiArr.length > 1) {
				holder.voiceStatusText.setText(multiArr[multiArr.length - 2]);
				holder.callText.setText(multiArr[multiArr.length - 1]);
				holder.callText.setVisibility(View.VISIBLE);
			} else {
				holder.voiceStatusText.setText(txt);
				holder.callText.setVisibility(View.GONE);
			}
		} else if (txt.contains("\u6295\u8d44\u4eba")) {// 投资人
			holder.vipIcon.setImageResource(R.drawable.fuwu_fragment_zijin);
			holder.voiceLengthText.setText("\u5206\u4eab\u7ed9\u4f60\u4e00\u4e2a\u6295\u8d44\u610f\u5411\u4fe1\u606f");
			if (multiArr.length > 1) {
				holder.voiceStatusText.setText(multiArr[multiArr.length - 2]);
				holder.callText.setText(multiArr[multiArr.length - 1]);
				holder.callText.setVisibility(View.VISIBLE);
			} else {
				holder.voiceStatusText.setText(txt);
				holder.callText.setVisibility(View.GONE);
			}
		} else if (txt.contains("\u62db\u8058")) {// 招聘
			holder.vipIcon.setImageResource(R.drawable.icon_zhaopin_rect);
			holder.voiceLengthText.setText("\u5206\u4eab\u7ed9\u4f60\u4e00\u4e2a\u62db\u8058\u4fe1\u606f");
			if (multiArr.length > 1) {
				holder.voiceStatusText.setText(multiArr[multiArr.length - 2]);
				holder.callText.setText(multiArr[multiArr.length - 1]);
				holder.callText.setVisibility(View.VISIBLE);
			} else {
				holder.voiceStatusText.setText(txt);
				holder.callText.setVisibility(View.GONE);
			}
		} else if (shareDesc.contains("\u540d\u7247")) {// 名片
			holder.vipIcon.setImageResource(R.drawable.icon_mingpian_rect);
			// Name cards use the description itself as the heading instead of a fixed phrase.
			holder.voiceLengthText.setText(shareDesc);
			if (multiArr.length > 1) {
				holder.voiceStatusText.setText(multiArr[multiArr.length - 2]);
				holder.callText.setText(multiArr[multiArr.length - 1]);
				holder.callText.setVisibility(View.VISIBLE);
			} else {
				holder.voiceStatusText.setText(txt);
				holder.callText.setVisibility(View.GONE);
			}
		} else if (txt.contains("\u4f5c\u8005")) {// 文章
			holder.vipIcon.setImageResource(R.drawable.icon_academy_rect);
			holder.voiceLengthText.setText("\u5206\u4eab\u7ed9\u4f60\u4e00\u7bc7\u6587\u7ae0");
			if (multiArr.length > 1) {
				holder.voiceStatusText.setText(multiArr[multiArr.length - 2]);
				holder.callText.setText(multiArr[multiArr.length - 1]);
				holder.callText.setVisibility(View.VISIBLE);
			} else {
				holder.voiceStatusText.setText(txt);
				// Single-line article text may wrap, which undoes the single-line setting made
				// before this call.
				holder.voiceStatusText.setSingleLine(false);
				holder.callText.setVisibility(View.GONE);
			}
		} else if ("7".equals(shareType)) {// 网页链接
			holder.vipIcon.setImageResource(R.drawable.icon_share_link);
			holder.voiceLengthText.setText("\u5206\u4eab\u4e86\u4e00\u4e2a\u94fe\u63a5");
			if (multiArr.length > 1) {
				holder.voiceStatusText.setText(multiArr[multiArr.length - 2]);
				holder.callText.setText(multiArr[multiArr.length - 1]);
				// With several lines, a link shows the second-to-last line while the last line is
				// set and then hidden.
				holder.callText.setVisibility(View.GONE);
			} else {
				holder.voiceStatusText.setText(txt);
				holder.voiceStatusText.setSingleLine(false);
				holder.callText.setVisibility(View.GONE);
			}
		} else {// 调研
			// The survey fallback leaves callText visibility as the caller set it, which is
			// visible.
			holder.vipIcon.setImageResource(R.drawable.fuwu_fragment_diaoyan);
			holder.voiceLengthText.setText("\u5206\u4eab\u7ed9\u4f60\u4e00\u4e2a\u8c03\u7814");
			if (multiArr.length > 1) {
				holder.voiceStatusText.setText(multiArr[multiArr.length - 2]);
				holder.callText.setText(multiArr[multiArr.length - 1]);
			} else {
				holder.voiceStatusText.setText(txt);
			}
		}
	}

	/**
	 * 按分享类型显示分享气泡
	 */
	private void bindShareByType(String shareType, MessageViewHolder holder, String shareDesc, String messageShareType,
			String txt, String[] multiArr) {
		// Type codes, going by the branch labels: "2" recruitment, "3" project, "5" event, "6"
		// name card, "7" link, "8" article, "9" investment. "4", "10" and unknown codes set no
		// icon, heading or text, so only the lines cleared by the caller remain.
		if ("2".equals(shareType)) {// 招聘
			holder.vipIcon.setImageResource(R.drawable.icon_zhaopin_rect);
			holder.voiceLengthText.setText("\u5206\u4eab\u7ed9\u4f60\u4e00\u4e2a\u62db\u8058\u4fe1\u606f");
			if (multiArr.length > 1) {
				holder.voiceStatusText.setText(multiArr[multiArr.length - 2]);
				holder.callText.setText(multiArr[multiArr.length - 1]);
				holder.callText.setVisibility(View.VISIBLE);
			} else {
				holder.voiceStatusText.setText(txt);
				holder.callText.setVisibility(View.GONE);
			}
		} else if ("3".equals(shareType)) {// 项目
			holder.vipIcon.setImageResource(R.drawable.icon_xiangmu_rect);
			holder.voiceLengthText.setText("\u5206\u4eab\u7ed9\u4f60\u4e00\u4e2a\u9879\u76ee");
			if (multiArr.length > 1) {
				holder.voiceStatusText.setText(multiArr[multiArr.length - 2]);
				holder.callText.setText(multiArr[multiArr.length - 1]);
				holder.callText.setVisibility(View.VISIBLE);
			} else {
				holder.voiceStatusText.setText(txt);
				holder.callText.setVisibility(View.GONE);
			}
		} else if (!"4".equals(shareType)) {
			if ("5".equals(shareType)) {// 活动
				holder.voiceLengthText.setText("\u5206\u4eab\u7ed9\u4f60\u4e00\u4e2a\u6d3b\u52a8");
				holder.vipIcon.setImageResource(R.drawable.icon_huodong_rect);
				if (multiArr.length > 1) {
					holder.voiceStatusText.setText(multiArr[multiArr.length - 2]);
					holder.callText.setText(multiArr[multiArr.length - 1]);
					holder.callText.setVisibility(View.VISIBLE);
				} else {
					holder.voiceStatusText.setText(txt);
					holder.callText.setVisibility(View.GONE);
				}
			} else if ("6".equals(shareType)) {// 名片
				holder.vipIcon.setImageResource(R.drawable.icon_mingpian_rect);
				holder.voiceLengthText.setText(shareDesc);
				if (multiArr.length > 1) {
					holder.voiceStatusText.setText(multiArr[multiArr.length - 2]);
					holder.callText.setText(multiArr[multiArr.length - 1]);
					holder.callText.setVisibility(View.VISIBLE);
				} else {
					holder.voiceStatusText.setText(txt);
					holder.callText.setVisibility(View.GONE);
				}
			} else if ("7".equals(shareType)) {// 网页链接
				holder.vipIcon.setImageResource(R.drawable.icon_share_link);
				holder.voiceLengthText.setText("\u5206\u4eab\u4e86\u4e00\u4e2a\u94fe\u63a5");
				if (multiArr.length > 1) {
					holder.voiceStatusText.setText(multiArr[multiArr.length - 2]);
					holder.callText.setText(multiArr[multiArr.length - 1]);
					holder.callText.setVisibility(View.VISIBLE);
				} else {
					holder.voiceStatusText.setText(txt);
					holder.voiceStatusText.setSingleLine(false);
					holder.callText.setVisibility(View.GONE);
				}
			} else if ("8".equals(shareType)) {// 文章
				holder.vipIcon.setImageResource(R.drawable.icon_academy_rect);
				holder.voiceLengthText.setText("\u5206\u4eab\u7ed9\u4f60\u4e00\u7bc7\u6587\u7ae0");
				if (multiArr.length > 1) {
					holder.voiceStatusText.setText(multiArr[multiArr.length - 2]);
					// Multi-line articles hide the last line here, whereas the keyword binder
					// shows it.
					holder.callText.setText(multiArr[multiArr.length - 1]);
					holder.callText.setVisibility(View.GONE);
				} else {
					holder.voiceStatusText.setText(txt);
					holder.voiceStatusText.setSingleLine(false);
					holder.callText.setVisibility(View.GONE);
				}
			} else if ("9".equals(shareType)) {// 投资意向
				holder.vipIcon.setImageResource(R.drawable.fuwu_fragment_zijin);
				holder.voiceLengthText.setText("\u5206\u4eab\u7ed9\u4f60\u4e00\u4e2a\u6295\u8d44\u610f\u5411\u4fe1\u606f");
				if (multiArr.length > 1) {
					holder.voiceStatusText.setText(multiArr[multiArr.length - 2]);
					holder.callText.setText(multiArr[multiArr.length - 1]);
					holder.callText.setVisibility(View.VISIBLE);
				} else {
					holder.voiceStatusText.setText(txt);
					holder.callText.setVisibility(View.GONE);
				}
			} else if ("10".equals(shareType)) {
			}
		}
	}

	/**
	 * 按分享类型打开分享详情
	 */
	void openCardLink(String text, String sharedUrl, String shareDesc, String shareType) {
		// Recruitment example: a URL ending "pid=12&uid=34&puid=56" gives position_id "12", read
		// four characters past "pid=", and position_uid "34", read five characters past "&uid="
		// and up to "&puid=". Without "&puid=", the uid runs to the end. The target class is set
		// only when "&uid=" is present, while url and a fixed title are added in both cases.
		if ("2".equals(shareType)) {
			Intent intent = new Intent();
			if (sharedUrl.contains("&uid=")) {
				intent.setClass(context, FuwuZhiweiWebActivity.class);
				int pidIndex = sharedUrl.indexOf("pid=");
				int uidIndex = sharedUrl.indexOf("&uid=");
				intent.putExtra("position_id", sharedUrl.substring(pidIndex + 4, uidIndex));
				int puidIndex = sharedUrl.indexOf("&puid=");
				String positionUid;
				if (puidIndex != -1) {
					uidIndex += 5;
					positionUid = sharedUrl.substring(uidIndex, puidIndex);
				} else {
					positionUid = sharedUrl.substring(uidIndex + 5, sharedUrl.length());
				}
				intent.putExtra("position_uid", positionUid);
			}
			intent.putExtra("url", sharedUrl);
			intent.putExtra("title", "\u8be6\u60c5");
			context.startActivity(intent);
		} else if ("3".equals(shareType)) {
			// The project id is everything after the first "pid=", so "pid=88" gives "88". Without
			// "pid=", the project screen opens with no id.
			Intent intent = new Intent(context, ProjectInfoActivity.class);
			if (sharedUrl.contains("pid=")) {
				intent.putExtra("id", sharedUrl.substring(sharedUrl.indexOf("pid=") + 4, sharedUrl.length()));
			}
			context.startActivity(intent);
		} else if (!"4".equals(shareType)) {
			if ("5".equals(shareType)) {
				Intent intent = new Intent(context, FuwuHuodongWebActivity.class);
				if (sharedUrl.contains("aid=")) {
					intent.putExtra("id", sharedUrl.substring(sharedUrl.indexOf("aid=") + 4, sharedUrl.length()));
				}
				context.startActivity(intent);
			} else if ("6".equals(shareType)) {
				// Name card: the uid runs from after "uid=" to the first "&" anywhere in the URL,
				// so "uid=7&t=1" gives "7" and "uid=7" alone also gives "7". That "&" must come
				// after "uid=". An empty or missing uid opens nothing, and the viewer's own uid
				// opens the profile screen without the tag and resumeid extras.
				String uid = null;
				int uidIndex = sharedUrl.indexOf("uid=");
				int ampIndex = sharedUrl.indexOf("&");
				if (uidIndex != -1 && ampIndex != -1) {
					uid = sharedUrl.substring("uid=".length() + uidIndex, ampIndex);
				} else if (uidIndex != -1) {
					uid = sharedUrl.substring("uid=".length() + uidIndex);
				}
				if (uid != null && !uid.equals("")) {
					Intent intent = new Intent(context, RhdUserInfoActivity.class);
					if (!uid.equals(UserSessionManager.getInstance().getLoginAccount().getId())) {
						intent.putExtra("tag", 3);
						intent.putExtra("resumeid", uid);
					}
					context.startActivity(intent);
				}
			} else if ("7".equals(shareType)) {
				// Link shares open sharedUrl, or the message text itself when no URL was stored.
				Intent intent = new Intent(context, RhdHelpWebActivity.class);
				if (!TextUtils.isEmpty(sharedUrl)) {
					intent.putExtra("url", sharedUrl);
				} else {
					intent.putExtra("url", text);
				}
				context.startActivity(intent);
			} else if ("8".equals(shareType)) {
				Intent intent = new Intent(context, RhdHelpWebActivity.class);
				intent.putExtra("url", sharedUrl);
				context.startActivity(intent);
			} else if (!"9".equals(shareType) && "10".equals(shareType)) {
			}
		}
	}

	private boolean loadImage(String thumbnailPath, ImageView imageView, String localFullSizePath, String remoteDir,
			EMMessage message) {
		// A memory-cache hit shows the thumbnail at once and makes it tappable for the full-size
		// view. A miss hands every argument to a new ChatImageLoader. The method returns true in
		// both cases.
		EMLog.d("###", "local = " + localFullSizePath + " remote: " + remoteDir);
		Bitmap bitmap = BitmapMemoryCache.getInstance().getBitmap(thumbnailPath);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			imageView.setClickable(true);
			imageView.setOnClickListener(new ImageClickListener(this, localFullSizePath, message, remoteDir));
		} else {
			new ChatImageLoader().execute(thumbnailPath, localFullSizePath, remoteDir, message.getChatType(),
					imageView, activity, message);
		}
		return true;
	}

	/**
	 * 下载图片
	 * 
	 * @param message
	 * @param holder
	 */
	private void showDownloadProgress(EMMessage message,
			MessageViewHolder holder) {
		System.err.println("!!! show download image progress");
		// The body is read as FileMessageBody, the supertype, so only the download callback is
		// used. The progress bar and percentage are shown after null checks, and the callback
		// takes over updating this holder.
		FileMessageBody imgBody = (FileMessageBody) message.getBody();
		if (holder.progressBar != null) {
			holder.progressBar.setVisibility(View.VISIBLE);
		}
		if (holder.titleText != null) {
			holder.titleText.setVisibility(View.VISIBLE);
		}

		imgBody.setDownloadCallback(new ImageUploadCallback(this, message, holder));
	}

	/**
	 * 纯文本消息处理
	 * 
	 * @param message
	 * @param holder
	 * @param position
	 */
	private void bindPlainText(EMMessage message,
			MessageViewHolder holder, int position) {
		// Voice-call and video-call rows show only the body text, with no status handling or
		// listeners.
		final TextMessageBody txtBody = (TextMessageBody) message.getBody();
		holder.titleText.setText(txtBody.getMessage());
	}

	/**
	 * 语音消息处理
	 * 
	 * @param message
	 * @param holder
	 * @param position
	 * @param convertView
	 */
	private void bindVoiceMessage(EMMessage message, MessageViewHolder holder,
			int position, View convertView) {

		final VoiceMessageBody voiceBody = (VoiceMessageBody) message.getBody();
		// The length is followed by a double quote mark, so a length of 12 shows as 12".
		holder.titleText.setText(voiceBody.getLength() + "\"");
		// A new VoicePlayer is attached on each bind. It is given this message, the icon, the
		// unread marker, the adapter, the activity and chatId.
		holder.avatarIcon
				.setOnClickListener(new VoicePlayer(
						message,
						holder.avatarIcon,
						holder.contentIcon, this,
						activity, chatId));
		holder.avatarIcon.setOnLongClickListener(new VoiceMessageMenuListener(
				this, position));
		// The activity must be an RhdChatActivity. The animation shows only when that activity's
		// groupImageName holds this message id and VoicePlayer reports playback. Otherwise the
		// static icon for the direction is set, which also replaces an animation left by another
		// message on a reused row.
		if (((RhdChatActivity) activity).groupImageName != null
				&& ((RhdChatActivity) activity).groupImageName
						.equals(message.getMsgId()) && VoicePlayer.isPlaying) {
			// 正在播放的语音显示动画
			if (message.direct == EMMessage.Direct.RECEIVE) {
				holder.avatarIcon.setImageResource(R.anim.voice_from_icon);
			} else {
				holder.avatarIcon.setImageResource(R.anim.voice_to_icon);
			}
			// The cast shows the animation resource inflates to an AnimationDrawable, which does
			// not run until start is called.
			AnimationDrawable voiceAnimation = (AnimationDrawable) holder.avatarIcon
					.getDrawable();
			voiceAnimation.start();
		} else {
			if (message.direct == EMMessage.Direct.RECEIVE) {
				holder.avatarIcon
						.setImageResource(R.drawable.chatfrom_voice_playing);
			} else {
				holder.avatarIcon
						.setImageResource(R.drawable.chatto_voice_playing);
			}
		}

		// Received voice: the unread dot uses INVISIBLE rather than GONE, so it keeps its space
		// and the row's layout stays the same once listened.
		if (message.direct == EMMessage.Direct.RECEIVE) {
			if (message.isListened()) {
				// 隐藏未读标记
				holder.contentIcon.setVisibility(View.INVISIBLE);
			} else {
				holder.contentIcon.setVisibility(View.VISIBLE);
			}
			System.err.println("it is receive msg");
			// Still downloading: the progress bar shows and HideProgressCallback is registered on
			// the body. The return skips the send-status switch, which is for outgoing voice only.
			if (message.status == EMMessage.Status.INPROGRESS) {
				holder.progressBar.setVisibility(View.VISIBLE);
				System.err.println("!!!! back receive");
				((FileMessageBody) message.getBody())
						.setDownloadCallback(new HideProgressCallback(this, holder));
			} else {
				holder.progressBar.setVisibility(View.INVISIBLE);
			}
			return;
		} else {
			switch (message.status) {
			case SUCCESS:
				holder.progressBar.setVisibility(View.GONE);
				holder.imageContent.setVisibility(View.GONE);
				break;
			case FAIL:
				holder.progressBar.setVisibility(View.GONE);
				holder.imageContent.setVisibility(View.VISIBLE);

				break;
			case INPROGRESS:
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.imageContent.setVisibility(View.GONE);
				break;
			default:
				sendMessage(message, holder);
			}
		}

	}

	/**
	 * 按消息内容打开分享详情
	 */
	void openMessageLink(String text, String sharedUrl, String shareDesc, String shareType) {
		// Same destinations as openCardLink, but chosen by keywords in the text. The name-card
		// phrase is checked first, in both the text and the description. The other keywords are
		// checked in order, and the first match wins. Anything unmatched opens sharedUrl in the
		// web page activity.
		if (!text.contains("\u7684\u540d\u7247") && !shareDesc.contains("\u7684\u540d\u7247")) {
			// Recruitment uses the same pid, uid and puid slicing as openCardLink, with the target
			// class set only when "&uid=" is present.
			if (text.contains("\u62db\u8058")) {
				Intent intent = new Intent();
				if (sharedUrl.contains("&uid=")) {
					intent.setClass(context, FuwuZhiweiWebActivity.class);
					int pidIndex = sharedUrl.indexOf("pid=");
					int uidIndex = sharedUrl.indexOf("&uid=");
					intent.putExtra("position_id", sharedUrl.substring(pidIndex + 4, uidIndex));
					int puidIndex = sharedUrl.indexOf("&puid=");
					String positionUid;
					if (puidIndex != -1) {
						uidIndex += 5;
						positionUid = sharedUrl.substring(uidIndex, puidIndex);
					} else {
						positionUid = sharedUrl.substring(uidIndex + 5, sharedUrl.length());
					}
					intent.putExtra("position_uid", positionUid);
				}
				intent.putExtra("url", sharedUrl);
				intent.putExtra("title", "\u8be6\u60c5");
				context.startActivity(intent);
			} else if (text.contains("\u9879\u76ee\u540d\u79f0")) {
				Intent intent = new Intent(context, ProjectInfoActivity.class);
				if (sharedUrl.contains("pid=")) {
					intent.putExtra("id", sharedUrl.substring(sharedUrl.indexOf("pid=") + 4, sharedUrl.length()));
				}
				context.startActivity(intent);
			} else if (text.contains("\u6d3b\u52a8")) {
				Intent intent = new Intent(context, FuwuHuodongWebActivity.class);
				if (sharedUrl.contains("aid=")) {
					intent.putExtra("id", sharedUrl.substring(sharedUrl.indexOf("aid=") + 4, sharedUrl.length()));
				}
				context.startActivity(intent);
			} else if ("7".equals(shareType)) {
				Intent intent = new Intent(context, RhdHelpWebActivity.class);
				if (!TextUtils.isEmpty(sharedUrl)) {
					intent.putExtra("url", sharedUrl);
				} else {
					intent.putExtra("url", text);
				}
				context.startActivity(intent);
			} else {
				// Fallback: sharedUrl opens in the web page activity with a fixed title, even when
				// the URL is empty.
				Intent intent = new Intent(context, RhdHelpWebActivity.class);
				intent.putExtra("url", sharedUrl);
				intent.putExtra("title", "\u8be6\u60c5");
				context.startActivity(intent);
			}
		} else {
			// Same uid rule as the name-card branch of openCardLink: uid must come before the
			// first "&" in the URL.
			String uid = null;
			int uidIndex = sharedUrl.indexOf("uid=");
			int ampIndex = sharedUrl.indexOf("&");
			if (uidIndex != -1 && ampIndex != -1) {
				uid = sharedUrl.substring("uid=".length() + uidIndex, ampIndex);
			} else if (uidIndex != -1) {
				uid = sharedUrl.substring("uid=".length() + uidIndex);
			}
			if (uid != null && !uid.equals("")) {
				Intent intent = new Intent(context, RhdUserInfoActivity.class);
				if (!uid.equals(UserSessionManager.getInstance().getLoginAccount().getId())) {
					intent.putExtra("tag", 3);
					intent.putExtra("resumeid", uid);
				}
				context.startActivity(intent);
			}
		}
	}

	/**
	 * 重新发送消息
	 * 
	 * @param message
	 * @param holder
	 */
	private void resendMessage(EMMessage message, MessageViewHolder holder) {
		// Resets the row to 0%, with the spinner shown and the error icon hidden, before sending
		// with ImageSendCallback. An exception from the send is logged and the row stays in that
		// state.
		try {
			final String to = message.getTo();
			holder.imageContent.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.titleText.setVisibility(View.VISIBLE);
			holder.titleText.setText("0%");

			final long start = System.currentTimeMillis();
			EMChatManager.getInstance().sendMessage(message,
					new ImageSendCallback(this, holder));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 更新消息状态(成功， 失败)
	 * 
	 * @param message
	 * @param holder
	 */
	final void postStatusUpdate(final EMMessage message,
			final MessageViewHolder holder) {
		// runOnUiThread runs the update at once when called on the UI thread and otherwise queues
		// it there, so callbacks on other threads can call this.
		activity.runOnUiThread(new MessageStatusRunnable(this, message, holder));
	}

	public void refresh() {
		// Skips posting when a code-0 message is already queued, so several refresh calls before
		// the handler runs collapse into one.
		if (!handler.hasMessages(0)) {
			Message msg = handler.obtainMessage(0);
			handler.sendMessage(msg);
		}
	}

	/**
	 * 刷新聊天窗口，并滚动至某一条消息
	 * @param position
	 */
	public void refreshAt(int position) {
		// Unlike refresh, this posts code 0 even if one is already queued, then code 2 carrying
		// the position in arg1. Handler order puts them in that sequence.
		handler.sendMessage(handler.obtainMessage(0));// 刷新聊天窗口

		Message msg = handler.obtainMessage(2);
		msg.arg1 = position;
		handler.sendMessage(msg);// 刷新聊天窗口至某一消息
	}

	/**
	 * 发送一条消息
	 * 
	 * @param message
	 * @param holder
	 */
	public void sendMessage(EMMessage message, MessageViewHolder holder) {
		// The bind methods call this for outgoing messages that have no final status yet. It shows
		// the spinner, hides the error icon, then sends with a RetryMessageCallback bound to this
		// message and holder.
		holder.imageContent.setVisibility(View.GONE);
		holder.progressBar.setVisibility(View.VISIBLE);
		final long start = System.currentTimeMillis();

		// 发送消息的回调
		EMChatManager.getInstance().sendMessage(message,
				new RetryMessageCallback(this, message, holder));
	}

	public void setListener(MessageCallback listener) {
		this.listener = listener;
	}

	public EMMessage getMessage(int position) {
		// Returns null when no list is loaded or the position is past the end. getView asks for
		// position - 1 only when position is above 0.
		if (messages == null || position >= messages.length)
			return null;
		return messages[position];
	}

	public void reload() {
		// Posts code 0 and then code 1 every time, with no check for messages already queued.
		handler.sendMessage(handler.obtainMessage(0));
		handler.sendMessage(handler.obtainMessage(1));
	}

	/************ BaseAdapter ************/
	@Override
	public int getCount() {
		return messages == null ? 0 : messages.length;
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are positions, so an id changes whenever the list shifts. hasStableIds keeps
		// BaseAdapter's default of false.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Types as receive/send: text 0/1, image 5/2, location 4/3, voice 7/6, video 9/8, file
		// 11/10, voice call 13/12, video call 15/14. Every value must stay below getViewTypeCount.
		// A null message or an unknown type returns -1, ListView's ignore value, so such a row is
		// not recycled.
		EMMessage message = getMessage(position);
		if (message == null)
			return -1;

		if (message.getType() == EMMessage.Type.TXT) {
			if (message.getBooleanAttribute("is_voice_call", false))
				return message.direct == EMMessage.Direct.RECEIVE ? 13 : 12;

			if (message.getBooleanAttribute("is_video_call", false))
				return message.direct == EMMessage.Direct.RECEIVE ? 15 : 14;
			else
				return message.direct == EMMessage.Direct.RECEIVE ? 0 : 1;
		} else if (message.getType() == EMMessage.Type.IMAGE) {
			return message.direct == EMMessage.Direct.RECEIVE ? 5 : 2;

		} else if (message.getType() == EMMessage.Type.LOCATION) {
			return message.direct == EMMessage.Direct.RECEIVE ? 4 : 3;

		} else if (message.getType() == EMMessage.Type.VOICE) {
			return message.direct == EMMessage.Direct.RECEIVE ? 7 : 6;
		} else if (message.getType() == EMMessage.Type.VIDEO) {
			return message.direct == EMMessage.Direct.RECEIVE ? 9 : 8;
		} else if (message.getType() == EMMessage.Type.FILE) {
			return message.direct == EMMessage.Direct.RECEIVE ? 11 : 10;
		} else {
			return -1;// invalid
		}

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 获取消息对象
		final EMMessage message = getMessage(position);
		// ListView passes a convertView only from the same view type, so a reused row already has
		// the layout createRowView would pick, and its holder is read back from the tag.
		final EMMessage.ChatType msgType = message.getChatType();
		MessageViewHolder holder;

		if (convertView == null) {
			// Holder fields are looked up once per new row, and each type maps the same field
			// names to different view ids. For example, titleText is the percentage label on image
			// rows, the content text on text rows and the length on voice rows. Lookup errors are
			// caught per type and logged, which leaves the remaining fields null.
			holder = new MessageViewHolder();
			// 根据消息方向及消息类型, 获取对应的view
			convertView = createRowView(message, position);
			// 按消息类型加载不同view holder
			if (message.getType() == EMMessage.Type.IMAGE) {
				try {
					holder.avatarIcon = (ImageView) convertView
							.findViewById(R.id.iv_sendPicture);
					holder.photoImage = (RhdImageView) convertView
							.findViewById(R.id.iv_userhead);
					holder.vipImage = (ImageView) convertView
							.findViewById(R.id.user_vip_flag);
					holder.titleText = (TextView) convertView
							.findViewById(R.id.percentage);
					holder.progressBar = (ProgressBar) convertView
							.findViewById(R.id.progressBar);
					holder.imageContent = (ImageView) convertView
							.findViewById(R.id.msg_status);
					holder.nameText = (TextView) convertView
							.findViewById(R.id.tv_userid);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (message.getType() == EMMessage.Type.TXT) {
				try {
					holder.progressBar = (ProgressBar) convertView
							.findViewById(R.id.pb_sending);
					holder.imageContent = (ImageView) convertView
							.findViewById(R.id.msg_status);
					holder.photoImage = (RhdImageView) convertView
							.findViewById(R.id.iv_userhead);
					holder.vipImage = (ImageView) convertView
							.findViewById(R.id.user_vip_flag);
					holder.titleText = (TextView) convertView
							.findViewById(R.id.tv_chatcontent);
					holder.nameText = (TextView) convertView
							.findViewById(R.id.tv_userid);
					holder.bubbleView = convertView.findViewById(R.id.row_received_rhd_share_view);
					holder.voiceLengthText = (TextView)
							convertView.findViewById(R.id.row_received_share_rhd_title);
					holder.voiceStatusText = (TextView)
							convertView.findViewById(R.id.row_received_share_rhd_desc);
					holder.callText = (TextView)
							convertView.findViewById(R.id.row_received_share_rhd_desc2);
					holder.vipIcon = (ImageView) convertView
							.findViewById(R.id.row_received_share_rhd_image);
					holder.rootLayout = (RelativeLayout) convertView
							.findViewById(R.id.message_body);
					holder.stateView = convertView
							.findViewById(R.id.row_received_rhd_share_button);
					holder.extraText = (TextView) convertView
							.findViewById(R.id.share_button_item_desc);
					holder.tipText = (TextView) convertView
							.findViewById(R.id.share_button_item_btn);
					holder.thumbnailImage = (ImageView) convertView
							.findViewById(R.id.share_button_item_image);
					holder.dividerView = convertView
							.findViewById(R.id.name_card_parent);
					holder.dateText = (TextView) convertView
							.findViewById(R.id.share_button_item_company);
					holder.badgeView = convertView
							.findViewById(R.id.button_line2_parent);
					holder.subtitleText = (TextView) convertView
							.findViewById(R.id.name_card_refuse_btn);
					holder.countText = (TextView) convertView
							.findViewById(R.id.name_card_agree_btn);
					holder.selectionView = convertView
							.findViewById(R.id.all_button_parent);
					holder.highlightView = convertView.findViewById(R.id.name_card_avatar_parent);
					holder.largeAvatar = (RhdImageView) convertView.findViewById(R.id.name_card_avatar);
					holder.verifiedIcon = (ImageView) convertView.findViewById(R.id.recommend_user_vip_flag);
					holder.replyView = convertView.findViewById(R.id.default_item_parent);
					holder.menuView = convertView.findViewById(R.id.recommend_second_degree_item_parent);
					holder.secondDegreeAvatar = (RhdImageView) convertView.findViewById(R.id.recommend_second_degree_item_name_card_avatar);
					holder.playIcon = (ImageView) convertView.findViewById(R.id.recommend_second_degree_item_user_vip_flag);
					holder.durationText = (TextView) convertView.findViewById(R.id.recommend_second_degree_item_share_button_item_desc);
					holder.captionText = (TextView) convertView.findViewById(R.id.recommend_second_degree_item_share_button_item_company);

				} catch (Exception e) {
					e.printStackTrace();
				}

				// Call rows reuse the text layout ids for the content and add the call icon as
				// avatarIcon.
				if (message.getBooleanAttribute("is_voice_call", false)
						|| message.getBooleanAttribute("is_video_call", false)) {
					holder.avatarIcon = (ImageView) convertView
							.findViewById(R.id.iv_call_icon);
					holder.titleText = (TextView) convertView
							.findViewById(R.id.tv_chatcontent);
				}
			} else if (message.getType() == EMMessage.Type.VOICE) {
				try {
					holder.avatarIcon = (ImageView) convertView
							.findViewById(R.id.iv_voice);
					holder.photoImage = (RhdImageView) convertView
							.findViewById(R.id.iv_userhead);
					holder.vipImage = (ImageView) convertView
							.findViewById(R.id.user_vip_flag);
					holder.titleText = (TextView) convertView
							.findViewById(R.id.tv_length);
					holder.progressBar = (ProgressBar) convertView
							.findViewById(R.id.pb_sending);
					holder.imageContent = (ImageView) convertView
							.findViewById(R.id.msg_status);
					holder.nameText = (TextView) convertView
							.findViewById(R.id.tv_userid);
					holder.contentIcon = (ImageView) convertView
							.findViewById(R.id.iv_unread_voice);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (message.getType() == EMMessage.Type.LOCATION) {
				try {
					holder.photoImage = (RhdImageView) convertView
							.findViewById(R.id.iv_userhead);
					holder.vipImage = (ImageView) convertView
							.findViewById(R.id.user_vip_flag);
					holder.titleText = (TextView) convertView
							.findViewById(R.id.tv_location);
					holder.progressBar = (ProgressBar) convertView
							.findViewById(R.id.pb_sending);
					holder.imageContent = (ImageView) convertView
							.findViewById(R.id.msg_status);
					holder.nameText = (TextView) convertView
							.findViewById(R.id.tv_userid);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (message.getType() == EMMessage.Type.VIDEO) {
				try {
					holder.avatarIcon = (ImageView) convertView
							.findViewById(R.id.chatting_content_iv);
					holder.photoImage = (RhdImageView) convertView
							.findViewById(R.id.iv_userhead);
					holder.vipImage = (ImageView) convertView
							.findViewById(R.id.user_vip_flag);
					holder.titleText = (TextView) convertView
							.findViewById(R.id.percentage);
					holder.progressBar = (ProgressBar) convertView
							.findViewById(R.id.progressBar);
					holder.imageContent = (ImageView) convertView
							.findViewById(R.id.msg_status);
					holder.replyNameText = (TextView) convertView
							.findViewById(R.id.chatting_size_iv);
					holder.replyTimeText = (TextView) convertView
							.findViewById(R.id.chatting_length_iv);
					holder.errorIcon = (ImageView) convertView
							.findViewById(R.id.chatting_status_btn);
					holder.leftContainer = (LinearLayout) convertView
							.findViewById(R.id.container_status_btn);
					holder.nameText = (TextView) convertView
							.findViewById(R.id.tv_userid);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (message.getType() == EMMessage.Type.FILE) {
				try {
					holder.photoImage = (RhdImageView) convertView
							.findViewById(R.id.iv_userhead);
					holder.vipImage = (ImageView) convertView
							.findViewById(R.id.user_vip_flag);
					holder.fileNameText = (TextView) convertView
							.findViewById(R.id.tv_file_name);
					holder.fileSizeText = (TextView) convertView
							.findViewById(R.id.tv_file_size);
					holder.progressBar = (ProgressBar) convertView
							.findViewById(R.id.pb_sending);
					holder.imageContent = (ImageView) convertView
							.findViewById(R.id.msg_status);
					holder.locationText = (TextView) convertView
							.findViewById(R.id.tv_file_state);
					holder.rightContainer = (LinearLayout) convertView
							.findViewById(R.id.ll_file_container);
					holder.titleText = (TextView) convertView
							.findViewById(R.id.percentage);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					holder.nameText = (TextView) convertView
							.findViewById(R.id.tv_userid);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// 存储这个view holder
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}

		// 如果是群消息, 显示发送方的用户名
		if (message.getType() == EMMessage.Type.IMAGE) {
			// On image rows a received message always hides the sender name, in group and
			// one-to-one chats alike; both branches do the same thing.
			if (msgType == EMMessage.ChatType.GroupChat) {// 群消息
				if (message.direct == EMMessage.Direct.RECEIVE
						&& holder.nameText != null) {
					holder.nameText.setVisibility(View.GONE);
				}
			} else {// 单聊消息
				if (message.direct == EMMessage.Direct.RECEIVE
						&& holder.nameText != null) {
					holder.nameText.setVisibility(View.GONE);
				}

			}
		} else if (message.getType() == EMMessage.Type.TXT) {
			// Group text: fixed service accounts get their name literal, and the assistant account
			// gets its real name plus " | position". The text set here is overwritten below by the
			// common group-name block, so only visibility survives.
			if (msgType == EMMessage.ChatType.GroupChat) {
				if (message.direct == EMMessage.Direct.RECEIVE) {
					holder.nameText.setVisibility(View.VISIBLE);
					if ("renhedaoxiaomishu".equals(message.getFrom())) {
						String name;
						try {
							name = message
									.getStringAttribute("sender_real_name");
							String senderPosition = message
									.getStringAttribute("sender_position");
							if (!TextUtils.isEmpty(senderPosition)) {
								name = name + " | " + senderPosition;
							}
						} catch (EaseMobException e) {
							e.printStackTrace();
							name = null;
						}
						if (TextUtils.isEmpty(name)) {
							name = "";
						}

						holder.nameText.setText(name);
					} else if ("huodongzhuli".equals(message.getFrom())) {
						holder.nameText.setText("huodongzhuli");
					} else if ("touziguwen".equals(message.getFrom())) {
						holder.nameText.setText("touziguwen");
					} else if ("rencaizhuli".equals(message.getFrom())) {
						holder.nameText.setText("rencaizhuli");
					} else {
						String name = null;
						try {
							name = message
									.getStringAttribute("sender_real_name");
						} catch (EaseMobException e) {
							e.printStackTrace();
						}
						if (TextUtils.isEmpty(name)) {
							name = "";
						}
						holder.nameText.setText(name);

					}

				}
			} else {
				if (message.direct == EMMessage.Direct.RECEIVE) {
					holder.nameText.setVisibility(View.GONE);
				}

			}

		} else if (message.getType() == EMMessage.Type.VOICE) {
			// Voice rows only show the name for received group messages and hide it otherwise,
			// with null checks on the view.
			if (msgType == EMMessage.ChatType.GroupChat) {
				if (message.direct == EMMessage.Direct.RECEIVE) {
					if (holder.nameText != null)
						holder.nameText.setVisibility(View.VISIBLE);
				} else {
					if (holder.nameText != null)
						holder.nameText.setVisibility(View.GONE);
				}
			} else {
				if (message.direct == EMMessage.Direct.RECEIVE) {
					if (holder.nameText != null)
						holder.nameText.setVisibility(View.GONE);
				}

			}

		}

		// Runs after the per-type block for every received group message and sets the final name:
		// sender_real_name plus " | company" when a company is present, e.g. "N | C". If either
		// attribute is missing the lookup throws, and the name becomes empty.
		if (msgType == EMMessage.ChatType.GroupChat
				&& message.direct == EMMessage.Direct.RECEIVE) {
			String name;
			try {
				name = message.getStringAttribute("sender_real_name");
				String company = message.getStringAttribute("sender_company");
				if (!TextUtils.isEmpty(company)) {
					name = name + " | " + company;
				}
			} catch (EaseMobException e1) {
				e1.printStackTrace();
				name = null;
			}
			if (TextUtils.isEmpty(name)) {
				name = "";
			}
			holder.nameText.setText(name);
		}

		// 如果消息是发送方(自己)的, 显示消息送达及阅读状态
		if (message.direct == EMMessage.Direct.SEND
				&& msgType != EMMessage.ChatType.GroupChat) {
			// Read and delivery marks for one-to-one sent messages. Acked shows the read mark and
			// hides the delivered mark; otherwise the delivered mark shows only when isDelivered
			// is set. Both views are looked up on every bind and null-checked.
			holder.messageText = (TextView) convertView
					.findViewById(R.id.tv_ack);
			holder.deliveredText = (TextView) convertView
					.findViewById(R.id.tv_delivered);
			if (holder.messageText != null) {
				if (message.isAcked) {
					holder.messageText.setVisibility(View.VISIBLE);
					if (holder.deliveredText != null)
						holder.deliveredText.setVisibility(View.INVISIBLE);
				} else {
					holder.messageText.setVisibility(View.INVISIBLE);
					// 显示送达状态
					if (holder.deliveredText != null) {
						if (message.isDelivered)
							holder.deliveredText
									.setVisibility(View.VISIBLE);
						else
							holder.deliveredText
									.setVisibility(View.INVISIBLE);
					}
				}
			}
		} else {
			// 消息是接收方的, 发送阅读回执
			if (message.getType() == EMMessage.Type.TXT
					|| message.getType() == EMMessage.Type.LOCATION) {
				// Read receipts go only to one-to-one text or location messages that are not yet
				// acked and are not voice calls. Setting isAcked after a successful call stops a
				// second receipt on the next bind. Sent group messages also reach this branch but
				// fail the group check.
				if (!message.isAcked
						&& msgType != EMMessage.ChatType.GroupChat
						&& !message.getBooleanAttribute("is_voice_call", false)) {
					try {
						EMChatManager.getInstance().ackMessageRead(
								message.getFrom(), message.getMsgId());
						message.isAcked = true;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		// 加载头像及判断是否是VIP用户
		loadAvatar(message, holder.photoImage);
		// sender_user_status defaults to "", which fails to parse and becomes -1. Only "5" shows
		// the VIP badge; any other value hides it.
		String userStatus = message.getStringAttribute("sender_user_status", "");
		int userStatusCode;
		try {
			userStatusCode = Integer.valueOf(userStatus);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			userStatusCode = -1;
		}
		// VIP用户则显示VIP标签
		if (userStatusCode == 5) {
			if (holder.vipImage != null) {
				holder.vipImage.setVisibility(View.VISIBLE);
			}
		} else {
			if (holder.vipImage != null) {
				holder.vipImage.setVisibility(View.GONE);
			}
		}
		// 按消息类型处理消息(文本, 图片, 语音)
		switch (message.getType()) {
		// 处理图片
		case IMAGE:
			bindImageMessage(message, holder, position,
					convertView);
			break;
		// 处理语音
		case VOICE:
			bindVoiceMessage(message, holder, position, convertView);
			break;

		// Call messages skip bindTextMessage, so they never reach its send-status switch and are
		// not sent from here.
		case TXT:
			// 语音通话和视频通话及普通文本消息处理
			if (!(message.getBooleanAttribute("is_voice_call", false)
					|| message.getBooleanAttribute("is_video_call", false))) {
				bindTextMessage(message, holder, position);
			} else {
				bindPlainText(message, holder, position);
			}
			break;
		default:
			break;
		}
		// 重发消息处理
		if (message.direct == EMMessage.Direct.SEND) {
			// Every sent row's msg_status view gets a ResendClickListener for this position and
			// message.
			View statusView = convertView.findViewById(R.id.msg_status);
			statusView.setOnClickListener(new ResendClickListener(this, position,
					message));
		} else {
			// For received group messages, a long press and a tap on the avatar go to listeners
			// given the message. One-to-one received avatars get no listeners here.
			if (msgType == EMMessage.ChatType.GroupChat) {
				holder.photoImage
						.setOnLongClickListener(new GroupLongClickListener(
								this, msgType, message));

				// 点击头像, 打开联系人详情
				holder.photoImage
						.setOnClickListener(new SenderProfileClickListener(
								this, message));
			}
		}
		TextView timestamp = (TextView) convertView
				.findViewById(R.id.timestamp);
		// The first row always shows a timestamp. A later row hides it when
		// DateUtils.isCloseEnough reports that this message and the one before it are close in
		// time.
		if (position == 0) {
			timestamp.setText(com.easemob.util.DateUtils.getTimestampString(new Date(message
					.getMsgTime())));
			timestamp.setVisibility(View.VISIBLE);
		} else {
			// 与上一条消息时间相近时不显示时间
			EMMessage prevMessage = getMessage(position - 1);
			if (prevMessage != null
					&& com.easemob.util.DateUtils.isCloseEnough(message.getMsgTime(),
							prevMessage.getMsgTime())) {
				timestamp.setVisibility(View.GONE);
			} else {
				timestamp.setText(com.easemob.util.DateUtils.getTimestampString(new Date(message
						.getMsgTime())));
				timestamp.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		// Must stay above the largest value getItemViewType returns, which is 15.
		return 16;
	}

}
