package com.jq.ralmetia.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmetia.NewsActivity;
import com.ralmetia.R;
import com.jq.ralmetia.util.PrefsHelper;

/**
 * 消息中心图标
 */
public class NewsWidget extends RelativeLayout implements View.OnClickListener {
	
	/* 更新消息图标的 广播接收 */
	private NewsWidgetReceiver receiver;

	/* 消息图标 */
	RelativeLayout newsLayout;
	
	/* 消息数量 */
	public TextView badgeView;
	
	/**
	 * Only the XML constructor inflates the layout and registers the receiver. With this one,
	 * newsLayout and badgeView stay null.
	 */
	public NewsWidget(Context context) {
		super(context);
	}

	public NewsWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(R.layout.news_widet, this);
		newsLayout = (RelativeLayout) findViewById(R.id.news_layout);
		newsLayout.setOnClickListener(this);
		
		badgeView = (TextView) findViewById(R.id.msg);
		refreshBadge();
	}
	
	/**
	 * 没登陆的用户 隐藏消息的图标
	 */
	private void refreshBadge() {
		// An empty user id means nobody is logged in.
		String uid = PrefsHelper.getInstance("user").getString(getContext(), "userId");
		receiver = new NewsWidgetReceiver(this);
		IntentFilter filter = new IntentFilter("com.jq.ralmetia");
		// registerReceiver returns the last sticky broadcast for this action, if any. The count is
		// then taken from it without a network request.
		Intent sticky = getContext().registerReceiver(receiver, filter);
		if (!"".equals(uid)) {
			if (sticky == null) {
				new NewsCountTask(this).execute(uid);
			} else {
				String msg = sticky.getStringExtra("num");
				int number = 0;
				try {
					// A missing or non-numeric count counts as 0.
					number = Integer.valueOf(msg);
				} catch (NumberFormatException e) {
				}
				if (number == 0) {
					badgeView.setVisibility(View.INVISIBLE);
				} else if (1 == number) {
					badgeView.setVisibility(View.VISIBLE);
					badgeView.setText("");
				} else {
					badgeView.setVisibility(View.VISIBLE);
					badgeView.setText(new StringBuilder(String.valueOf(number)).toString());
				}
			}
		} else {
			newsLayout.setVisibility(View.INVISIBLE);
			badgeView.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public void onClick(View v) {
		if (R.id.news_layout == v.getId()) {
			Intent intent = new Intent(getContext(), NewsActivity.class);
			getContext().startActivity(intent);
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Pairs with the registration in refreshBadge.
		getContext().unregisterReceiver(receiver);
	}
}
