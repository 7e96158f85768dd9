/*
 * Shows the account balance, first from the cached value in the "user" preferences, then starts
 * QueryBalanceTask with the single argument "54" to fetch it again. Views are found in initViews
 * and wired in initData, which onCreate calls in that order after setting the layout.
 */
package com.ralmetia;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;

public class ChaXunActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView titleText;
	private ImageView backButton;
	LoadingDialog loadingDialog;
	TextView balanceText;

	@Override
	protected void initViews(){
		titleText=(TextView)findViewById(R.id.titletext);
		backButton=(ImageView)findViewById(R.id.btn_back);
		balanceText = (TextView)findViewById(R.id.yue);
		String balance = PrefsHelper.getInstance("user").getString(this, "");
		// An empty cached value is shown as 0.00 instead of a blank field.
		if("".equals(balance)){
			balanceText.setText("0.00");
		}else{
			balanceText.setText(balance);
		}
	}

	@Override
	protected void initData(){
		titleText.setText("\u6211\u7684\u8d26\u6237\u4f59\u989d");
		backButton.setOnClickListener(this);
		// The task gets this activity, so it can reach balanceText and loadingDialog, which are
		// not private.
		QueryBalanceTask task = new QueryBalanceTask(this);
		task.execute(new String[]{"54"});
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both init calls need this layout in place; initData also needs the views from initViews.
		setContentView(R.layout.activity_my_cx);
		this.initViews();
		this.initData();
	}

}
