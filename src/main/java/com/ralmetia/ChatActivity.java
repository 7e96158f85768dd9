/*
 * Chat page for a contact, group or chat room, chosen by the chatType extra. For a chat room,
 * onCreate registers a room listener and joins, and hands the activity and a progress dialog to
 * the join callback. For other types it calls onJoinRoomSuccess and then onJoinRoomComplete
 * directly, so the conversation exists before the adapter needs it. Every outgoing message goes
 * through sendMessage. That method sets the receiver and chat type, and refreshes the list on the
 * UI thread after success or failure. Clicks switch the input area between the keyboard, voice,
 * emoji and more panels by visibility.
 */
package com.ralmetia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.VoiceRecorder;
import com.jq.ralmetia.adapter.ExpressionAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图文问答：与医生聊天，可发文字、表情、语音和图片，上拉到顶载入更早的消息；
 * chatType 1 单聊，2 群聊，3 聊天室
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemLongClickListener {

	/**
	 * Same code is used to start the album and to match its result in onActivityResult.
	 */
	private static final int REQUEST_CODE_PICTURE = 300;

	String toChatId;
	String toChatUsername;
	String chatRoomId;
	int chatType;
	EMChatRoom chatRoom;
	EMConversation conversation;
	boolean loadingMore;
	/**
	 * Starts true, so loading older messages is allowed until told otherwise.
	 */
	boolean hasMoreMessages = true;

	View loadMoreProgress;
	View inputBar;
	View moreLayout;
	View emojiNormalIcon;
	View emojiCheckedIcon;
	View emojiContainer;
	View buttonContainer;
	View voiceButton;
	View recordLayout;
	TextView recordHintText;
	EditText messageInput;
	ImageView micImage;
	Drawable[] micImages;
	PowerManager.WakeLock wakeLock;
	VoiceRecorder voiceRecorder;
	MessageAdapter messageAdapter;

	private ListView listView;
	private View keyboardButton;
	private View voiceModeButton;
	private View sendButton;
	private ChatRoomChangeListener roomListener;

	/** 是否有存储卡 */
	static boolean hasSdcard() {
		// True only when external storage is mounted read-write.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		// Views are looked up before the intent is read, so the later steps can use them.
		initView();
		toChatUsername = getIntent().getStringExtra("userId");
		toChatId = toChatUsername;
		// A missing extra means single chat.
		chatType = getIntent().getIntExtra("chatType", 1);
		((TextView) findViewById(R.id.name)).setText(getIntent().getStringExtra("name"));
		// In a chat room the conversation and adapter are not created here; they wait on the join
		// callback.
		if (chatType == 3) {
			chatRoomId = toChatUsername;
			roomListener = new ChatRoomChangeListener(this);
			EMChatManager.getInstance().addChatRoomChangeListener(roomListener);
			ProgressDialog dialog = ProgressDialog.show(this, "", "正在加入聊天室…");
			EMChatManager.getInstance().joinChatRoom(chatRoomId, new ChatRoomJoinCallback(this, dialog));
		} else {
			onJoinRoomSuccess();
			onJoinRoomComplete();
		}
	}

	private void initView() {
		listView = (ListView) findViewById(R.id.list);
		loadMoreProgress = findViewById(R.id.pb_load_more);
		inputBar = findViewById(R.id.edittext_layout);
		messageInput = (EditText) findViewById(R.id.et_sendmessage);
		moreLayout = findViewById(R.id.more);
		emojiNormalIcon = findViewById(R.id.iv_emoticons_normal);
		emojiCheckedIcon = findViewById(R.id.iv_emoticons_checked);
		emojiContainer = findViewById(R.id.ll_face_container);
		buttonContainer = findViewById(R.id.ll_btn_container);
		voiceButton = findViewById(R.id.btn_press_to_speak);
		voiceModeButton = findViewById(R.id.btn_set_mode_voice);
		keyboardButton = findViewById(R.id.btn_set_mode_keyboard);
		sendButton = findViewById(R.id.btn_send);
		recordLayout = findViewById(R.id.recording_container);
		recordHintText = (TextView) findViewById(R.id.recording_hint);
		micImage = (ImageView) findViewById(R.id.mic_image);

		// 话筒音量 0～13 级，颜色由浅到深
		micImages = new Drawable[VoiceRecorder.MAX_LEVEL + 1];
		for (int i = 0; i < micImages.length; i++) {
			// Example: alpha is 60 + i*15, so level 0 draws at alpha 60 and level 13 at alpha 255.
			micImages[i] = new ColorDrawable(Color.argb(60 + i * 15, 0x1E, 0x88, 0xE5));
		}
		// The recorder reports to ChatImageHandler, which receives the activity.
		voiceRecorder = new VoiceRecorder(new ChatImageHandler(this));
		// A screen-dim wake lock; onPause releases it if held.
		wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK, "ralmetia:chat");

		List<String> expressions = new ArrayList<String>();
		// Names ee_1 to ee_35, then the delete entry last, for 36 grid items.
		for (int i = 1; i <= 35; i++) {
			expressions.add("ee_" + i);
		}
		expressions.add("delete_expression");
		ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 0, expressions);
		GridView expressionGrid = (GridView) findViewById(R.id.expression_grid);
		expressionGrid.setAdapter(expressionAdapter);
		expressionGrid.setOnItemClickListener(new ChatExpressionClickListener(this, expressionAdapter));

		messageInput.setOnFocusChangeListener(new ChatInputFocusListener(this));
		messageInput.setOnClickListener(new ChatInputClickListener(this));
		voiceButton.setOnTouchListener(new ChatVoiceTouchListener(this));
		listView.setOnTouchListener(new ChatTouchListener(this));
		listView.setOnScrollListener(new ChatScrollListener(this));
		listView.setOnItemLongClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_more).setOnClickListener(this);
		findViewById(R.id.btn_picture).setOnClickListener(this);
		emojiNormalIcon.setOnClickListener(this);
		emojiCheckedIcon.setOnClickListener(this);
		voiceModeButton.setOnClickListener(this);
		keyboardButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
	}

	/** 取得会话（聊天室在加入成功后） */
	void onJoinRoomSuccess() {
		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		// Opening the chat marks its messages read.
		conversation.resetUnreadMsgCount();
	}

	/** 显示会话中的消息 */
	void onJoinRoomComplete() {
		messageAdapter = new MessageAdapter(this, listView, conversation);
		listView.setAdapter(messageAdapter);
		messageAdapter.refreshMessages();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (messageAdapter != null) {
			// Until a chat room is joined messageAdapter is null, so resuming then does nothing.
			runOnUiThread(new ChatLoadRunnable(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_send:
			String text = messageInput.getText().toString();
			// Empty text is ignored; the input clears only after a message is handed to
			// sendMessage.
			if (!TextUtils.isEmpty(text)) {
				EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
				message.addBody(new TextMessageBody(text));
				sendMessage(message);
				messageInput.setText("");
			}
			break;
		case R.id.btn_set_mode_voice:
			// Voice mode hides the text bar, the panel and the send button, and shows the
			// press-to-talk button.
			hideKeyboard();
			inputBar.setVisibility(View.GONE);
			moreLayout.setVisibility(View.GONE);
			voiceModeButton.setVisibility(View.GONE);
			sendButton.setVisibility(View.GONE);
			keyboardButton.setVisibility(View.VISIBLE);
			voiceButton.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_set_mode_keyboard:
			inputBar.setVisibility(View.VISIBLE);
			keyboardButton.setVisibility(View.GONE);
			voiceButton.setVisibility(View.GONE);
			voiceModeButton.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.VISIBLE);
			messageInput.requestFocus();
			break;
		case R.id.iv_emoticons_normal:
			hideKeyboard();
			moreLayout.setVisibility(View.VISIBLE);
			emojiNormalIcon.setVisibility(View.INVISIBLE);
			emojiCheckedIcon.setVisibility(View.VISIBLE);
			buttonContainer.setVisibility(View.GONE);
			emojiContainer.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_emoticons_checked:
			emojiNormalIcon.setVisibility(View.VISIBLE);
			emojiCheckedIcon.setVisibility(View.INVISIBLE);
			emojiContainer.setVisibility(View.GONE);
			moreLayout.setVisibility(View.GONE);
			break;
		case R.id.btn_more:
			hideKeyboard();
			// If the panel is already open on its buttons, it closes; otherwise it opens on the
			// buttons and resets the emoji icons.
			if (moreLayout.getVisibility() == View.VISIBLE && buttonContainer.getVisibility() == View.VISIBLE) {
				moreLayout.setVisibility(View.GONE);
			} else {
				moreLayout.setVisibility(View.VISIBLE);
				buttonContainer.setVisibility(View.VISIBLE);
				emojiContainer.setVisibility(View.GONE);
				emojiNormalIcon.setVisibility(View.VISIBLE);
				emojiCheckedIcon.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.btn_picture:
			// isSingle is passed to the album so it limits the selection to one picture.
			startActivityForResult(new Intent(this, PhotoAlbumActivity.class).putExtra("isSingle", true),
					REQUEST_CODE_PICTURE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_PICTURE && resultCode == RESULT_OK && data != null) {
			ArrayList<String> paths = data.getStringArrayListExtra("paths");
			// Every path in the list becomes a separate image message, in list order.
			if (paths != null) {
				for (String path : paths) {
					EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
					message.addBody(new ImageMessageBody(new File(path)));
					sendMessage(message);
				}
			}
			// The panel closes only after a successful pick.
			moreLayout.setVisibility(View.GONE);
		}
	}

	/** 发送录好的语音，len 为秒数 */
	void sendVoiceMessage(String filePath, String fileName, String len, boolean isResend) {
		// A missing recording file is skipped with no message and no error.
		if (!new File(filePath).exists()) {
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
		// len must be a decimal integer string, or Integer.parseInt throws NumberFormatException.
		message.addBody(new VoiceMessageBody(new File(filePath), Integer.parseInt(len)));
		sendMessage(message);
	}

	private void sendMessage(EMMessage message) {
		message.setReceipt(toChatUsername);
		// chatType 1 leaves the message's default chat type in place.
		if (chatType == 2) {
			message.setChatType(EMMessage.ChatType.GroupChat);
		} else if (chatType == 3) {
			message.setChatType(EMMessage.ChatType.ChatRoom);
		}
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
			@Override
			public void onSuccess() {
				runOnUiThread(new ChatRefreshRunnable(ChatActivity.this));
			}

			@Override
			public void onError(int code, String error) {
				// Failed sends also refresh the list, so the message is redrawn with its new
				// status.
				runOnUiThread(new ChatRefreshRunnable(ChatActivity.this));
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	/** 长按对方的消息：把对方移入黑名单 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		final EMMessage message = messageAdapter.getItem(position);
		// Returning false for own messages leaves the long press unconsumed.
		if (message.direct != EMMessage.Direct.RECEIVE) {
			return false;
		}
		new AlertDialog.Builder(this).setMessage("将对方移入黑名单？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ProgressDialog progress = ProgressDialog.show(ChatActivity.this, "", "正在移入黑名单…");
						// The blacklist call runs on a new thread with the progress dialog, so the
						// UI thread is not blocked.
						new Thread(new BlacklistAddRunnable(ChatActivity.this, message.getFrom(), progress)).start();
					}
				}).setNegativeButton("取消", null).show();
		return true;
	}

	/** 收起软键盘 */
	void hideKeyboard() {
		// With no focused view there is no window token to hide the keyboard from.
		if (getCurrentFocus() != null) {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releasing only when held avoids the exception WakeLock.release throws when the lock is
		// not held.
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
		if (voiceRecorder.isRecording()) {
			// A recording in progress is thrown away and its overlay hidden when the page leaves
			// the foreground.
			voiceRecorder.discardRecording();
			recordLayout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		// roomListener is set only in chat-room mode, so only a room page leaves the room.
		if (roomListener != null) {
			EMChatManager.getInstance().removeChatRoomChangeListener(roomListener);
			EMChatManager.getInstance().leaveChatRoom(chatRoomId);
		}
		super.onDestroy();
	}
}
