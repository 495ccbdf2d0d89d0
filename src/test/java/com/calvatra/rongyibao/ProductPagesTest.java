/*
 * Drives the product screens under Robolectric against the rows held in the inherited backend. It
 * checks three things: the home shortcuts filter the product grid, the buy button goes through
 * login to the sales forms, and a page's document link is downloaded and handed to the MuPDF
 * viewer. names and shown turn back-end rows and the grid's adapter into name lists, so waitFor
 * can poll until they are equal lists, order included. The other helpers used here (mainTab,
 * productPage, click, buy, started, waitFor) are inherited and shared by every test.
 */
package com.calvatra.rongyibao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.GridView;

import com.artifex.mupdflib.MuPDFActivity;
import com.calvatra.rongyibao.activity.LoginActivity;
import com.calvatra.rongyibao.activity.MainTabActivity;
import com.calvatra.rongyibao.activity.PDFFromServerActivity;
import com.calvatra.rongyibao.activity.ProductDetailActivity1;
import com.calvatra.rongyibao.activity.ProductDetailActivity2;
import com.calvatra.rongyibao.activity.SalesConfiguration;
import com.calvatra.rongyibao.activity.SalesConfiguration1;
import com.calvatra.rongyibao.fragment.GuideGallery;
import com.calvatra.rongyibao.vo.ProductDetile1;
import com.calvatra.rongyibao.vo.ProductDetile2;
import com.calvatra.rongyibao.vo.ProductList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Jobs 2, 4, 5 and 6: the home shortcuts, the product pages, their documents and buy button. */
public class ProductPagesTest extends AppTest {

	/**
	 * Collects productName from each row in row order; a row without that key adds null, so it
	 * still counts toward list equality.
	 */
	private static List<String> names(List<Map<String, Object>> products) {
		List<String> names = new ArrayList<>();
		for (Map<String, Object> p : products) {
			names.add((String) p.get("productName"));
		}
		return names;
	}

	/**
	 * Returns an empty list while the grid or its adapter is not there yet, so waitFor can call it
	 * before the product tab has loaded anything.
	 */
	private static List<String> shown(MainTabActivity main) {
		List<String> names = new ArrayList<>();
		GridView grid = (GridView) main.findViewById(R.id.product_gridview);
		for (int i = 0; grid != null && grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
			names.add(((ProductList) grid.getAdapter().getItem(i)).getProductName());
		}
		return names;
	}

	@Test
	public void homeShortcutsOpenTheProductTabOnTheirCategory() {
		MainTabActivity main = mainTab(R.id.layout_home);
		// Each pair is a home image id and the category value its products carry; the back-end's
		// category is compared as a string, so 1206 is matched as "1206".
		int[][] shortcuts = { { R.id.home_img_left1, 1206 }, { R.id.home_img_left2, 1205 },
				{ R.id.home_img_right1, 1206 }, { R.id.home_img_right2, 1205 } };
		for (int[] shortcut : shortcuts) {
			List<String> category = names(backend.rows("products", p -> String.valueOf(shortcut[1]).equals(p.get("category"))));
			// Going back to the home tab first matters because the previous shortcut left the
			// product tab showing, which would hide the next shortcut.
			click(main, R.id.layout_home);
			click(main, shortcut[0]);
			// List equality means the grid shows exactly that category's products in back-end
			// order, not a superset.
			waitFor(() -> shown(main).equals(category));
			assertTrue(main.findViewById(R.id.product_gridview).isShown());
		}
	}

