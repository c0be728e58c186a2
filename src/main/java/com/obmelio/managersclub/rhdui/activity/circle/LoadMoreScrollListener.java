/*
 * Pages older chat history in from the local database when the list comes to rest at its top.
 * isLoading blocks overlapping loads. autoScroll turns off once a page comes back short, so
 * reaching the top stops fetching after the history ends.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.view.View;
import android.widget.AbsListView;

import com.easemob.chat.EMMessage;

import java.util.List;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {

	final RhdChatActivity activity;

	LoadMoreScrollListener(RhdChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// 判断滚动到顶部
			if (view.getFirstVisiblePosition() == 0 && !activity.isLoading
					&& activity.autoScroll) {

				activity.isLoading = true;

				activity.loadMoreProgress.setVisibility(View.VISIBLE);
				// 获取 top message 的id
				EMMessage firstMsg = activity.conversation.getAllMessages().get(
						0);
				// 获取更多messges
				List<EMMessage> messages;
				try {
					if (activity.chatType == 1) {
						// Loads up to 20 messages older than the current first one; other chat
						// types use loadMoreGroupMsgFromDB.
						messages = activity.conversation.loadMoreMsgFromDB(
								firstMsg.getMsgId(), 20);
					} else {
						messages = activity.conversation
								.loadMoreGroupMsgFromDB(firstMsg.getMsgId(), 20);
					}
				} catch (Exception e1) {
					activity.loadMoreProgress.setVisibility(View.GONE);
					activity.isLoading = false;
					break;
				}

				try {
					Thread.sleep(300);
				} catch (InterruptedException e){

				}
				// Example: a page of 20 keeps paging on; a page of 7 refreshes at index 6 and ends
				// paging; an empty page only ends paging.
				if (messages.size() != 0) {
					// 刷新ui
					if (messages.size() > 0) {
						activity.messageAdapter
								.refreshAt(messages.size() - 1);
					}

					if (messages.size() != 20)
						activity.autoScroll = false;
				} else {
					activity.autoScroll = false;
				}
				activity.loadMoreProgress.setVisibility(View.GONE);
				activity.isLoading = false;

			}
			break;
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

}
