/*
 * Drives the app's payment screens end to end under Robolectric. Each test signs in, opens a
 * screen through AppDriver, clicks views and follows the screens each click starts, checking
 * texts, toasts and dialogs on the way. The helpers chain: settleSecondFee builds on openFees and
 * returns the order screen reached by settling the fees with a chosen way to pay, and two tests
 * pay from there. Alipay outcomes come from PayTask, whose answer one test switches with
 * answerPaidForTest and resets in a finally block, so the other tests keep the cancelled answer.
 */
package com.ralmetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.alipay.sdk.app.PayTask;
import com.jq.ralmetia.bean.OrderBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.HorizontalListView;

/** Products, orders, fees and medical-insurance payment. */
public class PaymentJobsTest extends JobTest {

	/**
	 * Casts the view with this id to TextView and returns its text as a String; an id the screen
	 * lacks gives a NullPointerException and a view of another type a ClassCastException.
	 */
	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Logs in, and drops the home screen that the login opened. */
	private static void signIn() throws Exception {
		logIn();
		// getNextStartedActivity takes each intent off Robolectric's queue of started activities,
		// so the empty loop drains every screen the login started; without it a later peek or
		// follow could meet the home screen instead of the screen under test.
		while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
	}

	@Test
	public void buyProductPaysAtHospitalOrByAlipayUnpaid() throws Exception {
		signIn();
		Intent start = new Intent(RuntimeEnvironment.getApplication(), HpProductActivity.class);
		start.putExtra("hospitalId", "54");
		HpProductActivity list = (HpProductActivity) AppDriver.open(start);
		// Products load asynchronously, so the click waits until both list entries are there.
		assertTrue(AppDriver.waitFor(() -> list.products.size() == 2));
		list.listView.performItemClick(null, 1, 0);
		Activity product = AppDriver.follow(list);
		assertEquals("基础体检套餐", text(product, R.id.hpName));
		product.findViewById(R.id.btn_yes).performClick();
		OrderQrActivity buy = (OrderQrActivity) AppDriver.follow(product);
		((EditText) buy.findViewById(R.id.num)).setText("2");
		// The total is count times unit price: with a count of 2 it reads 480.0, so the chosen
		// product costs 240.0.
		assertEquals("480.0", text(buy, R.id.money));
		// goh picks paying at the hospital, as the next screen's pay type shows; submitting starts
		// that screen asynchronously, hence the wait on peekNextStartedActivity before following
		// it.
		buy.findViewById(R.id.goh).performClick();
		buy.findViewById(R.id.submit).performClick();
		assertTrue(AppDriver.waitFor(() -> Shadows.shadowOf(buy).peekNextStartedActivity() != null));
		Activity atHospital = AppDriver.follow(buy);
		assertEquals("到医院支付", text(atHospital, R.id.poPayType));
		// An order paid at the hospital has no pay button on its screen.
		assertFalse(atHospital.findViewById(R.id.pay).isShown());

		// The buy screen is still open, so a second order is submitted from it with goz, which the
		// detail screen shows as Alipay.
		buy.findViewById(R.id.goz).performClick();
		buy.findViewById(R.id.submit).performClick();
		assertTrue(AppDriver.waitFor(() -> Shadows.shadowOf(buy).peekNextStartedActivity() != null));
		Activity detail = AppDriver.follow(buy);
		assertEquals("未支付", text(detail, R.id.poState));
		assertEquals("支付宝", text(detail, R.id.poPayType));
		// The detail screen formats the same amount with two decimals and a unit, where the buy
		// screen showed 480.0.
		assertEquals("480.00元", text(detail, R.id.poAllPrice));
		detail.findViewById(R.id.pay).performClick();
		// PayTask answers status 6001 with the memo 用户中途取消, which the screen shows as a toast and
		// which leaves the order unpaid.
		assertTrue(AppDriver.waitFor(() -> "用户中途取消".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("未支付", text(detail, R.id.poState));
	}

	@Test
	public void myOrdersTabsDetailPayAndDelete() throws Exception {
		signIn();
		MyOrderActivity orders = (MyOrderActivity) open(MyOrderActivity.class);
		assertTrue(AppDriver.waitFor(() -> orders.orders.size() >= 2));
		HorizontalListView tabs = (HorizontalListView) orders.findViewById(R.id.show_iv);
		// Tab position 2 filters the list to poType 5 and position 4 to poType 1, while position 5
		// only gives a toast.
		tabs.performItemClick(null, 2, 0);
		assertTrue(AppDriver.waitFor(() -> orders.orders.stream().allMatch(o -> o.getPoType() == 5)));
		tabs.performItemClick(null, 5, 0);
		assertEquals("暂未开通敬请期待!", ShadowToast.getTextOfLatestToast());
		tabs.performItemClick(null, 4, 0);
		assertTrue(AppDriver.waitFor(() -> orders.orders.size() >= 2 && orders.orders.stream().allMatch(o -> o.getPoType() == 1)));
		// The pause lets the rows draw before their texts are searched.
		AppDriver.settle(100);
		assertFalse(AppDriver.texts(orders).contains("回退中"));
		int row = 0;
		// A linear search for order P0000002; if it is absent the index runs past the list and get
		// throws.
		while (!"P0000002".equals(orders.orders.get(row).getPoNo())) {
			row++;
		}
		// List positions run one ahead of indexes in orders, so row + 1 is the position of the
		// order found.
		orders.orderList.performItemClick(null, row + 1, 0);
		OrderDetail detail = (OrderDetail) AppDriver.follow(orders);
		assertEquals("未支付", text(detail, R.id.poState));
		assertEquals("流感疫苗接种", text(detail, R.id.hpName));
		detail.findViewById(R.id.pay).performClick();
		assertTrue(AppDriver.waitFor(() -> "用户中途取消".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("未支付", text(detail, R.id.poState));
		// Deleting asks for confirmation in a dialog; its del_yes button completes the deletion
		// and closes the detail screen.
		detail.findViewById(R.id.deleted).performClick();
		((android.app.Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.del_yes).performClick();
		assertTrue(AppDriver.waitFor(detail::isFinishing));
		// The record is read back through ApiClient; the "" + turns whatever getPoState returns
		// into a String for the comparison.
		assertEquals("9", "" + new ApiClient(detail).getProductOrder("1", "2").getPoState());
	}

	/** The fees screen as the home tab opens it, with the first hospital's fees shown. */
	private static MyPayActivity openFees() throws Exception {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), MyPayActivity.class);
		start.putExtra("city_id", "450200");
		MyPayActivity fees = (MyPayActivity) AppDriver.open(start);
		// Waits for both fees, then settles briefly so their rows, with the checkboxes callers
		// click, exist in payList.
		assertTrue(AppDriver.waitFor(() -> fees.fees.size() == 2));
		AppDriver.settle(100);
		return fees;
	}

	/** From the fees: ticks the second fee, settles, and submits with the given way to pay. */
	private static RrDetailsFourActivity settleSecondFee(int payRow) throws Exception {
		MyPayActivity fees = openFees();
		// Each tick updates total_money at once: 45.50元 after the first row's tick, 120.00元 after
		// the second row's, the amount the settlement screen then shows as 120.0元.
		fees.payList.getChildAt(0).findViewById(R.id.checkbox).performClick();
		assertEquals("45.50元", text(fees, R.id.total_money));
		fees.payList.getChildAt(1).findViewById(R.id.checkbox).performClick();
		assertEquals("120.00元", text(fees, R.id.total_money));
		fees.footerView.findViewById(R.id.jiesuan).performClick();
		assertTrue(AppDriver.waitFor(fees::isFinishing));
		Activity result = AppDriver.follow(fees);
		assertEquals("120.0元", text(result, R.id.overMoney));
		assertEquals("0.00元", text(result, R.id.person_pay));
		// payRow is the id of the way to pay: checkbox1 leads to paying at the hospital, checkbox2
		// to Alipay and checkbox5 to the insurance account, as the tests below show.
		result.findViewById(payRow).performClick();
		result.findViewById(R.id.yes).performClick();
		assertTrue(AppDriver.waitFor(result::isFinishing));
		return (RrDetailsFourActivity) AppDriver.follow(result);
	}

	@Test
	public void hospitalFeesSettleAndChooseWayToPay() throws Exception {
		signIn();
		RrDetailsFourActivity order = settleSecondFee(R.id.checkbox1);
		assertEquals("未支付", text(order, R.id.poState));
		assertEquals("到医院支付", text(order, R.id.zffs));
		assertEquals("120.0元", text(order, R.id.tc));
	}

	/** The next screen that this one starts for a result. */
	private static Intent nextForResult(Activity from) {
		// A one-element array lets the lambda hand the found intent out, since a lambda cannot
		// assign a local variable.
		Intent[] found = new Intent[1];
		assertTrue(AppDriver.waitFor(() -> {
			// getNextStartedActivityForResult removes each entry it returns, so screens started
			// with other request codes are dropped while looking for request code 1.
			for (ShadowActivity.IntentForResult next; (next = Shadows.shadowOf(from).getNextStartedActivityForResult()) != null;) {
				if (next.requestCode == 1) {
					found[0] = next.intent;
					return true;
				}
			}
			return false;
		}));
		return found[0];
	}

	@Test
	public void insurancePaymentBothRoutes() throws Exception {
		signIn();
		// Route a: the insurance account pays; no pay password yet.
		RrDetailsFourActivity order = settleSecondFee(R.id.checkbox5);
		assertEquals("医保账户支付", text(order, R.id.zffs));
		order.findViewById(R.id.btn_pay).performClick();
		assertTrue(AppDriver.waitFor(order::isFinishing));
		YibaoMainActivity verify = (YibaoMainActivity) AppDriver.follow(order);
		// The verification code is taken from the screen's verifyCode field once set, then typed
		// in as a user would.
		assertTrue(AppDriver.waitFor(() -> verify.verifyCode != null));
		((EditText) verify.findViewById(R.id.usercode)).setText(verify.verifyCode);
		verify.findViewById(R.id.btn_next).performClick();
		// Without the agreement ticked, btn_next only shows this toast and stays on the screen.
		assertEquals("勾选同意《社保一卡通支付协议》后才能进行下面的操作。", ShadowToast.getTextOfLatestToast());
		verify.findViewById(R.id.xy).performClick();
		assertEquals("社保一卡通支付协议", text(AppDriver.follow(verify), R.id.yibao_text_title));
		verify.findViewById(R.id.wty).performClick();
		verify.findViewById(R.id.btn_next).performClick();
		SetPawActivity setPassword = (SetPawActivity) AppDriver.follow(verify);
		// Both fields get the same six digits; route b below depends on this password having been
		// set here.
		setPassword.firstPassword.setPassword("246810");
		setPassword.secondPassword.setPassword("246810");
		setPassword.confirmButton.performClick();
		assertTrue(AppDriver.waitFor(setPassword::isFinishing));
		YiBaoZfActivity pay = (YiBaoZfActivity) AppDriver.follow(setPassword);
		pay.passwordView.setPassword("246810");
		pay.confirmButton.performClick();
		assertTrue(AppDriver.waitFor(pay::isFinishing));
		Activity answer = AppDriver.follow(pay);
		assertEquals("付款失败", text(answer, R.id.errorcode));
		assertEquals("医保支付未完成", text(answer, R.id.msg));

		// Route b: Alipay with an insurance-covered part checks the pay password first.
		RrDetailsFourActivity alipay = settleSecondFee(R.id.checkbox2);
		// The wrong password is refused; the right one leads on to Alipay, which answers unpaid.
		String[][] tries = { { "135790", "线上支付密码认证失败,请重试！" }, { "246810", "用户中途取消" } };
		// Attempts run in order, wrong password first; each btn_pay click starts the password
		// screen for a result with request code 1.
		for (String[] attempt : tries) {
			alipay.findViewById(R.id.btn_pay).performClick();
			Intent next = nextForResult(alipay);
			// The password screen is opened by hand from the captured intent, and its result code
			// is fed back with receiveResult, because Robolectric does not pass results between
			// activities by itself.
			YiBaoZfActivity2 check = (YiBaoZfActivity2) AppDriver.open(next);
			check.passwordView.setPassword(attempt[0]);
			check.submitButton.performClick();
			assertTrue(AppDriver.waitFor(check::isFinishing));
			Shadows.shadowOf(alipay).receiveResult(next, Shadows.shadowOf(check).getResultCode(), null);
			assertTrue(AppDriver.waitFor(() -> attempt[1].equals(ShadowToast.getTextOfLatestToast())));
		}
		assertEquals("未支付", text(alipay, R.id.poState));
	}

	@Test
	public void socialSecurityCardWhenNotBoundAndBoundWithBalance() throws Exception {
		Activity mine = open(MineActivity.class);
		mine.findViewById(R.id.my_shebaoka).performClick();
		assertTrue(AppDriver.follow(mine) instanceof SheBaoKaBindActivity);
		signIn();
		mine.findViewById(R.id.my_shebaoka).performClick();
		Activity card = AppDriver.follow(mine);
		assertEquals("张三", text(card, R.id.name));
		assertEquals("男", text(card, R.id.sex));
		assertEquals("0001234567", text(card, R.id.visitCardNum));
		card.findViewById(R.id.chaxun).performClick();
		Activity balance = AppDriver.follow(card);
		assertTrue(AppDriver.waitFor(() -> "200.00".equals(text(balance, R.id.yue))));
	}

	@Test
	public void feeTotalFollowsTheTickedFeeAndSettlingNeedsOne() throws Exception {
		signIn();
		MyPayActivity fees = openFees();
		// Clicking the same checkbox twice ticks then unticks it; with nothing ticked the total
		// has one decimal, 0.0元, not two.
		View first = fees.payList.getChildAt(0).findViewById(R.id.checkbox);
		first.performClick();
		assertEquals("45.50元", text(fees, R.id.total_money));
		first.performClick();
		assertEquals("0.0元", text(fees, R.id.total_money));
		fees.footerView.findViewById(R.id.jiesuan).performClick();
		assertEquals("至少勾选一项！", ShadowToast.getTextOfLatestToast());
		fees.findViewById(R.id.select_hospital).performClick();
		// The hospital picker is a dialog whose list fills in later, so its decor view's texts are
		// searched until the expected hospital appears.
		View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertTrue(AppDriver.waitFor(() -> AppDriver.texts(picker).contains("柳州市人民医院")));
	}

	@Test
	public void paidAlipayAnswerMarksTheProductOrderPaidAndLeadsToMyOrders() throws Exception {
		// A paid answer marks the product order paid and offers the orders list.
		signIn();
		// Builds a product order by hand and saves it through the API, so the detail screen starts
		// from a saved order without going through the buy screens.
		OrderBean bean = new OrderBean();
		bean.setUserId("1");
		bean.setObjectId("601");
		bean.setHpCount("1");
		bean.setPoAllPrice("240.0");
		bean.setPoPayType("2");
		bean.setPoState("0");
		bean.setPoType("1");
		Intent start = new Intent(RuntimeEnvironment.getApplication(), CpDetailsActivity.class);
		start.putExtra("p", "3");
		// saveProductOrder returns a list; its first entry is the order passed to the screen.
		start.putExtra("ProductOrder", new ApiClient(null).saveProductOrder(bean).get(0));
		Activity detail = AppDriver.open(start);
		// From here PayTask answers status 9000; the finally block switches it back even if the
		// wait fails.
		PayTask.answerPaidForTest(true);
		try {
			detail.findViewById(R.id.pay).performClick();
			assertTrue(AppDriver.waitFor(() -> "已支付".equals(text(detail, R.id.poState))));
		} finally {
			PayTask.answerPaidForTest(false);
		}
		android.app.Dialog done = ShadowDialog.getLatestDialog();
		assertEquals("支付成功，订单正在处理中\n进入我的订单列表查看", ((TextView) done.findViewById(R.id.text_sub)).getText().toString());
		done.findViewById(R.id.dialog_y).performClick();
		assertTrue(AppDriver.follow(detail) instanceof MyOrderActivity);
	}

	@Test
	public void payPasswordNeedsSixDigitsTwiceAlike() throws Exception {
		SetPawActivity setPassword = (SetPawActivity) open(SetPawActivity.class);
		setPassword.firstPassword.setPassword("123456");
		// With five digits in the second field the confirm button stays disabled.
		setPassword.secondPassword.setPassword("12345");
		assertFalse(setPassword.confirmButton.isEnabled());
		setPassword.secondPassword.setPassword("654321");
		// Six digits in each field but different: the click shows a retry toast, clears the first
		// field and disables the button again.
		setPassword.confirmButton.performClick();
		assertEquals("请重新输入!", ShadowToast.getTextOfLatestToast());
		assertEquals("", setPassword.firstPassword.getPassWord());
		assertFalse(setPassword.confirmButton.isEnabled());
	}
}
