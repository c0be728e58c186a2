package com.obmelio.managersclub.rhdui.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.DateUtils;
import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.ListAdapterBase;
import com.obmelio.managersclub.rhdbeans.RhdFriendEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroup;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.utils.RegexPatterns;
import com.obmelio.managersclub.utils.SmileUtils;
import com.obmelio.managersclub.widget.RhdImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Adapter for the conversation list. conversations is the list that is shown and that the filter
 * rewrites in place. allConversations is a separate copy that an empty filter query restores.
 */
public class ChatHistoryAdapter extends ListAdapterBase implements Filterable {

	private Context context;
	private LayoutInflater inflater2;
	List<EMConversation> conversations;
	private ConversationFilter filter;
	private final Object lock = new Object();
	List<EMConversation> allConversations;

	/**
	 * objects becomes the displayed list itself, while allConversations receives a copy of its
	 * current items.
	 */
	public ChatHistoryAdapter(Context context, int resource, List<EMConversation> objects){
		this.context = context;
		inflater2 = LayoutInflater.from(context);
		this.conversations = objects;
		allConversations = new ArrayList<EMConversation>();
		allConversations.addAll(objects);
	}
	
	// 将文本中第一个网址替换为可点击的“网页链接”，紧跟在@后的网址不处理
	private SpannableString buildLinkText(String text) {

		// Only the first URL match is checked. A match right after "@" leaves the text unchanged.
		// Otherwise the match is swapped for the four-character label 网页链接, which gets bold, link
		// colour, underline and a URLSpan. Example: a URL at 4..20 becomes the label at 4..8.
		SpannableString sp = null;
		Matcher matcher = RegexPatterns.urlPattern.matcher(text);
		String url = "网页链接";
		StringBuilder builder = new StringBuilder(text);
		if (matcher.find()) {
			String link = matcher.group();

			int start = matcher.start();
			int end = matcher.end();

			boolean preIsAtSymbol = false;
			// The start > 0 check keeps substring(start - 1, start) inside the string.
			if (start > 0) {
				String preStr = builder.substring(start - 1, start);
				if ("@".equals(preStr)) {
					preIsAtSymbol = true;
				}
			}

			if (!preIsAtSymbol) {
				builder.replace(start, end, url);
				sp = new SpannableString(builder.toString());
				sp.setSpan(new StyleSpan(Typeface.BOLD), start,
						start + url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				sp.setSpan(new ForegroundColorSpan(this.context.getResources()
						.getColor(R.color.link_color)), start, start
						+ url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				sp.setSpan(new UnderlineSpan(), start,
						start + url.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				if (!link.contains("http") && !link.contains("https")) {
					link = "http://" + link;
				}
				sp.setSpan(new URLSpan(link), start, start + url.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				sp = new SpannableString(builder.toString());
			}
		} else {
			sp = new SpannableString(text);
		}
		return sp;
	}

	private String getStringRes(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	/**
	 * 根据消息内容和消息类型获取消息内容提示
	 */
	private String getMessageSummary(EMMessage message, Context context) {
		// Returns an empty string for unhandled types. Received locations return early, with the
		// sender id formatted into location_recv.
		String digest = "";
		switch (message.getType()) {
		case LOCATION: // 位置消息
			if (message.direct == EMMessage.Direct.RECEIVE) {
				digest = getStringRes(context, R.string.location_recv);
				digest = String.format(digest, message.getFrom());
				return digest;
			} else {
				digest = getStringRes(context, R.string.location_prefix);
			}
			break;
		case IMAGE: // 图片消息
			digest = getStringRes(context, R.string.picture);
			break;
		case VOICE:// 语音消息
			digest = getStringRes(context, R.string.voice);
			break;
		case VIDEO: // 视频消息
			digest = getStringRes(context, R.string.video);
			break;
		case TXT: // 文本消息
			// Voice-call records show voice_call. Empty text falls back to attribute2, and if
			// reading that throws, the empty text is kept.
			if(!message.getBooleanAttribute("is_voice_call", false)){
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = txtBody.getMessage();
				if (TextUtils.isEmpty(digest)) {
					try {
						digest = message.getStringAttribute("attribute2");
					} catch (EaseMobException e) {
						e.printStackTrace();
					}
				}
			}else{
				digest = getStringRes(context, R.string.voice_call);
			}
			break;
		case FILE: // 普通文件消息
			digest = getStringRes(context, R.string.file);
			break;
		default:
			System.err.println("error, unknow type");
			return "";
		}

		return digest;
	}

	public void removeConversation(EMConversation conversation) {
		// Only the displayed list shrinks. allConversations still holds the conversation, so an
		// empty filter query brings it back.
		synchronized (lock) {
			if(conversations != null)
			conversations.remove(conversation);
		}
		notifyDataSetChanged();
	}

	/**
	 * 刷新页面
	 */
	public void setConversations(List<EMConversation> conversations) {
		// The new list is shown directly and is also copied into allConversations, replacing the
		// old snapshot; the search filter is built again on the new list.
		this.conversations = conversations;
		filter = null;
		if(allConversations == null){
			allConversations = new ArrayList<EMConversation>();
		}
		allConversations.clear();
		allConversations.addAll(this.conversations);
		
		notifyDataSetChanged();
	}

	public int getCount() {
		return conversations != null ? conversations.size() : 0;
	}
	
	@Override
	public Filter getFilter() {
		// Built with the list that is current at that moment, then reused until the list is replaced.
		if(filter==null){
			filter = new ConversationFilter(this,conversations);
		}
		return filter;
	}

	public Object getItem(int arg0) {
		// Returns null past the end or when there is no list.
		return conversations != null && arg0 < conversations.size() ? conversations.get(arg0) : null;
		
	}

	public long getItemId(int position) {
		return position;
	}


	
	@Override
	public int getPositionForSection(int section) {
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so each branch must set every view it uses, or values from an earlier
		// conversation stay visible.
		if (convertView == null) {
			convertView = inflater2.inflate(R.layout.row_chat_history, parent, false);
		}

		 ConversationViewHolder holder = (ConversationViewHolder)convertView.getTag();

		if (holder == null) {
			holder = new ConversationViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.unreadCountText = (TextView) convertView.findViewById(R.id.unread_msg_number);
			holder.messageText = (TextView) convertView.findViewById(R.id.message);
			holder.timeText = (TextView) convertView.findViewById(R.id.time);
			holder.avatarView = (RhdImageView) convertView.findViewById(R.id.avatar);
			holder.vipFlag = (ImageView) convertView.findViewById(R.id.user_vip_flag);
			holder.stateView = convertView.findViewById(R.id.msg_state);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.list_item_layout);
    
			convertView.setTag(holder); // 设置tag
		}
		
		// 获取与此用户/群组的会话
		holder.itemLayout.setBackgroundResource(R.drawable.mm_listitem);
		EMConversation conversation = (EMConversation) getItem(position);
		// 获取用户username或者群组groupid
		String username = conversation.getUserName();
		// Group title and image come from the last message's name and img_name attributes. If
		// either is empty and a local group record exists, the record replaces both. An empty
		// title then shows 群聊, and an empty image shows group_icon.
		if (conversation.getIsGroup()) {// 群聊消息，显示群聊头像
			String chatTitle = null;
			String chatImage = null;
			if (conversation.getMsgCount() != 0) {
				EMMessage msg = conversation.getLastMessage();

				try {
					// 群聊名称
					chatTitle = msg.getStringAttribute("name");
					// 群聊头像
					chatImage = msg.getStringAttribute("img_name");
				} catch (EaseMobException e) {
					e.printStackTrace();
				}

			}

			// 消息中缺少群名称或头像时从本地群组信息中获取
			if (TextUtils.isEmpty(chatTitle) || TextUtils.isEmpty(chatImage)) {
				RhdGroup group = UserSessionManager.getInstance().findGroupById(username);
				if (group != null) {
					chatTitle = group.getName();
					chatImage = group.getImg_name();
				}
			}
			
			// 显示群聊名称，如果chatTitle不存在就显示为“群聊”
			chatTitle = TextUtils.isEmpty(chatTitle) ? "群聊" : chatTitle;
			
			holder.nameText.setText(chatTitle);

			// 显示群头像
			if (TextUtils.isEmpty(chatImage)) {
				holder.avatarView.setImageResource(R.drawable.group_icon);
			} else {

				try {
					holder.avatarView.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), chatImage);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			holder.vipFlag.setVisibility(View.GONE);
		} else {
			holder.vipFlag.setVisibility(View.GONE);
			// These usernames are fixed list entries rather than contacts, and they get fixed
			// titles.
			if (username.equals("item_groups")) {
				
				holder.nameText.setText("群聊");
			} else if (username.equals("item_new_friends")) {
				
				holder.nameText.setText("申请与通知");
			} else if (username.equals("ren_mai")) {

				holder.nameText.setText("我的人脉");
			} else if ("renhedaoxiaomishu".equals(username)) {// 小秘书

				// Walks the messages newest first and stops at the first one whose name attribute
				// reads without an exception. Received messages use sender_real_name and sent ones
				// use real_name. If none reads, the title falls back to 官方客服. Nothing is set when
				// the list is null.
				List<EMMessage> list = conversation.getAllMessages();

				boolean flag = false;
				String real_name = null;
				if (list != null) {

					for (int i = list.size() - 1; i >= 0; i--) {
						EMMessage msg = list.get(i);
						if (msg.direct == Direct.RECEIVE) {

							if (TextUtils.isEmpty(real_name)) {

								try {
									real_name = msg
											.getStringAttribute("sender_real_name");
									holder.nameText.setText(real_name);
									
									holder.avatarView.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), "http://app.clubhost.example/interface/h5/images/touxiangb.png");
									flag = true;
									break;
								} catch (EaseMobException e) {
									e.printStackTrace();
								}

							}

						} else if (msg.direct == Direct.SEND) {

							try {
								real_name = msg.getStringAttribute("real_name");
								holder.nameText.setText(real_name);
								holder.avatarView.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), "http://app.clubhost.example/interface/h5/images/touxiangb.png");
								flag = true;
								break;
							} catch (EaseMobException e) {
								e.printStackTrace();
							}
						}

					}

					if (!flag) {
						holder.nameText.setText("官方客服");
						holder.avatarView.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), "http://app.clubhost.example/interface/h5/images/touxiangb.png");
					}

				}

			}else if ("huodongzhuli".equals(username)) {// 小助理

				// Same newest-first walk, but both the name and image attributes must read, or the
				// message is skipped. The fallback title is 人才助理.
				List<EMMessage> list = conversation.getAllMessages();

				boolean flag = false;
				String real_name = null;
				if (list != null) {
					for (int i = list.size() - 1; i >= 0; i--) {
						EMMessage msg = list.get(i);
						if (msg.direct == Direct.RECEIVE) {
							if (TextUtils.isEmpty(real_name)) {
								try {
									real_name = msg
											.getStringAttribute("sender_real_name");
									String img_name = msg.getStringAttribute("sender_img_name");

									holder.nameText.setText(real_name);
									holder.avatarView.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), img_name);
									flag = true;
									break;

								} catch (EaseMobException e) {
									e.printStackTrace();
								}
							}

						} else if (msg.direct == Direct.SEND) {

							try {
								real_name = msg.getStringAttribute("real_name");
								String img_name = msg.getStringAttribute("img_name");
								holder.nameText.setText(real_name);
								holder.avatarView.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), img_name);
								flag = true;
								break;
							} catch (EaseMobException e) {
								e.printStackTrace();
							}
						}

					}

					if (!flag) {
						holder.nameText.setText("人才助理");
						holder.avatarView.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), "http://app.clubhost.example/interface/h5/images/touxiangb.png");
					}

				}

			} else {// 好友消息，显示好友头像

				// 从好友表中找到相应的数据
				RhdFriendEntity friend = UserSessionManager.getInstance().findFriendByHusername(username);
				// Not a stored friend: name, image and status come from the newest message where
				// all three attributes read. A failed read moves on to an older message, so values
				// from partial reads can remain if no message succeeds.
				if (friend == null) {

					String real_name = null, img_name = null,user_status=null;

					List<EMMessage> list = conversation.getAllMessages();
					for (int i = list.size() - 1; i >= 0; i--) {
						EMMessage msg = list.get(i);
						if (msg.direct == Direct.RECEIVE) {
							try {
								real_name = msg.getStringAttribute("sender_real_name");
								img_name = msg.getStringAttribute("sender_img_name");
								user_status=msg.getStringAttribute("sender_user_status");
								break;
							} catch (EaseMobException e) {
								e.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
							
						} else if (msg.direct == Direct.SEND) {
							try {
								real_name = msg.getStringAttribute("real_name");
								img_name = msg.getStringAttribute("img_name");
								user_status=msg.getStringAttribute("user_status");
								break;
							} catch (EaseMobException e) {
								e.printStackTrace();
							}catch(Exception e){
								e.printStackTrace();
							}
						}

					}
					holder.nameText.setText(real_name);
					holder.avatarView.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), img_name);
					// user_status must parse as an integer; null or non-numeric text gives -1.
					// Only status 5 shows the VIP flag.
					int status=0;
					try{
						status=Integer.valueOf(user_status);
					}catch(NumberFormatException e){
						e.printStackTrace();
						status=-1;
					}
					if(status==5){
						holder.vipFlag.setVisibility(View.VISIBLE);
					}else{
						holder.vipFlag.setVisibility(View.GONE);
					}
				} else {
					holder.nameText.setText(friend.getReal_name());
					
					try {
						holder.avatarView.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), friend.getImg_name());
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (friend.getUser_status() == 5) {
						holder.vipFlag.setVisibility(View.VISIBLE);
					} else {
						holder.vipFlag.setVisibility(View.GONE);
					}
				}
			}

		}

		if (conversation.getUnreadMsgCount() > 0) { // 显示与此用户的消息未读数
			holder.unreadCountText.setText(String.valueOf(conversation.getUnreadMsgCount()));
			holder.unreadCountText.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
			// shift.
			holder.unreadCountText.setVisibility(View.INVISIBLE);
		}

		if (conversation.getMsgCount() != 0) {
			// 把最后一条消息的内容作为item的message内容
			EMMessage lastMessage = conversation.getLastMessage();
			// getFlag may return null; only an explicit true adds the prefix. The red span covers
			// characters 0..6, exactly the six characters of [有人@我].
			Boolean flag= UserSessionManager.getInstance().getFlag(conversation.getUserName());
			if(flag!=null&&flag){//有人@我
				 SpannableString span = buildLinkText("[有人@我]"+ getMessageSummary(lastMessage, context));
				 span.setSpan(new ForegroundColorSpan(Color.RED),0, "[有人@我]".length(),  Spannable.SPAN_EXCLUSIVE_INCLUSIVE);   
				 SmileUtils.addSmiles(context, span);
				 holder.messageText.setText(span);
			}else{
			     SpannableString span = buildLinkText(getMessageSummary(lastMessage, context));
			     SmileUtils.addSmiles(context, span);
				 holder.messageText.setText(span);
			}
			// For the secretary conversation, a missing last message or a zero time clears the
			// time text instead of formatting time 0.
			if((lastMessage == null || lastMessage.getMsgTime() == 0) && conversation.getUserName().equals("renhedaoxiaomishu")){
				holder.timeText.setText("");
			}else{
				// 把最后一条消息的时间显示出来
				if(lastMessage!=null){
				holder.timeText.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
				}
			}
			// 消息发送状态
			if(lastMessage!=null){
				// The failure marker shows only when the user's own last message failed to send.
				if (lastMessage.direct == EMMessage.Direct.SEND
						&& lastMessage.status == EMMessage.Status.FAIL) {
					holder.stateView.setVisibility(View.VISIBLE);
				} else {
					holder.stateView.setVisibility(View.GONE);
				}
			}

		}

		return convertView;
	}

}
