/*
 * Filters chat conversations by a typed prefix, matching it against a display name read from each
 * conversation's last message. Per Android's Filter contract, performFiltering runs on a worker
 * thread and builds the matching list. publishResults then runs on the UI thread, replaces the
 * adapter's conversations list with that result and notifies the adapter. An empty query brings
 * back the adapter's full list.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.text.TextUtils;
import android.widget.Filter;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

class ConversationFilter extends Filter {

	final ChatHistoryAdapter owner;

	/**
	 * Searched only by non-empty queries; if the constructor got null, performFiltering swaps in
	 * an empty list.
	 */
	List<EMConversation> conversations = null;

	public ConversationFilter(ChatHistoryAdapter adapter, List l) {
		owner = adapter;
		conversations = l;
	}

	@Override
	protected FilterResults performFiltering(CharSequence sequence) {
		FilterResults results = new FilterResults();
		if (conversations == null) {
			conversations = new ArrayList<EMConversation>();
		}
		// A null or empty query skips matching and returns owner.allConversations, not the
		// constructor's list.
		if (sequence == null || sequence.length() == 0) {

			results.values = owner.allConversations;
			results.count = owner.allConversations.size();

		} else {
			String prefix = sequence.toString();

			final int count = conversations.size();
			final ArrayList<EMConversation> newValues = new ArrayList<EMConversation>();

			for (int i = 0; i < count; i++) {

				EMConversation user = conversations.get(i);
				// The name stays empty when there is no last message or the chat type is neither
				// group nor single, and such conversations never match a non-empty prefix.
				String text = "";
				// 获取最后一条消息
				EMMessage message = user.getLastMessage();
				if (message != null) {
					// 如果是群组消息则去取name属性
					if (message.getChatType() == ChatType.GroupChat) {
						// A missing attribute throws here, and text stays empty.
						try {
							text = message.getStringAttribute("name");
						} catch (EaseMobException e) {
							e.printStackTrace();
						}
					} else if (message.getChatType() == ChatType.Chat) {
						//如果是单聊则取real_name属性
						if (message.direct == Direct.RECEIVE) {
							try {
								text = message.getStringAttribute("sender_real_name");
							} catch (EaseMobException e) {
								e.printStackTrace();
							}
						} else {
							try {
								text = message.getStringAttribute("real_name");
							} catch (EaseMobException e) {
								e.printStackTrace();
							}
						}
					}
				}
				if (text == null || TextUtils.isEmpty(text)) {
					text = "";
				}
				// Matching is case-sensitive: prefix "Li" matches "Li Wei" directly and "Wang Li"
				// through the word loop, but not "wang li".
				if (text.startsWith(prefix)) {
					newValues.add(user);
				} else {
					final String[] words = text.split(" ");
					final int wordCount = words.length;
					for (int k = 0; k < wordCount; k++) {
						if (words[k].startsWith(prefix)) {
							newValues.add(user);
							break;
						}
					}
				}
			}
			results.values = newValues;
			results.count = newValues.size();
		}

		return results;
	}

	@Override
	protected void publishResults(CharSequence sequence, FilterResults results) {
		owner.conversations.clear();
		// The cast holds because both branches of performFiltering store a List of conversations.
		owner.conversations.addAll((List<EMConversation>) results.values);
		// An empty result invalidates the data set rather than reporting a change.
		if (results.count > 0) {
			owner.notifyDataSetChanged();
		} else {
			owner.notifyDataSetInvalidated();
		}
	}

}
