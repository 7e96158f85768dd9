/*
 * Prescription verification screen with three buttons: back and give-up both just close it. Forgo
 * opens PayResultActivity, forwarding the OrderBean received under extra "ob", then closes this
 * screen. initView must run before initListener, since the listeners attach to the views it binds.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jq.ralmetia.bean.OrderBean;

/**
 * 处方验证单
 */
public class RecipeVerifyActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;

	private Button giveUpButton;

	private Button forgoButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recipe_verify);
		initView();
		initListener();
	}

	protected void initView() {
		backButton = (ImageView) findViewById(R.id.my_bztb);
		giveUpButton = (Button) findViewById(R.id.give_up);
		forgoButton = (Button) findViewById(R.id.forgo);

	}

	protected void initListener() {
		backButton.setOnClickListener(this);
		giveUpButton.setOnClickListener(this);
		forgoButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_bztb:
			this.finish();
			break;
		case R.id.give_up:
			this.finish();
			break;
		case R.id.forgo:
			Intent intent = new Intent(this, PayResultActivity.class);
			// The order comes from this activity's own intent and is passed on under the same key;
			// if it is absent, null is forwarded.
			OrderBean ob = (OrderBean) getIntent().getSerializableExtra("ob");
			intent.putExtra("ob", ob);
			startActivity(intent);
			// Finishing after startActivity removes this screen from the back stack, so going back
			// from the result page skips it.
			finish();
			break;

		}
	}
}
