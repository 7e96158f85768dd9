/*
 * Shows the user's product orders in a paged list, filtered by a horizontal strip of
 * order-category tabs. Each load sends page size, the stored user id, an empty string, page index
 * and order type as strings to OrderLoadTask or, for load-more, OrderMoreTask. Tapping a tab maps
 * it to an order type code and reloads; tapping an order opens OrderDetail for a result, and
 * RESULT_OK removes that order from the list. onResume runs after onCreate and on every return to
 * the foreground, and it reloads the current page and type each time.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jq.ralmetia.adapter.OrderAdapter;
import com.jq.ralmetia.adapter.OrderTabAdapter;
import com.jq.ralmetia.bean.ProductOrder;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.HorizontalListView;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.XListView;
import com.jq.ralmetia.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, XListViewListener {
	private TextView titleText;
	private ImageView backButton;
	XListView orderList;
	OrderAdapter orderAdapter;
	List<ProductOrder> orders;
	LoadingDialog loadingDialog;

    private HorizontalListView tabList;
    private String[] tabTitles;
    private OrderTabAdapter tabAdapter;
	private TextView moreButton;

	int pageSize = 10;
	private int pageIndex = 1;
    /**
     * Index into orders of the last tapped order row, that is list position minus one;
     * onActivityResult removes the order at this index.
     */
    private int selectedPosition = -1;
    /**
     * Empty string selects all orders, as set by tab 0.
     */
    private String orderType = "";

	/**
	 * Stops both the pull-to-refresh and load-more animations of the order list.
	 */
	final void refreshList() {
		orderList.stopRefresh();
		orderList.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		LoadingDialog.show(false);
		OrderLoadTask orderLoad = new OrderLoadTask(MyOrderActivity.this);
		// Argument order differs from the consult screen: page size, user id, empty string, page
		// index, order type.
		orderLoad.execute(new String[] { "" + pageSize, PrefsHelper.getInstance("user").getString(MyOrderActivity.this, "userId"), "", "" + pageIndex, orderType });
	}

	@Override
	public void onLoadMore() {
		// Same paging formula as the consult screen: 30 orders with page size 10 asks for page 4.
		pageIndex = orders.size() / pageSize + 1;
		LoadingDialog.show(false);
		OrderMoreTask orderLoad = new OrderMoreTask(MyOrderActivity.this);
		orderLoad.execute(new String[] { "" + pageSize, PrefsHelper.getInstance("user").getString(MyOrderActivity.this, "userId"), "", "" + pageIndex, orderType });
	}

	protected void initView() {
		titleText = (TextView) findViewById(R.id.titletext);
		backButton = (ImageView) findViewById(R.id.btn_back);
		orderList = (XListView) findViewById(R.id.lv);
		tabList = (HorizontalListView) findViewById(R.id.show_iv);
		moreButton = (TextView) findViewById(R.id.more);
	}

	protected void initData() {
		titleText.setText("我的订单");
		backButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		orders = new ArrayList<ProductOrder>();
		orderAdapter = new OrderAdapter(this, orders);
		orderList.setEmptyView(findViewById(R.id.empty));
		orderList.setAdapter(orderAdapter);
		orderList.setOnItemClickListener(this);
		orderList.setXListViewListener(this);
		// Pull-to-load starts off; tapping the row past the last order still loads more.
		orderList.setPullLoadEnable(false);
		LoadingDialog.show(true);

        tabTitles = new String[]{"全部订单", "挂号订单", "处方订单", "问诊订单", "医疗产品订单", "协同医疗订单"};
		tabAdapter = new OrderTabAdapter(this, tabTitles);
		tabList.setAdapter(tabAdapter);
		tabList.setOnItemClickListener(this);
		// One tab view is built and measured unconstrained, and every tab is taken to be as wide
		// as it. With 6 tabs 200 px wide, 1200 - 10 = 1190 exceeds a 1080 px screen, so the more
		// button is shown.
		View virtualView = tabAdapter.getView(0, null, null);
		virtualView.measure(0, 0);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		if (dm.widthPixels < virtualView.getMeasuredWidth() * tabTitles.length - 10) {
			moreButton.setVisibility(View.VISIBLE);
		} else {
			moreButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the OrderDetail launch in onItemClick.
		if (1 == requestCode && RESULT_OK == resultCode) {
			orders.remove(selectedPosition);
			orderAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.more:
			View virtualView = tabAdapter.getView(0, null, null);
			virtualView.measure(0, 0);
			// Expands the tab strip to one measured tab height per title, e.g. 6 tabs of 40 px
			// gives 240.
			tabList.expandTo(virtualView.getMeasuredHeight() * tabTitles.length);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order_form);
		initView();
		initData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One listener serves both lists, so the adapter tells a tab tap from an order tap.
        if (parent.getAdapter() == tabAdapter) {
			// Tapping the tab that is already selected does nothing.
			if (tabAdapter.selectedPosition != position) {
                // Tab positions do not match the type codes in order, e.g. tab 1 sends "3" and tab
                // 4 sends "1". Tab 5 shows a notice and returns before the selection or type
                // change.
                switch (position) {
                    case 0:
                        orderType = "";
                        break;
                    case 1:
                        orderType = "3";
                        break;
                    case 2:
                        orderType = "5";
                        break;
                    case 3:
                        orderType = "4";
                        break;
                    case 4:
                        orderType = "1";
                        break;
                    case 5:
                        Toast.makeText(this, "暂未开通敬请期待!", Toast.LENGTH_SHORT).show();
                        return;
                    default:
                        return;
                }
	            tabAdapter.selectedPosition = position;
                tabAdapter.notifyDataSetChanged();
                // Goes back to the first page and reloads with the new type.
                pageIndex = 1;
				LoadingDialog.show(true);
				OrderLoadTask orderLoad = new OrderLoadTask(MyOrderActivity.this);
				orderLoad.execute(new String[] { "" + pageSize, PrefsHelper.getInstance("user").getString(MyOrderActivity.this, "userId"), "", "" + pageIndex, orderType });
			}
		} else {
            // Set before the bounds check, so a header or footer tap also overwrites it.
            selectedPosition = position - 1;
			if (position != 0 && position - 1 < orders.size()) {
				ProductOrder productOrder = orderAdapter.getItem(position - 1);
				Intent intent = new Intent(MyOrderActivity.this, OrderDetail.class);
				intent.putExtra("productOrder", productOrder);
				startActivityForResult(intent, 1);
			} else if (position - 1 == orders.size()) {
				orderList.startLoadMore();
			}
			
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Because onResume follows onCreate, this is also the first load of the screen.
		LoadingDialog.show(true);
		OrderLoadTask orderLoad = new OrderLoadTask(MyOrderActivity.this);
		orderLoad.execute(new String[] { "" + pageSize, PrefsHelper.getInstance("user").getString(MyOrderActivity.this, "userId"), "", "" + pageIndex, orderType });
	}
}
