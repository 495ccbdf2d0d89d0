/*
 * Drives PolicyListActivity and the order detail screens for an account that logs in fresh in each
 * test. The orders come from onePageOrders or from the sales form. Expected values are read back
 * from the back-end's "orders" rows for the logged-in customer's id, so the assertions follow that
 * data rather than fixed order numbers. The tests cover the list's three tabs and paging by ten,
 * continuing a payment by trade type, cancelling, refreshing on return, and the risk, person,
 * beneficiary, health and product pages.
 */
package com.calvatra.rongyibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.calvatra.rongyibao.activity.MainTabActivity;
import com.calvatra.rongyibao.activity.MakeSureOrderActivity;
import com.calvatra.rongyibao.activity.PayMentActivity;
import com.calvatra.rongyibao.activity.PayMentActivity10;
import com.calvatra.rongyibao.activity.PolicyDetailActivity;
import com.calvatra.rongyibao.activity.PolicyDetailActivity1;
import com.calvatra.rongyibao.activity.PolicyDetailActivity2;
import com.calvatra.rongyibao.activity.PolicyDetailActivity3;
import com.calvatra.rongyibao.activity.PolicyDetailActivity4;
import com.calvatra.rongyibao.activity.PolicyDetailActivity5;
import com.calvatra.rongyibao.activity.PolicyDetailActivity_Chanpin;
import com.calvatra.rongyibao.activity.PolicyListActivity;
import com.calvatra.rongyibao.activity.SalesConfiguration;
import com.calvatra.rongyibao.backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Jobs 14-17: my orders, continuing to pay, cancelling an order, an order's details. */
public class OrdersTest extends AppTest {

	/** The account's orders in the stand-in, newest last. */
	private static Map<String, Object> order(int i) {
		// user() holds the customer id as an int, while orders store it as a string. A missing id
		// becomes "-1", which matches no row.
		String id = String.valueOf(user().GetInt("id", -1));
		// The index follows the back-end's row order, oldest first. With eleven orders, order(10)
		// is the list's top row and order(0) is its last.
		return backend.rows("orders", o -> id.equals(o.get("customerId"))).get(i);
	}

	/** Opens 我的订单 by the user tab's row "待缴费" and waits for the list. */
	private static PolicyListActivity awaitingPayment() {
		MainTabActivity main = mainTab(R.id.layout_personal);
		click(main, R.id.my_policy_11);
		PolicyListActivity orders = started(main, PolicyListActivity.class);
		waitFor(() -> rows(list(orders)) >= 0);
		return orders;
	}

	private static ListView list(PolicyListActivity orders) {
		return (ListView) orders.findViewById(R.id.policy_list);
	}

	@Test
	public void myOrdersShowTheAccountsOrdersOfEachTabTenAPage() throws Exception {
		logInNewAccount();
		onePageOrders(11);
		PolicyListActivity orders = awaitingPayment();
		ListView list = list(orders);
		// Eleven orders at ten per page leave ten rows on the first page.
		assertEquals(10, rows(list));
		View newest = row(list, 0);
		assertEquals("稳利年金保险（万能型）", text(newest, R.id.policy_list_item_title));
		assertEquals("1000", text(newest, R.id.policy_list_item_money));
		assertEquals(order(10).get("orderNo"), text(newest, R.id.policy_list_item_policyno));
		// An unpaid order has no contract number yet, so that field is empty.
		assertEquals("", text(newest, R.id.policy_list_item_orderno));
		assertEquals("待支付", text(newest, R.id.policy_list_item_policy_type));
		assertEquals("万能型", text(newest, R.id.policy_list_item_order_type));
		assertTrue(newest.findViewById(R.id.policy_list_item_continue_pay).isEnabled());
		// The footer loads the next page.
		list.performItemClick(null, list.getCount() - 1, 0);
		waitFor(() -> rows(list) == 11);
		// After page 2 arrives, the eleventh row is the oldest order, order(0).
		assertEquals(order(0).get("orderNo"), text(row(list, 10), R.id.policy_list_item_policyno));

		// Button 1 shows paid orders and button 3 cancelled ones; both are empty here. Switching
		// back with button 2 reloads from page one, so ten rows show, not eleven.
		click(orders, R.id.order_list_button1);
		waitFor(() -> rows(list) == 0);
		click(orders, R.id.order_list_button2);
		waitFor(() -> rows(list) == 10);
		click(orders, R.id.order_list_button3);
		waitFor(() -> rows(list) == 0);
	}

