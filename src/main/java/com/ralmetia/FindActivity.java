/*
 * Presents a page of entry points. Tapping the news icon or jkzx opens another activity, and ylcp,
 * cfqy, zhy and shfw each only show a toast. initViews binds the views and sets their starting
 * visibility. setupListeners then registers the clicks and gives the list thirty placeholder rows.
 * onCreate runs them in that order because the listeners need the bound views.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindActivity extends BaseActivity implements View.OnClickListener {
	private ListView listView;
	private TextView qcButton;
	private LinearLayout jkzxLayout;
	private LinearLayout ylcpLayout;
	private LinearLayout cfqyLayout;
	private LinearLayout zhyLayout;
	private LinearLayout shfwLayout;
	private ImageView newsIcon;
	private View itemView;
	private View itemView2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find);

		initViews();
		setupListeners();
	}

	protected void initViews() {
		newsIcon = (ImageView) findViewById(R.id.news);
		listView = (ListView) findViewById(R.id.listview_find);
		qcButton = (TextView) findViewById(R.id.btn_qc);
		jkzxLayout = (LinearLayout) findViewById(R.id.jkzx);
		ylcpLayout = (LinearLayout) findViewById(R.id.ylcp);
		cfqyLayout = (LinearLayout) findViewById(R.id.cfqy);
		zhyLayout = (LinearLayout) findViewById(R.id.zhy);
		shfwLayout = (LinearLayout) findViewById(R.id.shfw);
		itemView = findViewById(R.id.activity_find_item);
		itemView2 = findViewById(R.id.activity_find_item2);
		
		// Starting state: the first item view is visible, while the second item view and the list
		// are gone, so the thirty rows built below are not on screen at first.
		itemView.setVisibility(View.VISIBLE);
		itemView2.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
	}

	protected void setupListeners() {
		qcButton.setOnClickListener(this);
		jkzxLayout.setOnClickListener(this);
		ylcpLayout.setOnClickListener(this);
		cfqyLayout.setOnClickListener(this);
		zhyLayout.setOnClickListener(this);
		newsIcon.setOnClickListener(this);
		shfwLayout.setOnClickListener(this);

		// 设置动态生成的listview
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		// Each of the 30 maps holds only "name" → "aa". With empty from and to arrays,
		// SimpleAdapter binds no data, so every row is just an inflated item_find.
		for (int i = 0; i < 30; i++) {
			Map<String, Object> m = new HashMap<String, Object>();
			m.put("name", "aa");
			data.add(m);
		}

		SimpleAdapter adapter = new SimpleAdapter(this, data,
				R.layout.item_find, new String[] {}, new int[] {});
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.news:
			startActivity(new Intent(FindActivity.this, NewsActivity.class));
			break;
		case R.id.jkzx:
			startActivity(new Intent(FindActivity.this, InformationActivity.class));
			break;
		case R.id.ylcp:
			// ylcp, cfqy, zhy and shfw all show the same short toast and open nothing.
			Toast.makeText(FindActivity.this, "尚未开通,敬请期待", Toast.LENGTH_SHORT).show();
			break;
		case R.id.cfqy:
			Toast.makeText(FindActivity.this, "尚未开通,敬请期待", Toast.LENGTH_SHORT).show();
			break;
		case R.id.zhy:
			Toast.makeText(FindActivity.this, "尚未开通,敬请期待", Toast.LENGTH_SHORT).show();
			break;
		case R.id.shfw:
			Toast.makeText(FindActivity.this, "尚未开通,敬请期待", Toast.LENGTH_SHORT).show();
			break;

		default:
			break;
		}
	}
}
