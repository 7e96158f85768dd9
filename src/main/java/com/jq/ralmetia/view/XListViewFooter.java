package com.jq.ralmetia.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmetia.R;

/**
 * <p>自定义ListView的脚布局</p>
 */
public class XListViewFooter extends LinearLayout {
	//脚文本 准备就绪
	public final static int STATE_READY = 1;
	
	//脚进度条 显示
	public final static int STATE_LOADING = 2;
	
	private Context mContext;
	
	private View mContentView;
	
	private View mProgressBar;
	
	private TextView mHintView;
	
	public XListViewFooter(Context context) {
		super(context);
		initView(context);
	}
	
	/**
	 * 初始化界面
	 */
	private void initView(Context context) {
		mContext = context;
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.xlistview_footer, null);
		addView(moreView);
		moreView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mContentView = moreView.findViewById(R.id.xlistview_footer_content);
		mProgressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
		mHintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}
	
	/**
	 * 设置脚状态
	 * @param state 脚状态
	 */
	public void setState(int state) {
		// Both views are hidden first so only one shows afterwards. Any state other than READY or
		// LOADING shows the normal hint.
		mHintView.setVisibility(View.INVISIBLE);
		mProgressBar.setVisibility(View.INVISIBLE);
		mHintView.setVisibility(View.INVISIBLE);
		if (state == STATE_READY) {
			mHintView.setVisibility(View.VISIBLE);
			mHintView.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == STATE_LOADING) {
			mProgressBar.setVisibility(View.VISIBLE);
		} else {
			mHintView.setVisibility(View.VISIBLE);
			mHintView.setText(R.string.xlistview_footer_hint_normal);
		}
	}
	
	/**
	 * 将脚内容的高度设为0
	 */
	public void hide() {
		// Zero height collapses the content while the footer itself stays in the list.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
		lp.height = 0;
		mContentView.setLayoutParams(lp);
	}
	
	/**
	 * 恢复脚内容的高度
	 */
	public void show() {
		// WRAP_CONTENT brings the content back to its natural height after hide().
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		mContentView.setLayoutParams(lp);
	}
	
	/**
	 * Reads the content's bottom margin, which setBottomMargin sets.
	 */
	public int getBottomMargin() {
		LayoutParams emptyView = (LayoutParams) mContentView.getLayoutParams();
		return emptyView.bottomMargin;
	}
	
	public void setBottomMargin(int height) {
		// Negative heights are ignored and the current margin is kept.
		if (height < 0) {
			return ;
		}
		LayoutParams emptyHeader = (LayoutParams) mContentView.getLayoutParams();
		emptyHeader.bottomMargin = height;
		mContentView.setLayoutParams(emptyHeader);
		// Changing the margin also resets the hint to the normal text.
		mHintView.setText(R.string.xlistview_footer_hint_normal);
	}
}
