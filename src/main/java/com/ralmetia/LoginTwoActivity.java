/*
 * A second login screen, separate from LoginActivity. Like LoginActivity, it keeps a comma-joined
 * "used" history shown through a prefix-filtered dropdown and runs a login task (LoginTask2) plus
 * a chat login (login3). It prefills the "def" user name once in setupListeners, not on each
 * resume. Leaving the screen through back or the back button sets RESULT_OK with an empty Intent
 * and writes "1" under "user" in the "user" preferences. Only onBackPressed also writes the edited
 * history back.
 */
package com.ralmetia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.jq.ralmetia.adapter.OnItemDeleteListener2;
import com.jq.ralmetia.adapter.UsedItemAdapter;
import com.jq.ralmetia.util.BannerHelper;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 第二种登录方式
 */
public class LoginTwoActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener, AdapterView.OnItemClickListener, OnItemDeleteListener2 {

	TextView loginButton;
	private TextView titleText;

	EditText userNameEdit;
	private EditText passwordEdit;
	private TextView registerButton;
	private TextView forgetButton;
	private ImageView backButton;

	LoadingDialog loadingDialog;

	private UsedItemAdapter historyAdapter;
	private List<String> historyList;
	// 过滤后的被输好字符列表对象
	private List<String> filteredList;
	private ImageView arrowButton;
	private ImageView clearButton;
	private ListView dropdownList;

	Handler handler = new LoginTwoHandler(this);

