/*
 * Drives OrderListActivity and the policy detail screens. Policies come from two sources.
 * linkSeedPolicies gives the account the seed policies that no order issued, by rewriting
 * customerId in the back-end's rows. Paying an order by withholding issues a policy carrying that
 * order's orderNo. The tests check the list's order and its three tabs, recovery by pull-down
 * after a failed first load, a failed load-more, and the detail pages with their computed value.
 */
package com.calvatra.rongyibao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.calvatra.rongyibao.activity.MainTabActivity;
import com.calvatra.rongyibao.activity.MsgActivity1;
import com.calvatra.rongyibao.activity.OrderDetailActivity;
import com.calvatra.rongyibao.activity.OrderDetailActivity1;
import com.calvatra.rongyibao.activity.OrderDetailActivity2;
import com.calvatra.rongyibao.activity.OrderDetailActivity3;
import com.calvatra.rongyibao.activity.OrderDetailActivity4;
import com.calvatra.rongyibao.activity.OrderListActivity;
import com.calvatra.rongyibao.activity.PolicyDetailActivity_Chanpin;
import com.calvatra.rongyibao.backend.Backend;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Jobs 18-20: my policies, a policy's detail and value, its information pages. */
public class PoliciesTest extends AppTest {

	/**
	 * Links the seed's policies (those no order issued) to the logged-in account in the stand-in's
	 * state: they are three people's, and the app's link step (logInWithPolicy) links only a
	 * customer's own.
	 */
	private static void linkSeedPolicies() {
		// The id is made into a string as in OrdersTest. A missing id gives "-1".
		String id = String.valueOf(user().GetInt("id", -1));
		for (Map<String, Object> p : backend.rows("policies",
				p -> backend.rows("orders", o -> o.get("orderNo").equals(p.get("orderNo"))).isEmpty())) {
			// The row map is changed in place, so the next request for the account's policies
			// returns it.
			p.put("customerId", id);
		}
	}

	/** Opens 我的保单 from the user tab and waits for count policies. */
	private static OrderListActivity myPolicies(int count) {
		MainTabActivity main = mainTab(R.id.layout_personal);
		click(main, R.id.my_policy_3);
		OrderListActivity policies = started(main, OrderListActivity.class);
		// Waiting for an exact count, rather than for any rows, keeps the assertions from reading
		// a partly filled list.
		waitFor(() -> rows(list(policies)) == count);
		return policies;
	}

	private static ListView list(OrderListActivity policies) {
		return (ListView) policies.findViewById(R.id.order_list);
	}

