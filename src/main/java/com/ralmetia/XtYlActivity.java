/*
 * Shows a list whose rows come from maps in items through a SimpleAdapter, inside an XListView
 * with pull refresh. Refresh and load more both start LoadYlListTask with only the activity and no
 * arguments. Tapping any data row opens SfxtylActivity without passing the row, and tapping the
 * footer row starts a load more. With no stored userId the handler gets message 1; a later result
 * for request 201 closes the screen unless it is OK and a userId now exists.
 */
package com.ralmetia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.XListView;
import com.jq.ralmetia.view.XListViewListener;

import java.util.ArrayList;
import java.util.HashMap;

public class XtYlActivity extends BaseActivity implements OnClickListener,
		OnItemClickListener, XListViewListener {

	private TextView titleView;
	XListView listView;

	private ImageView backButton;
	LinearLayout noNetLayout;

	private int pageSize = 10;
	SimpleAdapter adapter = null;
	ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
	private int pageIndex = 1;
	private Handler handler = new XtYlLoginRedirectHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xt);
		initViews();
		setupViews();
	}

	protected void initViews() {
		titleView = (TextView) this.findViewById(R.id.titletext);
		listView = (XListView) findViewById(R.id.listview_xt);

		backButton = (ImageView) findViewById(R.id.btn_back);
		noNetLayout = (LinearLayout) findViewById(R.id.no_net_ll);
	}

	protected void setupViews() {
		backButton.setOnClickListener(this);
		titleView.setText("协同医疗列表");

		// The from and to arrays are empty, so rows are inflated from xt_item with no map values
		// bound into them.
		adapter = new SimpleAdapter(XtYlActivity.this, items,
				R.layout.xt_item, new String[] {}, new int[] {
						});
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(false);

		// The first load starts before the login check, so it runs even when userId is empty.
		onRefresh();
		String userId = PrefsHelper.getInstance("user").getString(
				XtYlActivity.this, "userId");
		if ("".equals(userId)) {
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 201 is handled: an OK result with a stored userId keeps the screen, while
		// an OK result without one, or any other result, finishes it.
		if (requestCode == 201) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				String userId = PrefsHelper.getInstance("user")
						.getString(XtYlActivity.this, "userId");
				if ("".equals(userId)) {
					finish();
				}
				break;
			default:
				finish();
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Same header offset as the doctor list: position 0 is ignored and position items.size() +
		// 1 is the footer.
		if (position != 0 && (position - 1) < items.size()) {
			startActivity(new Intent(XtYlActivity.this, SfxtylActivity.class));
		} else if ((position - 1) == items.size()) {
			listView.startLoadMore();
		}
	}

	@Override
	public void onRefresh() {
		new LoadYlListTask(this).execute();
	}

	@Override
	public void onLoadMore() {
		new LoadYlListTask(this).execute();
	}
}
