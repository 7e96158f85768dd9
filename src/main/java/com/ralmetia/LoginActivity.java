/*
 * A login screen with a dropdown of previously used user names. setupListeners splits the
 * comma-joined "used" preference into historyList. The dropdown adapter shows filteredList, which
 * is rebuilt from historyList by prefix matching as the user types, or filled with the whole
 * history by the arrow button. The login button checks both fields and runs LoginTask; login2 then
 * logs the derived chat id and password into the EMChatManager chat service with a
 * LoginChatCallback. onBackPressed writes historyList back to preferences, so deletions made in
 * the dropdown last only if the screen is left that way.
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

public class LoginActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener, AdapterView.OnItemClickListener, OnItemDeleteListener2 {

	TextView loginButton;
	private TextView titleText;

	EditText userNameEdit;
	private TextView registerButton;
	private ImageView backButton;
	private TextView forgetButton;
	EditText passwordEdit;

	LoadingDialog loadingDialog;

	private UsedItemAdapter historyAdapter;
	private List<String> historyList;
	// 过滤后的被输好字符列表对象
	private List<String> filteredList;
	private ImageView arrowButton;
	private ImageView clearButton;
	private ListView dropdownList;

	Handler handler = new LoginHandler(this);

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
		// position indexes filteredList, because that is the list the adapter shows. The entry is
		// removed from historyList by value, so only its first equal occurrence goes.
		historyList.remove(filteredList.get(position));
		// Clearing the user name fires onTextChanged, which already empties filteredList and hides
		// the list; the explicit steps below repeat that regardless.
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
		registerButton = (TextView) findViewById(R.id.register);
		backButton = (ImageView) findViewById(R.id.btn_back);
		loginButton = (TextView) findViewById(R.id.btn_login);
		titleText = (TextView) findViewById(R.id.titletext);
		arrowButton = (ImageView) findViewById(R.id.used);
		clearButton = (ImageView) findViewById(R.id.clear_edit);
		dropdownList = (ListView) findViewById(R.id.drop_ls);
		passwordEdit = (EditText) findViewById(R.id.paw);
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	protected void setupListeners() {
		titleText.setText("登录");
		historyList = new ArrayList<String>();
		filteredList = new ArrayList<String>();
		String used = PrefsHelper.getInstance("used").getString(this, "used");
		// The stored value is comma-joined. "138,139" becomes two entries; an empty or missing
		// value leaves the history empty.
		if(!TextUtils.isEmpty(used)){
			historyList.addAll(Arrays.asList(used.split(",")));
		}
		historyAdapter = new UsedItemAdapter(LoginActivity.this, filteredList,
				LoginActivity.this);
		dropdownList.setAdapter(historyAdapter);

		dropdownList.setOnItemClickListener(this);
		arrowButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		forgetButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		userNameEdit.addTextChangedListener(this);
	}

	public void login2() {
		// The password is mapped through BannerHelper and lower-cased, and the user name through
		// its own BannerHelper mapping, before the chat login.
		final String pw = BannerHelper.toChatPassword(passwordEdit.getText().toString()
				.trim()).toLowerCase();
		final String chatUserId = BannerHelper.toChatUserId(userNameEdit.getText().toString()
				.trim());
		/** 环信用户登录 **/
		EMChatManager.getInstance().login(chatUserId, pw, new LoginChatCallback(this));
	}

	@Override
	public void onBackPressed() {

		if (historyList.size() > 0) {

			StringBuilder sb = new StringBuilder();

			for (String his : historyList) {

				sb.append(his).append(",");

			}
			// Each entry is followed by a comma, and the last one is then cut off. ["138","139"]
			// builds "138,139,"; the last comma sits at index 7, so "138,139" is stored.
			int last = sb.toString().lastIndexOf(",");

			String joined = sb.toString().substring(0, last);

			PrefsHelper.getInstance("used").putString(this, "used", joined);

		}else{
			// With no history left, the "used" preference store is cleared rather than given an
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
			finish();
			break;
		// 登录确定
		case R.id.btn_login:

			String getChannelId = PrefsHelper.getInstance("channelId").getString(this, "channelId");

			// A break inside an if leaves the whole switch, so a blank field shows a toast and
			// LoginTask is never started.
			if (TextUtils.isEmpty(userNameEdit.getText().toString().trim())) {
				Toast.makeText(LoginActivity.this, "手机号不能为空哦!", Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
				Toast.makeText(LoginActivity.this, "密码不能为空哦!", Toast.LENGTH_SHORT).show();
				break;
			}
			// LoginTask receives, in this order, the trimmed user name, the trimmed password and
			// the stored channel id, which may be empty.
			new LoginTask(this).execute(userNameEdit.getText().toString()
					.trim(), passwordEdit.getText().toString().trim(),
					getChannelId);
			break;
		// 历史下拉
		case R.id.used:
			// The list opens only when it is hidden and there is history; every other press closes
			// it and restores the down-arrow icon.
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
		// 注册
		case R.id.register:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		// 忘记密码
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
		// setText fires onTextChanged, which may show the list again when other entries share the
		// chosen prefix, so hiding it must come after setText.
		this.passwordEdit.requestFocus();
		userNameEdit.setText(filteredList.get(position));
		dropdownList.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {

		// The "def" value prefills the user name on every resume. Because the TextWatcher is
		// already attached, this also runs onTextChanged. The clear button is shown only when a
		// value is present.
		String def = PrefsHelper.getInstance("used").getString(this, "def");
		if(!TextUtils.isEmpty(def)){
			userNameEdit.setText(def);
			clearButton.setVisibility(View.VISIBLE);
		}else{
			clearButton.setVisibility(View.GONE);
		}

		super.onResume();
	}

	@Override
	protected void onStop() {
		hideKeyboard();
		super.onStop();
	}

	@Override
	public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
		// The filter is rebuilt from scratch on each change. Blank input leaves it empty, and this
		// method only ever shows the clear button, never hides it.
		String typed = s.toString().trim();

		filteredList.clear();

		if (!TextUtils.isEmpty(typed)) {
			clearButton.setVisibility(View.VISIBLE);
			for (int i = 0; i < historyList.size(); i++) {
				String add = historyList.get(i);
				// indexOf(typed) == 0 is a prefix test. With history ["13800","13811","15000"],
				// typing "138" keeps the first two entries.
				if (add.indexOf(typed) == 0) {
					filteredList.add(add);
				}
			}
		}

		// A single match equal to the input (typing "13800" above) is cleared and hidden, since
		// suggesting what is already typed adds nothing.
		if (filteredList.size() == 1 && filteredList.get(0).equals(typed)) {
			filteredList.clear();
			dropdownList.setVisibility(View.GONE);
		} else if (filteredList.size() == 0) {
			dropdownList.setVisibility(View.GONE);
		} else {
			dropdownList.setVisibility(View.VISIBLE);
		}
		historyAdapter.notifyDataSetChanged();
		// The arrow is reset to its closed icon after every edit, matching the else branch of the
		// arrow toggle.
		arrowButton.setImageResource(R.drawable.xiajiantou);
	}
}