	private static List<String> contNos(ListView list) {
		// The contract numbers are collected in the order shown, so a whole ordering can be
		// compared at once.
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < rows(list); i++) {
			shown.add(text(row(list, i), R.id.order_list_item_policyno));
		}
		return shown;
	}

	@Test
	public void myPoliciesListTheAccountsPoliciesByWhenTheyTookEffect() throws Exception {
		logInNewAccount();
		Backend.payments = true;
		// Paying one seeded order makes the back-end issue its policy. Together with the three
		// linked seed policies, the list holds four.
		payByWithholding(onePageOrders(1));
		linkSeedPolicies();
		OrderListActivity policies = myPolicies(4);
		ListView list = list(policies);
		String id = String.valueOf(user().GetInt("id", -1));
		Object orderNo = backend.rows("orders", o -> id.equals(o.get("customerId"))).get(0).get("orderNo");
		Map<String, Object> issued = backend.rows("policies", p -> orderNo.equals(p.get("orderNo"))).get(0);
		String contNo = (String) issued.get("contNo");
		// The policy just issued comes first, followed by the three seed policies in a fixed
		// order.
		assertEquals(List.of(contNo, "8820150601000001", "8820150602000002", "8820150603000003"), contNos(list));
		assertEquals("稳利年金保险（万能型）", text(row(list, 0), R.id.order_list_item_title));
		assertEquals("1000", text(row(list, 0), R.id.order_list_item_money));
		assertEquals("承保有效", text(row(list, 0), R.id.order_list_item_order_state));
		// The effective date shows as the row's cvalidate formatted as yyyy-MM-dd.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(issued.get("cvalidate")),
				text(row(list, 0), R.id.order_list_item_effective_date));
		assertEquals("万能型", text(row(list, 0), R.id.order_list_item_order_type));

		click(policies, R.id.order_list_button2);
		waitFor(() -> rows(list) == 2);
		// Tabs 2 and 3 show two and three of the four policies, each keeping the same order as the
		// full list.
		assertEquals(List.of(contNo, "8820150601000001"), contNos(list));
		click(policies, R.id.order_list_button3);
		waitFor(() -> rows(list) == 3);
		assertEquals(List.of(contNo, "8820150601000001", "8820150602000002"), contNos(list));
	}

	@Test
	public void aListThatDidNotComeIsPulledDownAndAFailedLoadMoreEnds() throws Exception {
		logInNewAccount();
		MainTabActivity main = mainTab(R.id.layout_personal);
		click(main, R.id.my_policy_3);
		// The back-end is stopped after the tap but before the screen is built, so the screen's
		// first load fails.
		backend.stop();
		OrderListActivity policies = started(main, OrderListActivity.class);
		waitForReply();
		ListView list = list(policies);
		// Once the back-end answers again, a pull shows the policies.
		backend = Backend.startFromSettings();
		linkSeedPolicies();
		pullDown(list);
		// Only the three linked seed policies exist for this account, so three rows must appear.
		waitFor(() -> rows(list) == 3);

		// A load-more that fails ends.
		backend.stop();
		list.performItemClick(null, list.getCount() - 1, 0);
		View loading = list.getAdapter().getView(list.getCount() - 1, null, list).findViewById(R.id.loading_layout);
		assertEquals(View.VISIBLE, loading.getVisibility());
		waitFor(() -> loading.getVisibility() == View.GONE);
		// The next load-more asks for page 2 again.
		assertEquals(1, (int) ReflectionHelpers.getField(policies, "page"));
		backend = Backend.startFromSettings();
	}

	@Test
	public void aPolicysDetailShowsItsValueAndItsInformationPages() throws Exception {
		logInNewAccount();
		linkSeedPolicies();
		OrderListActivity policies = myPolicies(3);
		// Row 1 holds 8820150602000002 of the three seed policies.
		row(list(policies), 1).findViewById(R.id.order_list_item_details).performClick();
		OrderDetailActivity detail = started(policies, OrderDetailActivity.class);
		assertEquals("添福两全保险（分红型）", text(detail, R.id.policy_detail_title));
		assertEquals("8820150602000002", text(detail, R.id.order_details_contno));
		assertEquals("承保有效", text(detail, R.id.order_details_contstate));
		// 5000 grown by 2.5% a year over the 60 days since it took effect.
		waitFor(() -> !text(detail, R.id.order_details_money).isEmpty());
		// Simple interest gives 5000 × 2.5% × 60/365 ≈ 20.55, so the value is 5020.55. Compounding
		// would give about 5020.34 instead.
		assertEquals("5020.55", text(detail, R.id.order_details_money));
		waitForReply();

		click(detail, R.id.policy_detail_1);
		// The information row opens MsgActivity1, and each of its rows starts one information
		// page.
		MsgActivity1 information = started(detail, MsgActivity1.class);
		click(information, R.id.policy_detail_1);
		OrderDetailActivity1 basic = started(information, OrderDetailActivity1.class);
		assertEquals("添福两全保险（分红型）", text(basic, R.id.policy_detail_title));
		assertEquals("8820150602000002", text(basic, R.id.order_detail_orderno));
		assertEquals("承保有效", text(basic, R.id.order_detail_orderstate));
		assertEquals("5020.55", text(basic, R.id.order_detail_money));
		click(information, R.id.policy_detail_2);
		OrderDetailActivity2 applicant = started(information, OrderDetailActivity2.class);
		assertEquals("赵建国", text(applicant, R.id.tv_appnt_name));
		assertEquals("110101196508150013", text(applicant, R.id.tv_appnt_idno));
		assertEquals("男", text(applicant, R.id.tv_appnt_sex));
		assertEquals("1965-08-15", text(applicant, R.id.tv_appnt_birthday));
		assertEquals("东直门大街8号", text(applicant, R.id.tv_appnt_address));
		click(information, R.id.policy_detail_3);
		// Unlike the order pages, this policy's insured person differs from the applicant, and the
		// insured page also shows a telephone.
		OrderDetailActivity3 insured = started(information, OrderDetailActivity3.class);
		assertEquals("赵敏", text(insured, R.id.tv_appnt_name));
		assertEquals("110101199204230026", text(insured, R.id.tv_appnt_idno));
		assertEquals("女", text(insured, R.id.tv_appnt_sex));
		assertEquals("1992-04-23", text(insured, R.id.tv_appnt_birthday));
		assertEquals("13600136003", text(insured, R.id.tv_appnt_telephone));
		assertEquals("建国路88号", text(insured, R.id.tv_appnt_address));
		click(information, R.id.policy_detail_4);
		assertEquals("父母", text(started(information, OrderDetailActivity4.class), R.id.tv_bnf_information));
		click(information, R.id.policy_detail_chanpin);
		WebView product = (WebView) started(information, PolicyDetailActivity_Chanpin.class).findViewById(R.id.policy_detail_chanpin_web);
		// The product page for this policy uses code P120502 in the same URL pattern as the order
		// pages.
		assertEquals(backend.url() + "/mall/product/P120502.html", shadowOf(product).getLastLoadedUrl());
	}
}