	@Test
	public void continuingToPayOpensThePaymentScreenOfTheOrdersTradeType() throws Exception {
		logInNewAccount();
		// An order made through the two-step form for P120502 is submitted and leads to
		// PayMentActivity10. onePageOrders(1) then adds a second order, so the list holds two.
		SalesConfiguration form = twoStepForm("P120502");
		fillApplicant(form, "王五", "110101199001010015");
		MakeSureOrderActivity sure = healthAndConfirm(form);
		click(sure, R.id.order_submit);
		confirm();
		waitForIntent(sure, PayMentActivity10.class);
		onePageOrders(1);
		PolicyListActivity orders = awaitingPayment();
		ListView list = list(orders);
		assertEquals(2, rows(list));
		// The form's order is older, so it is row 1 and opens PayMentActivity10 with its 500.0
		// due. The newer seeded order, in row 0, opens PayMentActivity instead.
		row(list, 1).findViewById(R.id.policy_list_item_continue_pay).performClick();
		assertEquals("￥500.0", text(waitForStart(orders, PayMentActivity10.class), R.id.payment_must_pay));
		row(list, 0).findViewById(R.id.policy_list_item_continue_pay).performClick();
		PayMentActivity pay = waitForStart(orders, PayMentActivity.class);
		assertEquals("李四", text(pay, R.id.payment_name));
		Backend.payments = true;
		payByWithholding(pay);

		// Paid, it shows among the paid orders, with its policy, and can be neither paid nor cancelled.
		click(orders, R.id.order_list_button1);
		waitFor(() -> rows(list) == 1);
		View paid = row(list, 0);
		assertEquals("已支付", text(paid, R.id.policy_list_item_policy_type));
		// order(1) is the seeded order. Once it is paid, its contract number fills the field that
		// was empty before payment.
		assertEquals(order(1).get("contNo"), text(paid, R.id.policy_list_item_orderno));
		assertFalse(paid.findViewById(R.id.policy_list_item_continue_pay).isEnabled());
		paid.findViewById(R.id.policy_list_item_detele).performClick();
		waitForReply();
		// Cancelling a paid order is refused with a toast. The row stays in the list and the
		// back-end status stays 05.
		assertEquals("该订单已支付，不能取消", ShadowToast.getTextOfLatestToast());
		assertEquals(1, rows(list));
		assertEquals("05", order(1).get("status"));
	}

	@Test
	public void cancellingAnUnpaidOrderTakesItOffTheList() throws Exception {
		logInNewAccount();
		onePageOrders(1);
		PolicyListActivity orders = awaitingPayment();
		ListView list = list(orders);
		// Cancelling an unpaid order removes it from the awaiting tab at once. Its back-end row is
		// set to status 08 and it then shows under the cancelled tab.
		row(list, 0).findViewById(R.id.policy_list_item_detele).performClick();
		waitFor(() -> rows(list) == 0);
		assertEquals("08", order(0).get("status"));
		click(orders, R.id.order_list_button3);
		waitFor(() -> rows(list) == 1);
		assertEquals("已取消", text(row(list, 0), R.id.policy_list_item_policy_type));
	}