	public void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(getWindow()
					.getDecorView().getWindowToken(), 0);
		}
	}

	@Override
	public void onItemDelete(int position) {
		historyList.remove(filteredList.get(position));
		userNameEdit.setText("");
		passwordEdit.setText("");
		this.filteredList.clear();
		dropdownList.setVisibility(View.GONE);
		historyAdapter.notifyDataSetChanged();

	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	protected void initViews() {
		registerButton = (TextView) findViewById(R.id.register);
		forgetButton = (TextView) findViewById(R.id.forget);
		loginButton = (TextView) findViewById(R.id.btn_login);
		titleText = (TextView) findViewById(R.id.titletext);
		userNameEdit = (EditText) findViewById(R.id.userName);
		arrowButton = (ImageView) findViewById(R.id.used);
		clearButton = (ImageView) findViewById(R.id.clear_edit);
		passwordEdit = (EditText) findViewById(R.id.paw);
		backButton = (ImageView) findViewById(R.id.btn_back);
		dropdownList = (ListView) findViewById(R.id.drop_ls);
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	protected void setupListeners() {
		titleText.setText("登录");

		// This prefill runs before addTextChangedListener, so it does not trigger onTextChanged;
		// moving it after that call would make onTextChanged run while historyList is still null.
		if(!TextUtils.isEmpty(PrefsHelper.getInstance("used").getString(this, "def"))){
			userNameEdit.setText(PrefsHelper.getInstance("used").getString(this, "def"));
			clearButton.setVisibility(View.VISIBLE);

		}else{
			clearButton.setVisibility(View.GONE);
		}

		historyList = new ArrayList<String>();
		filteredList = new ArrayList<String>();
		// The history is split on commas: "138,139" gives two entries, and an empty value leaves
		// the list empty.
		String used = PrefsHelper.getInstance("used").getString(this, "used");
		if(!TextUtils.isEmpty(used)){

			historyList.addAll(Arrays.asList(used.split(",")));

		}
		historyAdapter = new UsedItemAdapter(LoginTwoActivity.this,
				filteredList , LoginTwoActivity.this);
		dropdownList.setAdapter(historyAdapter);

		dropdownList.setOnItemClickListener(this);
		arrowButton.setOnClickListener(this);

		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		forgetButton.setOnClickListener(this);
		userNameEdit.addTextChangedListener(this);

		backButton.setOnClickListener(this);

		clearButton.setOnClickListener(this);

	}

	public void login3() {
		// The password goes through BannerHelper and is lower-cased, and the user name through its
		// own mapping, before the EMChatManager login that LoginTwoChatCallback handles.
		final String pw = BannerHelper.toChatPassword(passwordEdit.getText().toString()
				.trim()).toLowerCase();
		final String chatUserId = BannerHelper.toChatUserId(userNameEdit.getText().toString()
				.trim());
		/** 环信用户登录 **/
		EMChatManager.getInstance().login(chatUserId, pw,
				new LoginTwoChatCallback(this));
	}

	@Override
	public void onBackPressed() {

		// The result and the "user" flag are set before the history is saved; the saved history is
		// joined as in LoginActivity, so ["138","139"] becomes "138,139".
		setResult(RESULT_OK, new Intent());
		finish();

		PrefsHelper.getInstance("user").putString(this, "user", "1");

		if (historyList.size() > 0) {

			StringBuilder sb = new StringBuilder();

			for (String his : historyList) {

				sb.append(his).append(",");

			}
			int last = sb.toString().lastIndexOf(",");

			String joined = sb.toString().substring(0, last);

			PrefsHelper.getInstance("used").putString(this, "used", joined);

		} else {
			// With no history left, the "used" preference store is cleared instead of given an
			// empty string.
			PrefsHelper.getInstance("used").clear(this);
		}

		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.btn_back:

			// The back button sets the same result and "user" flag as onBackPressed, but this path
			// does not write historyList back to preferences.
			setResult(RESULT_OK, new Intent());

			finish();
			PrefsHelper.getInstance("user").putString(this, "user", "1");

			finish();
			break;

		// 登录确定
		case R.id.btn_login:
			String getChannelId = PrefsHelper.getInstance("channelId").getString(this, "channelId");

			// A break inside an if leaves the switch, so LoginTask2 starts only when both trimmed
			// fields are non-empty.
			if (TextUtils.isEmpty(userNameEdit.getText().toString().trim())) {
				Toast.makeText(LoginTwoActivity.this, "手机号不能为空哦!",
						Toast.LENGTH_SHORT).show();
				break;
			}

			if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
				Toast.makeText(LoginTwoActivity.this, "密码不能为空哦!",
						Toast.LENGTH_SHORT).show();
				break;
			}

			// LoginTask2 receives, in this order, the trimmed user name, the trimmed password and
			// the stored channel id.
			new LoginTask2(this).execute(userNameEdit.getText().toString()
					.trim(), passwordEdit.getText().toString().trim(),
					getChannelId);

			break;
		case R.id.used:
			// The dropdown opens with the full history only when it is hidden and the history is
			// non-empty; otherwise it closes and the arrow icon is reset.
			if (View.GONE == dropdownList.getVisibility()
					&& historyList.size() > 0) {
				arrowButton.setImageResource(R.drawable.find_sjt);
				filteredList.clear();
				filteredList.addAll(historyList);
				dropdownList.setVisibility(View.VISIBLE);
				historyAdapter.notifyDataSetChanged();
			} else {
				arrowButton.setImageResource(R.drawable.xiajiantou);
				dropdownList.setVisibility(View.GONE);
			}
			break;
		case R.id.register:

			startActivity(new Intent(this, RegisterActivity.class));
			break;

		case R.id.forget:

			startActivity(new Intent(this, RePawActivity.class));
			break;

		case R.id.clear_edit:

			userNameEdit.setText("");
			userNameEdit.requestFocus();
			clearButton.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_login);
		initViews();
		setupListeners();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// setText below fires onTextChanged, which may show the list again for a shared prefix, so
		// it is hidden only after the text is set.
		this.passwordEdit.requestFocus();
		userNameEdit.setText(filteredList.get(position));
		dropdownList.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		hideKeyboard();
		super.onStop();
	}

	@Override
	public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
		// The filter is rebuilt on each edit from scratch; blank input yields no suggestions, and
		// the clear button is only ever shown here.
		String typed = s.toString().trim();

		filteredList.clear();

		if (!TextUtils.isEmpty(typed)) {
			clearButton.setVisibility(View.VISIBLE);
			for (int i = 0; i < historyList.size(); i++) {
				String add = historyList.get(i);
				// A prefix test: with history ["13800","13811"], typing "138" keeps both, and
				// typing "13811" keeps one.
				if (add.indexOf(typed) == 0) {
					filteredList.add(add);
				}
			}

		}

		// A single suggestion identical to the input is dropped and the list hidden, since it
		// would offer what is already typed.
		if (filteredList.size() == 1 && filteredList.get(0).equals(typed)) {
			filteredList.clear();
			dropdownList.setVisibility(View.GONE);
		} else if (filteredList.size() == 0) {
			dropdownList.setVisibility(View.GONE);
		} else {
			dropdownList.setVisibility(View.VISIBLE);
		}
		historyAdapter.notifyDataSetChanged();
		arrowButton.setImageResource(R.drawable.xiajiantou);
	}
}
