/*
 * Drives the app's screens under Robolectric against a Backend started once per test class, and
 * gives subclasses helpers that chain into whole user journeys: register and log in, open a
 * product, buy, fill a form, confirm, pay. freshInstall resets the app's static state and records
 * every activity created during the test in open, and settle later walks that list to stop the
 * home banner's timer. Tests check results both on the screens and in the Backend's tables through
 * rows(...). Most helpers end by running the main looper, through waitFor or idle, so work the app
 * posted has run before the caller goes on.
 */
package com.calvatra.rongyibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calvatra.rongyibao.activity.GuanlianActivity;
import com.calvatra.rongyibao.activity.LoginActivity;
import com.calvatra.rongyibao.activity.MainTabActivity;
import com.calvatra.rongyibao.activity.MakeSureOrderActivity;
import com.calvatra.rongyibao.activity.OrderDetailActivity;
import com.calvatra.rongyibao.activity.OrderListActivity;
import com.calvatra.rongyibao.activity.PayMentActivity;
import com.calvatra.rongyibao.activity.PolicyListActivity;
import com.calvatra.rongyibao.activity.ProductDetailActivity1;
import com.calvatra.rongyibao.activity.RegistActivity;
import com.calvatra.rongyibao.activity.SalesConfiguration;
import com.calvatra.rongyibao.activity.SalesConfiguration1;
import com.calvatra.rongyibao.activity.UserInforActivity;
import com.calvatra.rongyibao.application.ProductApplication;
import com.calvatra.rongyibao.backend.Backend;
import com.calvatra.rongyibao.service.DBManager;
import com.calvatra.rongyibao.service.MyService;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
import com.unionpay.UPPayAssistEx;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the tests that drive the app as a user would: the back-end stand-in runs on the port
 * the build gave the app (rongyibao.service / rongyibao.mall), and replies arrive on the main
 * looper, which {@link #waitFor} runs until the screen shows what a test waits for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * Shared by every test of the subclass: created before its first test and stopped after its
	 * last, so rows written by one test are still there in the next.
	 */
	protected static Backend backend;
	/** The password of the accounts the tests register. */
	protected static final String PASSWORD = "pass1234";
	/**
	 * Counter behind newAccount's names; it is static and never reset, so names never repeat
	 * within one run of the JVM.
	 */
	private static int accounts;
	/**
	 * One list per test instance, filled by the lifecycle callback registered in freshInstall;
	 * settle reads it.
	 */
	private final List<Activity> open = new ArrayList<>();

	@BeforeClass
	public static void startBackend() throws Exception {
		backend = Backend.startFromSettings();
	}

	/**
	 * Each test is a fresh install: SharedPreferencesUtil keeps the context of its first caller
	 * in a static (as ProductApplication keeps the order being made, LoginActivity the
	 * login prompt's flag and PolicyListActivity its tab), which outlive a test under Robolectric
	 * as they would not outlive a process, and the code table is copied from R.raw.load, on first
	 * use, to a file outside the sandbox.
	 */
	@Before
	public void freshInstall() {
		// With the static cleared, the next GetSharePreFerences call keeps this test's application
		// context rather than a context from an earlier test.
		ReflectionHelpers.setStaticField(SharedPreferencesUtil.class, "mContext", null);
		// Deleting the copied file makes the app copy the table again, so codes loaded by
		// refreshCodes in one test do not carry into the next.
		new File(DBManager.DB_PATH, DBManager.DB_NAME).delete();
		ProductApplication.clear();
		LoginActivity.flag = 0;
		PolicyListActivity.orderStatus = "05";
		// Must be registered before any activity is built, or that activity never reaches open and
		// its timer is never cancelled; only onActivityCreated does anything, and the other
		// callbacks are empty because the interface requires them.
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity activity, Bundle state) {
				open.add(activity);
			}

			public void onActivityDestroyed(Activity activity) {
			}

			public void onActivityStarted(Activity activity) {
			}

			public void onActivityResumed(Activity activity) {
			}

			public void onActivityPaused(Activity activity) {
			}

			public void onActivityStopped(Activity activity) {
			}

			public void onActivitySaveInstanceState(Activity activity, Bundle state) {
			}
		});
	}

	/**
	 * Lets replies still on their way arrive within this test and stops the home banner's timer, so
	 * that nothing a test started posts into the next one; billing is unpaid again.
	 */
	@After
	public void settle() {
		// Both switches are static, so a test that turned billing on would otherwise leave the
		// next test paying.
		Backend.payments = false;
		UPPayAssistEx.setTestPaid(false);
		// Waits a fixed 300 ms while running the looper; the condition only becomes true once the
		// clock passes until.
		long until = System.currentTimeMillis() + 300;
		waitFor(() -> System.currentTimeMillis() > until);
		for (Activity activity : open) {
			// Only the main screen has the home tab; a null field means that tab was never
			// created, so there is no timer to cancel.
			Object home = activity instanceof MainTabActivity ? ReflectionHelpers.getField(activity, "mTab01_home") : null;
			if (home != null) {
				((TimerTask) ReflectionHelpers.getField(home, "timeTaks")).cancel();
			}
		}
	}

	@AfterClass
	public static void stopBackend() {
		backend.stop();
	}

	/** Runs the main looper until done holds, for at most ten seconds. */
	protected static void waitFor(BooleanSupplier done) {
		// The deadline is fixed once, at the start of the wait, not per pass of the loop.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the screen did not get there in time");
			}
			// Runs everything posted to the main looper so far, which delivers replies that
			// arrived; the 20 ms sleep gives the network threads time to post more.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// A last pass, so work posted together with the awaited change has run before the test
		// checks anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String text(Activity activity, int id) {
		// Fails with a ClassCastException if the view is not a TextView.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
		// Runs what the click posted, such as a dialog or a started screen, before the caller
		// looks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the screen that from started last, checking that it is of the given type. */
	protected static <T extends Activity> T started(Activity from, Class<T> type) {
		// Consumes the request, so a second call sees the next one; it fails with a
		// NullPointerException if from started nothing.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs the main looper until a screen of the type is asked for (by from or a later screen); the request. */
	protected static Intent waitForIntent(Activity from, Class<? extends Activity> type) {
		// Only the head of the queue is checked, so if another screen was asked for first, this
		// times out instead of skipping it.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null
				&& type.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
		// Consuming the request here keeps it from being seen again by a later waitForIntent or
		// started.
		return shadowOf(from).getNextStartedActivity();
	}

	/** As waitForIntent, then starts the screen. */
	protected static <T extends Activity> T waitForStart(Activity from, Class<T> type) {
		return Robolectric.buildActivity(type, waitForIntent(from, type)).setup().get();
	}

	/** Starts the main screen and opens one of its tabs (R.id.layout_home, …). */
	protected static MainTabActivity mainTab(int tab) {
		// A new main screen each call, built through create, start and resume.
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		click(main, tab);
		return main;
	}

	protected static void type(Activity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	/** Runs the main looper until the loading dialog the screen opened for its last call has closed. */
	protected static void waitForReply() {
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	/** The "user" preferences, as the app's own helper reads them. */
	protected static SharedPreferencesUtil user() {
		return SharedPreferencesUtil.GetSharePreFerences(RuntimeEnvironment.getApplication(), "user");
	}

	/** Fills and submits the register screen with name and PASSWORD, and waits for the answer. */
	protected static void register(RegistActivity regist, String name) {
		type(regist, R.id.zhanghao_user, name);
		type(regist, R.id.zhanghao_password, PASSWORD);
		type(regist, R.id.zhanghao_queren_password, PASSWORD);
		((CheckBox) regist.findViewById(R.id.zhanghao_agree)).setChecked(true);
		click(regist, R.id.zhanghao_button);
		waitForReply();
	}

	protected static void logIn(LoginActivity login, String name, String password) {
		// Counts toasts before submitting, so only a toast raised by this login ends the wait.
		int toasts = ShadowToast.shownToastCount();
		type(login, R.id.login_user, name);
		type(login, R.id.login_password, password);
		click(login, R.id.login_button);
		// not waitForReply(): a reply to an earlier screen closes the loading dialog all screens share
		waitFor(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
	}

	/** Registers a fresh account through RegistActivity; returns its name. */
	protected static String newAccount() {
		// Pre-increment: the first call gives member1001, the second member1002.
		String name = "member" + (1000 + ++accounts);
		register(Robolectric.buildActivity(RegistActivity.class).setup().get(), name);
		return name;
	}

	/** Registers a fresh account and logs it in through the app's screens; returns its name. */
	protected static String logInNewAccount() {
		String name = newAccount();
		logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), name, PASSWORD);
		// Login counts as done only if the app wrote status 1 into the "user" preferences; a
		// failed login ends the wait with a toast and fails here.
		assertEquals(1, user().GetInt("status", 0));
		return name;
	}

	/** Opens the Product tab and taps the product's cell: its page. */
	protected static ProductDetailActivity1 productPage(String productCode) {
		List<String> codes = new ArrayList<>();
		// The Backend's product order is taken as the grid's cell order, so the index of
		// productCode is its cell; an unknown code gives -1.
		for (Map<String, Object> p : backend.rows("products", p -> true)) {
			codes.add((String) p.get("productCode"));
		}
		MainTabActivity main = mainTab(R.id.layout_product);
		GridView grid = (GridView) main.findViewById(R.id.product_gridview);
		// Waits until every product has a cell, so the position clicked is valid.
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == codes.size());
		grid.performItemClick(null, codes.indexOf(productCode), 0);
		return started(main, ProductDetailActivity1.class);
	}

	/**
	 * Taps the page's buy button (logged in) and does the page's part, which a WebView under
	 * Robolectric does not run: the app asked for toTemp(), which hands "local_obj" the page's plan.
	 */
	protected static void buy(Activity page) throws Exception {
		WebView view = (WebView) page.findViewById(R.id.wv_test);
		// The page URL is read before the click, because the click loads the javascript: URL and
		// replaces it.
		String url = shadowOf(view).getLastLoadedUrl();
		click(page, R.id.product_detail_nowinsure);
		assertEquals("javascript:toTemp();", shadowOf(view).getLastLoadedUrl());
		// Fetches the page source again and takes the object literal after "var plan = "; the
		// greedy .* runs to the last "});" on that line. If there is no match, group(1) throws
		// IllegalStateException.
		Matcher plan = Pattern.compile("var plan = (\\{.*\\});").matcher(
				new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8));
		plan.find();
		Object js = shadowOf(view).getJavascriptInterface("local_obj");
		// Reflection because the interface object's class is not visible here; the call hands the
		// app the plan, as the page's script would.
		js.getClass().getMethod("showSource", String.class).invoke(js, plan.group(1));
	}

	/** The insure form's field with that label (null while the form does not show it). */
	protected static EditText field(Activity form, String label) {
		// Each row in R.id.ll carries its label in add_textview; only the row's direct children
		// are searched for the EditText.
		ViewGroup rows = (ViewGroup) form.findViewById(R.id.ll);
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			TextView name = (TextView) row.findViewById(R.id.add_textview);
			if (name != null && label.equals(name.getText().toString())) {
				for (int j = 0; j < ((ViewGroup) row).getChildCount(); j++) {
					if (((ViewGroup) row).getChildAt(j) instanceof EditText) {
						return (EditText) ((ViewGroup) row).getChildAt(j);
					}
				}
			}
		}
		// Also null when a row with the label has no direct EditText child.
		return null;
	}

	protected static void fill(Activity form, String label, String value) {
		// Throws a NullPointerException when the form does not show the label.
		field(form, label).setText(value);
	}

	/** Fills the applicant (the 18-digit ID number fills birthday and sex). */
	protected static void fillApplicant(Activity form, String name, String idNo) {
		fill(form, "姓名", name);
		fill(form, "证件号码", idNo);
		fill(form, "手机号码", "13912345678");
		fill(form, "联系地址", "长安街1号");
	}

	/** Ticks the declaration box and answers every health question with the given button (是/否). */
	protected static void declare(Activity form, String answer) {
		ArrayList<View> found = new ArrayList<>();
		View root = form.getWindow().getDecorView();
		// FIND_VIEWS_WITH_TEXT matches views whose text contains the string; the first match is
		// taken to be the declaration checkbox.
		root.findViewsWithText(found, "已阅读健康告知与重要声明", View.FIND_VIEWS_WITH_TEXT);
		((CheckBox) found.get(0)).setChecked(true);
		found.clear();
		root.findViewsWithText(found, answer, View.FIND_VIEWS_WITH_TEXT);
		// Views that contain the answer's text but are not radio buttons, such as question labels,
		// are skipped.
		for (View button : found) {
			if (button instanceof RadioButton) {
				button.performClick();
			}
		}
	}

	/** The text of the insure form's field with that label (null while the form does not show it). */
	protected static String value(Activity form, String label) {
		EditText field = field(form, label);
		return field == null ? null : field.getText().toString();
	}

	/** The two-step insure form of the product, from its page (logged in). */
	protected static SalesConfiguration twoStepForm(String productCode) throws Exception {
		ProductDetailActivity1 page = productPage(productCode);
		buy(page);
		SalesConfiguration form = started(page, SalesConfiguration.class);
		// The form builds its fields from a Backend reply, so the name field exists only once that
		// reply has arrived.
		waitFor(() -> value(form, "姓名") != null);
		return form;
	}

	/** Goes on from a filled two-step form: no to every health question, then the confirm page. */
	protected static MakeSureOrderActivity healthAndConfirm(SalesConfiguration form) {
		click(form, R.id.next);
		// Once the applicant rows are gone (no 姓名 field), the health step is showing.
		waitFor(() -> value(form, "姓名") == null);
		declare(form, "否");
		click(form, R.id.next);
		return started(form, MakeSureOrderActivity.class);
	}

	/** Runs MyService as the app's start does: the code table then holds the back-end's list. */
	protected static void refreshCodes() {
		// Starts the service with flags 0 and start id 1.
		MyService service = Robolectric.buildService(MyService.class).create().startCommand(0, 1).get();
		// The service stops itself when its work is done, so this waits for the code table to be
		// filled.
		waitFor(() -> shadowOf(service).isStoppedBySelf());
	}

	/** Confirms the dialog shown last. */
	protected static void confirm() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Idling afterwards runs what the button posted, such as the next request.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The one-page insure form of P120501, from its page (logged in). */
	protected static SalesConfiguration1 onePageForm() throws Exception {
		ProductDetailActivity1 page = productPage("P120501");
		buy(page);
		SalesConfiguration1 form = started(page, SalesConfiguration1.class);
		// Both groups of rows come from replies, so the form is ready only when both have
		// children.
		waitFor(() -> ((ViewGroup) form.findViewById(R.id.ll)).getChildCount() > 0
				&& ((ViewGroup) form.findViewById(R.id.ll_health)).getChildCount() > 0);
		return form;
	}

	/**
	 * Orders P120501 count times for 李四 through its one-page form, from one visit of its page,
	 * which reloads itself as it does when the user comes back to it; the last payment screen.
	 */
	protected static PayMentActivity onePageOrders(int count) throws Exception {
		ProductDetailActivity1 page = productPage("P120501");
		WebView view = (WebView) page.findViewById(R.id.wv_test);
		// Saved once, because each buy leaves "javascript:toTemp();" as the last loaded URL, and
		// buy needs the real page URL; reloading it at the top of each round restores that.
		String url = shadowOf(view).getLastLoadedUrl();
		PayMentActivity pay = null;
		for (int i = 0; i < count; i++) {
			view.loadUrl(url);
			buy(page);
			SalesConfiguration1 form = started(page, SalesConfiguration1.class);
			waitFor(() -> field(form, "姓名") != null && ((ViewGroup) form.findViewById(R.id.ll_health)).getChildCount() > 0);
			fillApplicant(form, "李四", "110101199001010023");
			declare(form, "否");
			click(form, R.id.next);
			// Next raises a confirmation dialog, and the order is submitted only once it is
			// confirmed.
			confirm();
			// Each round overwrites pay, so the last round's screen is returned; a count of 0
			// returns null.
			pay = waitForStart(form, PayMentActivity.class);
		}
		return pay;
	}

	/**
	 * Pays on the withholding screen with a checked card (billing switched on by the test); the
	 * order list it then asks for.
	 */
	protected static Intent payByWithholding(PayMentActivity pay) {
		// 19 digits, within the 16 to 19 the screen accepts.
		type(pay, R.id.payment_bankno, "6222020200112233445");
		click(pay, R.id.payment_bank_check);
		waitForReply();
		// The last validation row is taken to be the one this card check just created.
		List<Map<String, Object>> checks = backend.rows("validations", v -> true);
		type(pay, R.id.payment_check_amount, (String) checks.get(checks.size() - 1).get("validateMoney"));
		((CheckBox) pay.findViewById(R.id.agree_pay)).setChecked(true);
		click(pay, R.id.submit_pay);
		return waitForIntent(pay, PolicyListActivity.class);
	}

	/** The number of rows a list with a header and a footer shows (-1 before its first answer). */
	protected static int rows(ListView list) {
		// The list's header and footer mean its adapter is a HeaderViewListAdapter; the inner
		// adapter's count leaves them out.
		return list.getAdapter() == null ? -1 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	/** Pulls the list down from its top, as a finger does to refresh it. */
	protected static void pullDown(View list) {
		long now = SystemClock.uptimeMillis();
		// All events share one time: down at y=50, then 14 moves from 60 to 450 in steps of 30,
		// then up at 450, a drag of 400 pixels.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 50, 0));
		for (int y = 60; y <= 450; y += 30) {
			list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 450, 0));
	}

	/** Row i of such a list, as its adapter makes it. */
	protected static View row(ListView list, int i) {
		// Position i+1 skips the header row.
		return list.getAdapter().getView(i + 1, null, list);
	}

	/** Orders P120501 through its one-page form for the applicant (logged in); its payment screen. */
	protected static PayMentActivity onePageOrder(String name, String idNo) throws Exception {
		SalesConfiguration1 form = onePageForm();
		fillApplicant(form, name, idNo);
		declare(form, "否");
		click(form, R.id.next);
		confirm();
		return waitForStart(form, PayMentActivity.class);
	}

	/** Completes the logged-in account's personal information (个人信息, user tab) with that name and ID number. */
	protected static void completeInfo(String realName, String idNo) {
		MainTabActivity main = mainTab(R.id.layout_personal);
		click(main, R.id.my_policy_1);
		UserInforActivity info = started(main, UserInforActivity.class);
		type(info, R.id.userinfor_realname, realName);
		type(info, R.id.userinfor_idNo, idNo);
		type(info, R.id.userinfor_email, "member@example.com");
		type(info, R.id.userinfor_address, "深圳市南山区科技园2号");
		type(info, R.id.userinfor_zip, "518000");
		click(info, R.id.right_button);
		waitForReply();
	}

	/** Opens 保单关联 from the user tab and, once it shows the customer, submits the policy number; the screen. */
	protected static GuanlianActivity link(String contNo) {
		MainTabActivity main = mainTab(R.id.layout_personal);
		click(main, R.id.usercenter_guanlian);
		GuanlianActivity link = started(main, GuanlianActivity.class);
		// The screen asks for the customer when it opens; the policy number is typed only once
		// that reply is in.
		waitForReply();
		type(link, R.id.guanlian_contNo, contNo);
		click(link, R.id.guanlian_sure);
		waitForReply();
		return link;
	}

	/** Registers and logs in an account through the app, completes its identity as the seeded policy's insured, and links the policy. */
	@SuppressWarnings("unchecked")
	protected static void logInWithPolicy(String contNo) {
		logInNewAccount();
		// Takes the first policy with that number and its insured's name and ID number, so the
		// account's personal information matches the policy.
		Map<String, Object> insured = (Map<String, Object>) backend.rows("policies", p -> contNo.equals(p.get("contNo"))).get(0).get("ebizInsuredDTO");
		completeInfo((String) insured.get("name"), (String) insured.get("idNo"));
		// The link screen finishes only if the policy was linked.
		assertTrue(link(contNo).isFinishing());
	}

	/** Opens 我的保单 (user tab), then the details of the account's one policy, and waits for its value. */
	protected static OrderDetailActivity policyDetail() {
		MainTabActivity main = mainTab(R.id.layout_personal);
		click(main, R.id.my_policy_3);
		OrderListActivity policies = started(main, OrderListActivity.class);
		ListView list = (ListView) policies.findViewById(R.id.order_list);
		// Waits for exactly one row; an account with more policies makes this time out.
		waitFor(() -> rows(list) == 1);
		row(list, 0).findViewById(R.id.order_list_item_details).performClick();
		OrderDetailActivity detail = started(policies, OrderDetailActivity.class);
		// The amount stays empty until the detail reply arrives; waitForReply then lets the
		// loading dialog close.
		waitFor(() -> !text(detail, R.id.order_details_money).isEmpty());
		waitForReply();
		return detail;
	}
}
