package com.ralmetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.HorizontalListView;

/** Issue 14: products, orders, fees and medical-insurance payment. */
public class PaymentJobsTest extends JobTest {

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Logs in, and drops the home screen that the login opened. */
	private static void signIn() throws Exception {
		logIn();
		while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
	}

	@Test
	public void buyProductPaysAtHospitalOrByAlipayUnpaid() throws Exception {
		signIn();
		Intent start = new Intent(RuntimeEnvironment.getApplication(), HpProductActivity.class);
		start.putExtra("hospitalId", "54");
		HpProductActivity list = (HpProductActivity) AppDriver.open(start);
		assertTrue(AppDriver.waitFor(() -> list.products.size() == 2));
		list.listView.performItemClick(null, 1, 0);
		Activity product = AppDriver.follow(list);
		assertEquals("基础体检套餐", text(product, R.id.hpName));
		product.findViewById(R.id.btn_yes).performClick();
		OrderQrActivity buy = (OrderQrActivity) AppDriver.follow(product);
		((EditText) buy.findViewById(R.id.num)).setText("2");
		assertEquals("480.0", text(buy, R.id.money));
		buy.findViewById(R.id.goz).performClick();
		buy.findViewById(R.id.submit).performClick();
		assertTrue(AppDriver.waitFor(() -> Shadows.shadowOf(buy).peekNextStartedActivity() != null));
		Activity detail = AppDriver.follow(buy);
		assertEquals("未支付", text(detail, R.id.poState));
		assertEquals("支付宝", text(detail, R.id.poPayType));
		detail.findViewById(R.id.pay).performClick();
		assertTrue(AppDriver.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()) || "用户中途取消".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("未支付", text(detail, R.id.poState));
	}

	@Test
	public void myOrdersTabsDetailPayAndDelete() throws Exception {
		signIn();
		MyOrderActivity orders = (MyOrderActivity) open(MyOrderActivity.class);
		assertTrue(AppDriver.waitFor(() -> orders.orders.size() >= 2));
		HorizontalListView tabs = (HorizontalListView) orders.findViewById(R.id.show_iv);
		tabs.performItemClick(null, 2, 0);
		assertTrue(AppDriver.waitFor(() -> orders.orders.isEmpty()));
		tabs.performItemClick(null, 5, 0);
		assertEquals("暂未开通敬请期待!", ShadowToast.getTextOfLatestToast());
		tabs.performItemClick(null, 4, 0);
		assertTrue(AppDriver.waitFor(() -> orders.orders.size() >= 2));
		int row = 0;
		while (!"P0000002".equals(orders.orders.get(row).getPoNo())) {
			row++;
		}
		orders.orderList.performItemClick(null, row + 1, 0);
		OrderDetail detail = (OrderDetail) AppDriver.follow(orders);
		assertEquals("未支付", text(detail, R.id.poState));
		assertEquals("流感疫苗接种", text(detail, R.id.hpName));
		detail.findViewById(R.id.pay).performClick();
		assertTrue(AppDriver.waitFor(() -> "用户中途取消".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("未支付", text(detail, R.id.poState));
		detail.findViewById(R.id.deleted).performClick();
		((android.app.Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.del_yes).performClick();
		assertTrue(AppDriver.waitFor(detail::isFinishing));
		assertEquals("9", "" + new ApiClient(detail).getProductOrder("1", "2").getPoState());
	}
}
