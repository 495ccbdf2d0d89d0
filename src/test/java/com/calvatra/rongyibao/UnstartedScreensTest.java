/*
 * Starts screens that nothing in the app opens, building each directly with the extras its code
 * reads and running it against the backend's rows. The tests check loaded page addresses, list
 * rows and ticks, reloads after a resume, the local policy file store and the intents started from
 * a test screen. Asynchronous results are awaited with waitFor or the HTTP client's completed task
 * count.
 */
package com.calvatra.rongyibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvatra.rongyibao.activity.BaodanActivity_ChangeMsg;
import com.calvatra.rongyibao.activity.MsgActivity3;
import com.calvatra.rongyibao.activity.PolicyDetailActivity1;
import com.calvatra.rongyibao.activity.PolicyDetailActivity2;
import com.calvatra.rongyibao.activity.PolicyDetailActivity3;
import com.calvatra.rongyibao.activity.PolicyDetailActivity4;
import com.calvatra.rongyibao.activity.PolicyDetailActivityTest;
import com.calvatra.rongyibao.activity.ProductDetailActivity3;
import com.calvatra.rongyibao.activity.ProductDetailActivity4;
import com.calvatra.rongyibao.activity.TestActivity;
import com.calvatra.rongyibao.common.AsyncHttpHelper;
import com.calvatra.rongyibao.fragment.FragmentProductCenterActivityTest;
import com.calvatra.rongyibao.test.ProductDetailActivityTest;
import com.calvatra.rongyibao.test.WebViewTest;
import com.calvatra.rongyibao.vo.OrderDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/** The screens that the running app does not start, each started as its code expects. */
public class UnstartedScreensTest extends AppTest {

	@Test
	public void productCenterFragmentListsTheBackendsProductsWithTheirImages() {
		// A bare FragmentActivity hosts the fragment in its content view, since no screen of the
		// app adds it.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, new FragmentProductCenterActivityTest()).commit();
		List<Map<String, Object>> products = backend.rows("products", p -> true);
		waitFor(() -> {
			ListView list = (ListView) host.findViewById(R.id.lv);
			// It waits for every product and at least one laid-out row, because getChildAt(0)
			// below needs a row view.
			return list != null && list.getAdapter().getCount() == products.size() && list.getChildCount() > 0;
		});
		View row = ((ListView) host.findViewById(R.id.lv)).getChildAt(0);
		assertEquals(products.get(0).get("productName"), ((TextView) row.findViewById(R.id.tv_productName)).getText().toString());
		// The row's description field shows the product code, which is what this assertion holds
		// it to.
		assertEquals(products.get(0).get("productCode"), ((TextView) row.findViewById(R.id.tv_productDesc)).getText().toString());
		assertEquals(products.get(0).get("minPrice"), ((TextView) row.findViewById(R.id.tv_minPrice)).getText().toString());
		// The row image arrives later than the text, so it gets its own wait.
		waitFor(() -> ((ImageView) row.findViewById(R.id.item_image)).getDrawable() != null);
	}

