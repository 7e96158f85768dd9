/*
 * Older chat page that keeps its own msgList of Msg rows behind a MsgAdapter. Outgoing text and
 * images each pass through addMessage, which gives the message an id and receiver and appends a
 * dated row. It then posts message 0 to the handler. The message is then handed to the chat SDK
 * with a callback that holds both the activity and the message. The expression button swaps the
 * emoji grid and the text field.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.jq.ralmetia.adapter.ExpressionAdapter;
import com.jq.ralmetia.adapter.MsgAdapter;
import com.jq.ralmetia.bean.Msg;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 在线咨询（旧版对话页）：发文字、表情和图片，每条消息的 id 即其在 msgList 中的序号
 */
public class DialogActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Same code starts the album and matches its result in onActivityResult.
	 */
	private static final int REQUEST_CODE_PICTURE = 300;

	/**
	 * Receives an empty message 0 after each row is appended.
	 */
	Handler handler = new DialogMessageHandler(this);
	/**
	 * Backing list for msgAdapter; each message id is its index here.
	 */
	List<Msg> msgList = new ArrayList<Msg>();
	MsgAdapter msgAdapter;
	ListView msgListView;
	EditText messageEdit;
	private GridView expressionGrid;
	private String toChatUsername;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog);
		((TextView) findViewById(R.id.titletext)).setText("在线咨询");
		toChatUsername = getIntent().getStringExtra("userId");
		msgListView = (ListView) findViewById(R.id.msg_list);
		messageEdit = (EditText) findViewById(R.id.message_edit);
		expressionGrid = (GridView) findViewById(R.id.expression_grid);
		msgAdapter = new MsgAdapter(this, R.layout.item_msg, msgList);
		msgListView.setAdapter(msgAdapter);

		List<String> expressions = new ArrayList<String>();
		for (int i = 1; i <= 35; i++) {
			expressions.add("ee_" + i);
		}
		expressions.add("delete_expression");
		ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 0, expressions);
		expressionGrid.setAdapter(expressionAdapter);
		expressionGrid.setOnItemClickListener(new ExpressionItemClickListener(this, expressionAdapter));

		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_expression).setOnClickListener(this);
		findViewById(R.id.btn_picture).setOnClickListener(this);
		findViewById(R.id.btn_send).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_expression:
			// 表情面板与输入框轮流显示，选中的表情在收起面板后出现在输入框里
			boolean showGrid = expressionGrid.getVisibility() != View.VISIBLE;
			expressionGrid.setVisibility(showGrid ? View.VISIBLE : View.GONE);
			messageEdit.setVisibility(showGrid ? View.GONE : View.VISIBLE);
			break;
		case R.id.btn_picture:
			startActivityForResult(new Intent(this, PhotoAlbumActivity.class).putExtra("isSingle", true),
					REQUEST_CODE_PICTURE);
			break;
		case R.id.btn_send:
			String text = messageEdit.getText().toString();
			// Empty text is ignored, and the field clears only after a send is started.
			if (!TextUtils.isEmpty(text)) {
				EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
				message.addBody(new TextMessageBody(text));
				// addMessage runs first, so the message has its id and receiver before the SDK
				// sees it.
				EMChatManager.getInstance().sendMessage(addMessage(message, text, null),
						new MessageSendCallback(this, message));
				messageEdit.setText("");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A missing or null paths list sends nothing.
		if (requestCode == REQUEST_CODE_PICTURE && resultCode == RESULT_OK && data != null
				&& data.getStringArrayListExtra("paths") != null) {
			for (String path : data.getStringArrayListExtra("paths")) {
				EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
				message.addBody(new ImageMessageBody(new File(path)));
				// Each picked path becomes a separate image message with its own row and its own
				// callback.
				EMChatManager.getInstance().sendMessage(addMessage(message, null, path),
						new MessageProgressCallback(this, message));
			}
		}
	}

	/** 把待发消息加入列表（发送中），并以其序号作消息 id */
	private EMMessage addMessage(EMMessage message, String text, String imagePath) {
		Date now = new Date();
		// Example: with 3 rows the message gets id "3" and becomes index 3 once appended; this
		// holds while rows are only ever appended.
		message.setMsgId(String.valueOf(msgList.size()));
		message.setReceipt(toChatUsername);
		// Date and time come from the same Date, so they agree; text is null for images and
		// imagePath null for text.
		msgList.add(new Msg(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now),
				new SimpleDateFormat("HH:mm", Locale.CHINA).format(now), null, null, null, text, imagePath,
				Msg.YTPE_SEND, message, 0));
		// Posted after the row is added, so the handler sees the new row.
		handler.sendEmptyMessage(0);
		return message;
	}
}
