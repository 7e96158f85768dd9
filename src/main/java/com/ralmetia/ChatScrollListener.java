/*
 * Loads older chat history when the message list comes to rest at its top. Each pass pulls up to
 * 20 messages older than the first loaded one from the conversation's local store. It then updates
 * the adapter selection and the activity's loadingMore and hasMoreMessages flags, which gate the
 * next pass.
 */
package com.ralmetia;

import android.view.View;
import android.widget.AbsListView;

import com.easemob.chat.EMMessage;

import java.util.List;

class ChatScrollListener implements AbsListView.OnScrollListener {
	final ChatActivity activity;

	ChatScrollListener(ChatActivity a) {
		activity = a;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only the idle state acts. The guards below stop a load while one is already running,
		// when history is exhausted, when the list is not at its top, or when the conversation
		// holds no messages.
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			if (view.getFirstVisiblePosition() != 0)
				break;
			if (activity.loadingMore)
				break;
			if (!activity.hasMoreMessages)
				break;
			if (activity.conversation.getAllMessages().size() == 0)
				break;
			activity.loadingMore = true;
			activity.loadMoreProgress.setVisibility(View.VISIBLE);
			EMMessage firstMsg = activity.conversation.getAllMessages().get(0);
			List<EMMessage> messages;
			try {
				// chatType 1 uses loadMoreMsgFromDB; any other value uses loadMoreGroupMsgFromDB.
				if (activity.chatType == 1) {
					messages = activity.conversation.loadMoreMsgFromDB(
							firstMsg.getMsgId(), 20);
				} else {
					messages = activity.conversation.loadMoreGroupMsgFromDB(
							firstMsg.getMsgId(), 20);
				}
			} catch (Exception e) {
				activity.loadMoreProgress.setVisibility(View.GONE);
				activity.loadingMore = false;
				return;
			}
			try {
				Thread.sleep(300);
			} catch (InterruptedException e1) {
			}

			if (messages.size() != 0) {
				// 刷新ui
				if (messages.size() > 0) {
					activity.messageAdapter
							.refreshSelection(messages.size() - 1);
				}

				// A page shorter than 20 means the store is drained: 13 returned messages select
				// index 12 and set hasMoreMessages to false.
				if (messages.size() != 20)
					activity.hasMoreMessages = false;
			} else {
				activity.hasMoreMessages = false;
			}
			activity.loadMoreProgress.setVisibility(View.GONE);
			activity.loadingMore = false;
			break;
		}
	}
}