	@Test
	public void productCenterFragmentListsItsProductsAgainWhenResumed() {
		ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
		host.get().getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, new FragmentProductCenterActivityTest()).commit();
		int products = backend.rows("products", p -> true).size();
		waitFor(() -> host.get().findViewById(R.id.lv) != null && ((ListView) host.get().findViewById(R.id.lv)).getChildCount() > 0);
		ListView list = (ListView) host.get().findViewById(R.id.lv);
		// Scrolling down and then resuming starts the reload; scrolling back before it answers
		// checks the list still ends with every product.
		list.scrollListBy(list.getHeight());
		host.pause().resume();
		// and back, before the reload has answered
		list.scrollListBy(-list.getHeight());
		waitFor(() -> list.getAdapter().getCount() == products && list.getChildCount() > 0);
	}

	@Test
	public void policyListTicksItsPoliciesAndConfirmCloses() {
		BaodanActivity_ChangeMsg activity = Robolectric.buildActivity(BaodanActivity_ChangeMsg.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.baodan_changemsg_list);
		// At least two rows are needed because row 1 is read below.
		waitFor(() -> list.getChildCount() > 1);
		assertEquals("保单列表", text(activity, R.id.title));
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("白居易", ((TextView) list.getChildAt(1).findViewById(R.id.bd_name)).getText().toString());
		ImageView tick = (ImageView) list.getChildAt(1).findViewById(R.id.bd_img_xuanze);
		// The tick state is read from the resource the drawable was made from: im_xuanze_2 before
		// the click, im_xuanze_1 after.
		assertEquals(R.drawable.im_xuanze_2, shadowOf(tick.getDrawable()).getCreatedFromResId());
		tick.performClick();
		waitFor(() -> true);
		// The tick is fetched again because the list may rebuild its row views after the click.
		tick = (ImageView) list.getChildAt(1).findViewById(R.id.bd_img_xuanze);
		assertEquals(R.drawable.im_xuanze_1, shadowOf(tick.getDrawable()).getCreatedFromResId());
		click(activity, R.id.right_button);
		assertTrue(activity.isFinishing());
	}

	private static WebView page(Class<? extends Activity> type) {
		return (WebView) Robolectric.buildActivity(type).setup().get().findViewById(R.id.wv_test);
	}

	@Test
	public void webViewScreensAskForTheirPages() {
		assertTrue(shadowOf(page(TestActivity.class)).getLastLoadedUrl().endsWith("/weixin/ZR140915_last.html"));
		assertTrue(shadowOf(page(ProductDetailActivity4.class)).getLastLoadedUrl().endsWith("/weixin/ZR140915_last.html"));
		assertEquals("http://www.baidu.com", shadowOf(page(WebViewTest.class)).getLastLoadedUrl());
		WebView empty = page(ProductDetailActivityTest.class);
		// This screen loads no address yet still has JavaScript enabled.
		assertNull(shadowOf(empty).getLastLoadedUrl());
		assertTrue(empty.getSettings().getJavaScriptEnabled());
		// HTMLTask runs with no address, so it shows an empty page.
		ShadowWebView detail3 = shadowOf(page(ProductDetailActivity3.class));
		// The empty page is set through loadDataWithBaseURL, and only after the task runs, hence
		// the wait.
		waitFor(() -> detail3.getLastLoadDataWithBaseURL() != null);
		assertEquals("", detail3.getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void testScreenAsksForItsPageOverHttpsAndItsButtonCallsThePagesSubmit() {
		TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
		WebView view = (WebView) screen.findViewById(R.id.wv_test);
		assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("https://"));
		click(screen, R.id.product_detail_nowinsure);
		// The button makes the page run its toSub function.
		assertEquals("javascript:toSub();", shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void otherServicesReadTheStoredPolicyFiles() {
		// An empty OrderDetail list and a contract number are the extras the screen reads on
		// creation.
		Intent intent = new Intent().putExtra("orderDetail", new ArrayList<OrderDetail>()).putExtra("contNo", "2015000000000001");
		MsgActivity3 activity = Robolectric.buildActivity(MsgActivity3.class, intent).setup().get();
		assertEquals("其他服务", text(activity, R.id.title));
		// Creating the screen leaves RYB/RYBpdf.db on external storage; rawQuery throws if the
		// notice table is missing.
		File store = new File(Environment.getExternalStorageDirectory(), "RYB/RYBpdf.db");
		assertTrue(store.exists());
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(store.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
			assertNotNull(db.rawQuery("select * from notice", null));
		}
	}

	@Test
	public void orderDetailTestScreenIsAnsweredAndOpensItsPagesWithItsSampleExtras() {
		// The screen shows nothing when its GET completes, so the shared client pool's completed
		// task count is the sign the call is done.
		ThreadPoolExecutor calls = (ThreadPoolExecutor) AsyncHttpHelper.getAsyncHttpClient().getThreadPool();
		long before = calls.getCompletedTaskCount();
		PolicyDetailActivityTest screen = Robolectric.buildActivity(PolicyDetailActivityTest.class).setup().get();
		waitFor(() -> calls.getCompletedTaskCount() > before);
		// Its GET of the order detail was answered (a failed one shows "请求失败：…").
		assertNull(ShadowToast.getLatestToast());
		int[] rows = { R.id.policy_detail_1, R.id.policy_detail_2, R.id.policy_detail_3, R.id.policy_detail_4 };
		Class<?>[] pages = { PolicyDetailActivity1.class, PolicyDetailActivity2.class, PolicyDetailActivity3.class, PolicyDetailActivity4.class };
		// Each row starts its page with one sample extra, matched by prefix.
		String[][] extras = { { "PRODUCT_NAME", "中融XX终身寿险（万能型）" }, { "name", "张三" }, { "relationToAppntLabel", "0" },
				{ "impartContent", "2.被保险人曾经/当前未患有/未存在恶性肿瘤" } };
		for (int i = 0; i < rows.length; i++) {
			click(screen, rows[i]);
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// start made by its own row.
			Intent page = shadowOf(screen).getNextStartedActivity();
			assertEquals(pages[i].getName(), page.getComponent().getClassName());
			assertTrue(page.getStringExtra(extras[i][0]).startsWith(extras[i][1]));
		}
	}
}