	@Test
	public void aTabRefreshedOnComingBackFromAnOrdersDetailsKeepsItsOrdersAndAFailedLoadMoreEnds() throws Exception {
		logInNewAccount();
		// Two orders are made, and one is cancelled on the first screen, so the second screen's
		// awaiting tab shows exactly one.
		onePageOrders(2);
		PolicyListActivity earlier = awaitingPayment();
		row(list(earlier), 0).findViewById(R.id.policy_list_item_detele).performClick();
		waitFor(() -> rows(list(earlier)) == 1);
		MainTabActivity main = mainTab(R.id.layout_personal);
		click(main, R.id.my_policy_11);
		// The second screen is built from the intent that main started, inside a controller, so
		// the test can pause, stop, restart and resume it around the detail screen.
		ActivityController<PolicyListActivity> screen = Robolectric.buildActivity(PolicyListActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		ListView list = list(screen.get());
		waitFor(() -> rows(list) == 1);
		row(list, 0).findViewById(R.id.policy_list_item_details).performClick();
		screen.pause().stop();
		started(screen.get(), PolicyDetailActivity.class).finish();
		screen.restart().resume();
		// Back from an order's details, a pull refreshes the same tab's orders.
		View progress = list.getAdapter().getView(0, null, list).findViewById(R.id.head_progressBar);
		pullDown(list);
		assertEquals(View.VISIBLE, progress.getVisibility());
		waitFor(() -> progress.getVisibility() == View.GONE);
		assertEquals(1, rows(list));
		assertEquals("待支付", text(row(list, 0), R.id.policy_list_item_policy_type));

		// A load-more that fails ends, and the next one asks for page 2 again.
		backend.stop();
		list.performItemClick(null, list.getCount() - 1, 0);
		View loading = list.getAdapter().getView(list.getCount() - 1, null, list).findViewById(R.id.loading_layout);
		assertEquals(View.VISIBLE, loading.getVisibility());
		waitFor(() -> loading.getVisibility() == View.GONE);
		// page is the screen's private counter, read by reflection. It stays at 1 when the failed
		// page-2 request ends.
		assertEquals(1, (int) ReflectionHelpers.getField(screen.get(), "page"));
		// The back-end is started again and stored in the shared field, so later tests reach a
		// running server.
		backend = Backend.startFromSettings();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void anItemsTermsShowInTheUnitsOfItsFlags() throws Exception {
		logInNewAccount();
		onePageOrders(1);
		// Cover to the age of 60, paid for 6 months.
		((Map<String, Object>) ((List<Object>) order(0).get("ebizOrderInsuranceList")).get(0))
				.putAll(Map.of("insuYear", "60", "insuYearFlag", "A", "payEndYear", "6", "payEndYearFlag", "M"));
		PolicyListActivity orders = awaitingPayment();
		row(list(orders), 0).findViewById(R.id.policy_list_item_details).performClick();
		PolicyDetailActivity detail = started(orders, PolicyDetailActivity.class);
		waitForReply();
		click(detail, R.id.policy_detail_1);
		ListView risks = (ListView) started(detail, PolicyDetailActivity1.class).findViewById(R.id.details1_list);
		View risk = risks.getAdapter().getView(0, null, risks);
		// With flag A, the 60 shows with the unit 岁. With flag M, the 6 shows in months, as 6月.
		assertEquals("60岁", text(risk, R.id.tv_term));
		assertEquals("6月", text(risk, R.id.tv_way));
	}

	@Test
	public void anOrdersDetailsShowTheOrderOnEachPage() throws Exception {
		logInNewAccount();
		onePageOrders(1);
		PolicyListActivity orders = awaitingPayment();
		row(list(orders), 0).findViewById(R.id.policy_list_item_details).performClick();
		PolicyDetailActivity detail = started(orders, PolicyDetailActivity.class);
		assertEquals("稳利年金保险（万能型）", text(detail, R.id.policy_detail_title));
		assertEquals(order(0).get("orderNo"), text(detail, R.id.policy_detail_no));
		assertEquals("待支付", text(detail, R.id.policy_detail_paystate));
		assertEquals("1000", text(detail, R.id.policy_detail_money));
		waitForReply();

		click(detail, R.id.policy_detail_1);
		ListView risks = (ListView) started(detail, PolicyDetailActivity1.class).findViewById(R.id.details1_list);
		View risk = risks.getAdapter().getView(0, null, risks);
		assertEquals("稳利年金保险（万能型）", text(risk, R.id.policy_detail_title));
		// The seeded order's defaults show a lifelong term and a one-year payment, and the
		// tv_time1 field is hidden.
		assertEquals("终身", text(risk, R.id.tv_term));
		assertEquals("1年", text(risk, R.id.tv_way));
		assertEquals("1000", text(risk, R.id.tv_money));
		assertEquals("1", text(risk, R.id.tv_mult));
		assertEquals(View.GONE, risk.findViewById(R.id.tv_time1).getVisibility());
		click(detail, R.id.policy_detail_2);
		Activity applicant = started(detail, PolicyDetailActivity2.class);
		click(detail, R.id.policy_detail_3);
		// The applicant and insured pages get the same assertions because the seeded order shows
		// the same person on both.
		for (Activity person : new Activity[] { applicant, started(detail, PolicyDetailActivity3.class) }) {
			assertEquals("李四", text(person, R.id.tv_appnt_name));
			assertEquals("110101199001010023", text(person, R.id.tv_appnt_idno));
			assertEquals("女", text(person, R.id.tv_appnt_sex));
			assertEquals("1990-01-01", text(person, R.id.tv_appnt_birthday));
			assertEquals("北京市东城区长安街1号", text(person, R.id.tv_appnt_address));
		}
		click(detail, R.id.policy_detail_4);
		assertEquals("法定受益人", text(started(detail, PolicyDetailActivity4.class), R.id.tv_bnf_information));
		click(detail, R.id.policy_detail_5);
		ViewGroup health = (ViewGroup) started(detail, PolicyDetailActivity5.class).findViewById(R.id.health_ll);
		// The order holds two health answers, and the first is answered no.
		assertEquals(2, health.getChildCount());
		assertTrue(((RadioButton) health.getChildAt(0).findViewById(R.id.add_health_no)).isChecked());
		click(detail, R.id.policy_detail_chanpin);
		WebView product = (WebView) started(detail, PolicyDetailActivity_Chanpin.class).findViewById(R.id.policy_detail_chanpin_web);
		// The product page URL is the back-end's URL plus /mall/product/, the product code, and
		// .html.
		assertEquals(backend.url() + "/mall/product/P120501.html", shadowOf(product).getLastLoadedUrl());
	}
}
