/*
 * Binds the messages of one EMConversation to a ListView. loadMessages swaps in
 * conversation.getAllMessages() and notifies the list. refreshMessages and refreshSelection both
 * reload first and only then move the selection, so positions refer to the fresh list. getView
 * recycles row_chat_message rows, so each call resets the time stamp, alignment, background,
 * visible content view and both click listeners left over from an earlier message.
 */
package com.ralmetia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.ImageUtils;
import com.jq.ralmetia.hx.VoicePlayer;
import com.jq.ralmetia.io.SmileyParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 聊天消息列表：文字（含表情）、图片和语音，自己发的靠右，对方的靠左；
 * 与上一条相隔五分钟以上时显示时间
 */
class MessageAdapter extends BaseAdapter {

	/**
	 * This is 300000 ms. It is compared with differences of getMsgTime values, which are the
	 * millisecond times passed to Date below.
	 */
	private static final long TIME_GAP = 5 * 60 * 1000;

	private final ChatActivity activity;
	private final ListView listView;
	private final EMConversation conversation;
	/**
	 * Starts empty so getCount is 0 before the first load; loadMessages then replaces it with the
	 * conversation's list.
	 */
	private List<EMMessage> messages = new ArrayList<EMMessage>();
	/**
	 * Formats month-day hour:minute with no year. SimpleDateFormat is not thread-safe; this
	 * instance is used only from getView, on the UI thread.
	 */
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

	MessageAdapter(ChatActivity activity, ListView listView, EMConversation conversation) {
		this.activity = activity;
		this.listView = listView;
		this.conversation = conversation;
	}

	/** 重新读取会话中已载入的消息 */
	void loadMessages() {
		messages = conversation.getAllMessages();
		notifyDataSetChanged();
	}

	/** 重新读取并滚到最新一条 */
	void refreshMessages() {
		loadMessages();
		// Skips the jump on an empty list, where size() - 1 would be -1.
		if (messages.size() > 0) {
			listView.setSelection(messages.size() - 1);
		}
	}

	/** 重新读取并停在指定位置 */
	void refreshSelection(int position) {
		loadMessages();
		listView.setSelection(position);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public EMMessage getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled row is offered; a recycled row keeps every setting
			// from the message it showed last.
			convertView = LayoutInflater.from(activity).inflate(R.layout.row_chat_message, parent, false);
		}
		EMMessage message = getItem(position);
		TextView timeText = (TextView) convertView.findViewById(R.id.timestamp);
		TextView contentText = (TextView) convertView.findViewById(R.id.tv_chatcontent);
		ImageView pictureView = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
		LinearLayout bubbleRow = (LinearLayout) convertView.findViewById(R.id.bubble_row);

		// The time shows on the first row, and on any row more than TIME_GAP after the previous
		// one. For example, 10:00 then 10:06 shows it and 10:00 then 10:04 hides it. A gap of
		// exactly five minutes also hides it, because the test is strict.
		if (position == 0 || message.getMsgTime() - getItem(position - 1).getMsgTime() > TIME_GAP) {
			timeText.setText(timeFormat.format(new Date(message.getMsgTime())));
			timeText.setVisibility(View.VISIBLE);
		} else {
			timeText.setVisibility(View.GONE);
		}
		boolean send = message.direct == EMMessage.Direct.SEND;
		bubbleRow.setGravity(send ? Gravity.RIGHT : Gravity.LEFT);
		contentText.setBackgroundResource(send ? R.drawable.input_bar_bg_active : R.drawable.input_bar_bg_normal);

		// Both listeners are cleared first, so a recycled row cannot keep a voice player or image
		// opener from another message.
		contentText.setOnClickListener(null);
		pictureView.setOnClickListener(null);
		if (message.getType() == EMMessage.Type.IMAGE) {
			final String path = ((ImageMessageBody) message.getBody()).getLocalUrl();
			contentText.setVisibility(View.GONE);
			pictureView.setVisibility(View.VISIBLE);
			// Decoded on the UI thread at every bind, with 160 by 160 as the requested size. A
			// null result falls back to default_image.
			Bitmap thumbnail = ImageUtils.decodeScaleImage(path, 160, 160);
			if (thumbnail != null) {
				pictureView.setImageBitmap(thumbnail);
			} else {
				pictureView.setImageResource(R.drawable.default_image);
			}
			pictureView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.startActivity(new Intent(activity, ShowBigImage.class).putExtra("localUrl", path));
				}
			});
		} else {
			pictureView.setVisibility(View.GONE);
			contentText.setVisibility(View.VISIBLE);
			if (message.getType() == EMMessage.Type.VOICE) {
				VoiceMessageBody voice = (VoiceMessageBody) message.getBody();
				// A length of 7 reads "[语音] 7″". Tapping the text hands the local file path to
				// VoicePlayer.
				contentText.setText("[语音] " + voice.getLength() + "″");
				contentText.setOnClickListener(new VoicePlayer(voice.getLocalUrl()));
			} else {
				contentText.setText(SmileyParser.buildSpannable(activity,
						((TextMessageBody) message.getBody()).getMessage()));
			}
		}
		return convertView;
	}
}