	@Test
	public void theBuyButtonAsksALoggedOutUserToLogInThenStartsTheProductsForm() throws Exception {
		// The account is created but not logged in, so the buy button meets a logged-out user and
		// must ask first.
		String name = newAccount();
		ProductDetailActivity1 page = productPage("P120601");
		assertEquals("立即购买", text(page, R.id.product_detail_nowinsure));
		click(page, R.id.product_detail_nowinsure);
		assertEquals("您还未登录，需要登录吗?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		confirm();
		// Robolectric records the start rather than launching it, so the test builds LoginActivity
		// itself from the recorded intent with request code 100.
		IntentForResult ask = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(100, ask.requestCode);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, ask.intent).setup().get();
		logIn(login, name, PASSWORD);
		// 20 is the result code the login screen sets on success; passing it back through
		// receiveResult is what lets the page carry on as logged in.
		assertEquals(20, shadowOf(login).getResultCode());
		shadowOf(page).receiveResult(ask.intent, 20, shadowOf(login).getResultIntent());
		buy(page);
		// The page reaches the app only through what it calls, not through the screen.
		assertFalse(shadowOf((WebView) page.findViewById(R.id.wv_test)).getJavascriptInterface("local_obj") instanceof Activity);
		SalesConfiguration form = started(page, SalesConfiguration.class);
		// The extra is named "productDetile1" but carries a ProductDetile2 on this page, while the
		// banner page below puts a ProductDetile1 under the same key.
		assertEquals("P120601", ((ProductDetile2) form.getIntent().getSerializableExtra("productDetile1")).getProductCode());

		// A banner opens its product's page, whose plan goes to the one-page form.
		MainTabActivity home = mainTab(R.id.layout_home);
		// The gallery's adapter is set only once the banner reply has arrived, so clicking item 0
		// any earlier would hit nothing.
		waitFor(() -> ((GuideGallery) home.findViewById(R.id.image_wall_gallery)).getAdapter() != null);
		((GuideGallery) home.findViewById(R.id.image_wall_gallery)).performItemClick(null, 0, 0);
		// The controller is kept so the lifecycle can be replayed after the form has been started.
		ActivityController<ProductDetailActivity2> shown = Robolectric.buildActivity(ProductDetailActivity2.class,
				waitForIntent(home, ProductDetailActivity2.class)).setup();
		ProductDetailActivity2 banner = shown.get();
		assertEquals("立即投保", text(banner, R.id.product_detail_nowinsure));
		buy(banner);
		WebView view = (WebView) banner.findViewById(R.id.wv_test);
		assertFalse(shadowOf(view).getJavascriptInterface("local_obj") instanceof Activity);
		ProductDetile1 plan = (ProductDetile1) started(banner, SalesConfiguration1.class).getIntent().getSerializableExtra("productDetile1");
		assertEquals("P120501", plan.getProductCode());
		assertEquals("50000", plan.getMaxPrice());
		// Back from the form, the page is as the user left it: it is not loaded again.
		shown.pause().stop().restart().start().resume();
		// A reload on restart would leave the page's own address as the last loaded URL, not the
		// javascript call made before the restart.
		assertEquals("javascript:toTemp();", shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void aPageLinkOpensItsPdfInTheViewer() throws Exception {
		ProductDetailActivity1 page = productPage("P120602");
		assertEquals("即将上线", text(page, R.id.product_detail_nowinsure));
		assertFalse(page.findViewById(R.id.product_detail_nowinsure).isEnabled());
		WebView view = (WebView) page.findViewById(R.id.wv_test);
		// The page address is fetched directly and the first href in its HTML is taken as the
		// document link; if the HTML has no href, group(1) throws IllegalStateException.
		Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(new String(
				new URL(shadowOf(view).getLastLoadedUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8));
		link.find();
		// Calling the WebView client by hand is how a tap on that link is acted out, since the
		// shadow WebView renders nothing.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link.group(1));
		Intent open = shadowOf(page).peekNextStartedActivity();
		assertEquals(link.group(1), open.getStringExtra("pdf"));
		// PDFFromServerActivity downloads the file and then starts MuPDFActivity; waitForStart
		// waits for that second start.
		MuPDFActivity viewer = waitForStart(started(page, PDFFromServerActivity.class), MuPDFActivity.class);
		File file = new File(Environment.getExternalStorageDirectory(), "RYB/product1.pdf");
		assertEquals(file.getPath(), viewer.getIntent().getData().toString());
		// The saved file must match the served bytes exactly, so a truncated download fails here
		// and not only the path check.
		assertArrayEquals(new URL(link.group(1)).openStream().readAllBytes(), Files.readAllBytes(file.toPath()));
	}
}
