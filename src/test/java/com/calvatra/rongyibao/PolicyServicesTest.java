/*
 * Robolectric tests that drive the app's policy-service screens against a Backend started from
 * settings, then check both what the screens show and the rows the backend stores. Each test logs
 * in, opens a screen from the policy details or the User tab, walks a flow through the shared
 * helpers, and asserts on the latest toast and on the backend's "policies" row. The helpers share
 * the static backend and the latest-toast state, and they assume a fixed order: a screen's reply
 * is awaited before anything is clicked, an SMS code is read only after the screen records where
 * it was sent, and a finished service is followed by handing the services screen its new intent.
 */
package com.calvatra.rongyibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.artifex.mupdflib.MuPDFActivity;
import com.calvatra.rongyibao.activity.BaoquanMsgActivity;
import com.calvatra.rongyibao.activity.ChangeMsgActivity_Tou;
import com.calvatra.rongyibao.activity.DaikuanActivity;
import com.calvatra.rongyibao.activity.DaikuanActivity_Two;
import com.calvatra.rongyibao.activity.GuanlianActivity;
import com.calvatra.rongyibao.activity.HuankuanActivity;
import com.calvatra.rongyibao.activity.HuankuanActivity_Three;
import com.calvatra.rongyibao.activity.HuankuanActivity_Two;
import com.calvatra.rongyibao.activity.MainTabActivity;
import com.calvatra.rongyibao.activity.MsgActivity2;
import com.calvatra.rongyibao.activity.MsgActivity3;
import com.calvatra.rongyibao.activity.OrderDetailActivity;
import com.calvatra.rongyibao.activity.PDFFromServerActivity;
import com.calvatra.rongyibao.activity.ShouliActivity;
import com.calvatra.rongyibao.activity.TuibaoActivity;
import com.calvatra.rongyibao.activity.TuibaoActivity_Two;
import com.calvatra.rongyibao.activity.YanZhenActivity;
import com.calvatra.rongyibao.adaper.ShouliAdapter;
import com.calvatra.rongyibao.backend.Backend;
import com.calvatra.rongyibao.bean.ShouliData;
import com.calvatra.rongyibao.vo.BindPhone;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** Jobs 21-29: a linked policy's services, records, e-policy and its verification, linking. */
public class PolicyServicesTest extends AppTest {

	/** 赵建国's policy for his daughter 赵敏, past its hesitation period, paid by UnionPay (cards are typed). */
	private static final String CONT_NO = "8820150602000002";

	/** Each test starts from the seed: a policy can be linked once. */
	@Before
	public void freshBackend() throws Exception {
		// The old instance is stopped before a new one is started from the same settings, so every
		// test sees the seeded rows again; a link, loan or surrender left by one test would
		// otherwise change what the next one is allowed to do.
		backend.stop();
		backend = Backend.startFromSettings();
	}

	private static Map<String, Object> policy(String contNo) {
		// Takes the first matching row; with no match, get(0) throws IndexOutOfBoundsException, so
		// a mistyped number fails loudly rather than returning null.
		return backend.rows("policies", p -> contNo.equals(p.get("contNo"))).get(0);
	}

	private static String toast() {
		// This is the text of the most recent toast shown at any point in the test, so an assert
		// after an action that shows none reads an older message.
		return ShadowToast.getTextOfLatestToast();
	}

	/** The policy's services (保单保全服务) from its details, once it knows what the policy allows. */
	private static ActivityController<MsgActivity2> services() {
		// The services screen is built from the intent the details screen actually started, so its
		// extras (the policy number) reach it as they would on a device.
		Activity detail = policyDetail();
		click(detail, R.id.policy_detail_2);
		ActivityController<MsgActivity2> services = Robolectric.buildActivity(MsgActivity2.class,
				shadowOf(detail).getNextStartedActivity()).setup();
		// The screen asks the backend which services the policy allows; clicking a row before that
		// reply arrives would give the refusal toasts instead.
		waitForReply();
		return services;
	}

	/** Types into the field and leaves it. */
	private static void enter(Activity activity, int id, String value) {
		EditText field = (EditText) activity.findViewById(id);
		// Focus is taken and then dropped because some screens check an amount only when the field
		// loses focus; the loan screen shows its limit toast at this point, which a plain type()
		// would not trigger.
		field.requestFocus();
		field.setText(value);
		field.clearFocus();
	}

	/**
	 * Asks for the SMS code, waits until the screen knows it was sent, and types the one the stand-in
	 * sent to the mobile (as the user reads it there); that code.
	 */
	private static String smsCode(Activity activity, int button, int field, String mobile) {
		click(activity, button);
		// Waits for the activity's own bindPhone field to name this mobile, so a reply still
		// pending for an earlier number (as when the applicant's mobile is retried) is never taken
		// as the new one.
		waitFor(() -> ReflectionHelpers.getField(activity, "bindPhone") != null
				&& mobile.equals(((BindPhone) ReflectionHelpers.getField(activity, "bindPhone")).getMobile()));
		List<Map<String, Object>> codes = backend.rows("authCodes", r -> mobile.equals(r.get("mobile")));
		// The newest row for the mobile is used, because every request adds a row and only the
		// last code sent is valid; if nothing was sent, get(-1) throws.
		String code = (String) codes.get(codes.size() - 1).get("code");
		type(activity, field, code);
		return code;
	}

	/** Submits another code than the one sent, which the stand-in refuses, then types the one sent again. */
	private static void wrongCodeRefused(Activity activity, int field, int submit, String code) {
		// Picks a six-digit value that surely differs from the sent code: "111111" when the sent
		// code is "000000", otherwise "000000".
		type(activity, field, code.equals("000000") ? "111111" : "000000");
		click(activity, submit);
		waitForReply();
		assertEquals("验证码不正确", toast());
		// The sent code is typed back so the caller's next submit goes through.
		type(activity, field, code);
	}

	/**
	 * After a service went through: the app brings the policy's services back to the front (the
	 * screens above close), which then ask again what the policy allows.
	 */
	private static void backTo(ActivityController<MsgActivity2> services, Activity from) {
		Intent back = waitForIntent(from, MsgActivity2.class);
		// The flags must be exactly CLEAR_TOP and SINGLE_TOP; with SINGLE_TOP the existing
		// services screen receives the intent through onNewIntent instead of a new instance being
		// created.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
		// Pause, new intent, resume is the lifecycle order Android uses for a single-top activity,
		// and resuming is what makes the screen ask the backend again.
		services.pause().newIntent(back).resume();
		// Without this wait, assertions on the refreshed titles and permissions would read the
		// values from before the service.
		waitForReply();
	}

	/** Pushes the list up from near its end, as a finger does for more rows. */
	private static void pullUp(View list) {
		// All events share one timestamp, so the list sees a single instantaneous gesture rather
		// than a timed fling.
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
		// Fourteen moves in 30-pixel steps, from 290 down to -100, give an upward drag of 400
		// pixels in all, enough to pass the library's pull threshold at the end of the list.
		for (int y = 290; y >= -100; y -= 30) {
			list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, -100, 0));
	}

	/** Opens the choice the view offers and picks item i. */
	private static void choose(Activity activity, int view, int i) {
		click(activity, view);
		// Items count from 0 in the order the dialog lists them.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
	}

	private static String dueDate() {
		// Uses the device's default time zone, so this matches the screen's own date only while
		// both are computed on the same day.
		Calendar due = Calendar.getInstance();
		// Calendar clamps the day, so a day past the end of the month six months on becomes that
		// month's last day.
		due.add(Calendar.MONTH, 6);
		return new SimpleDateFormat("yyyy-MM-dd").format(due.getTime());
	}

	@Test
	public void linksASeededPolicyOfWhichTheCustomerIsTheInsured() {
		// A fresh account whose completed identity matches the insured of the policy, but not its
		// applicant.
		logInNewAccount();
		completeInfo("赵敏", "110101199204230026");
		MainTabActivity main = mainTab(R.id.layout_personal);
		click(main, R.id.usercenter_guanlian);
		GuanlianActivity link = started(main, GuanlianActivity.class);
		waitForReply();
		// The link screen fills these fields from the account's identity; the sex and birthday are
		// read from the ID number.
		assertEquals("赵敏", text(link, R.id.guanlian_name));
		assertEquals("女", text(link, R.id.guanlian_sex));
		assertEquals("1992-04-23", text(link, R.id.guanlian_birthday));
		assertEquals("身份证", text(link, R.id.guanlian_idType));
		assertEquals("110101199204230026", text(link, R.id.guanlian_idNo));
		click(link, R.id.guanlian_sure);
		// An empty number is refused without asking the backend, so no wait comes before this
		// assert.
		assertEquals("请输入需要关联的保单号", toast());
		for (String[] refused : new String[][] { { "8820150699999999", "保单号8820150699999999不存在" },
				{ "8820150601000001", "您不是该保单的投保人或被保险人，不能关联" } }) {
			type(link, R.id.guanlian_contNo, refused[0]);
			click(link, R.id.guanlian_sure);
			waitForReply();
			assertEquals(refused[1], toast());
		}
		type(link, R.id.guanlian_contNo, CONT_NO);
		click(link, R.id.guanlian_sure);
		waitForReply();
		assertEquals("绑定成功", toast());
		assertTrue(link.isFinishing());
		// The backend stores the owner as the string form of the account's id; GetInt's default of
		// -1 would appear only if no id was saved.
		assertEquals(String.valueOf(user().GetInt("id", -1)), policy(CONT_NO).get("customerId"));
		assertEquals(CONT_NO, text(policyDetail(), R.id.order_details_contno));
		// A second link of the same policy is refused, since a policy can be linked only once.
		link(CONT_NO);
		assertEquals("该保单已关联到您的账户", toast());
	}

	@Test
	public void aLoanWithinTheLimitIsGrantedAndRecorded() {
		// The records screen is opened first, while it holds only the seeded record, so the later
		// refresh shows the loan being added.
		ShouliActivity records = recordsOfThePolicy();
		PullToRefreshListView pull = (PullToRefreshListView) records.findViewById(R.id.shouli_list);
		ListView list = pull.getRefreshableView();
		ActivityController<MsgActivity2> services = services();
		click(services.get(), R.id.policy_detail_daikuan);
		DaikuanActivity loan = started(services.get(), DaikuanActivity.class);
		// Both fields are awaited because the limit and the product name come from separate
		// replies.
		waitFor(() -> !text(loan, R.id.daikuan_maxmoney).isEmpty() && !text(loan, R.id.daikuan_riskName).isEmpty());
		// 80% of the value, 5020.55.
		assertEquals("4016.44元", text(loan, R.id.daikuan_maxmoney));
		assertEquals("分红型", text(loan, R.id.daikuan_orderType));
		enter(loan, R.id.daikuan_applymoney, "4016.45");
		assertEquals("输入金额不得大于最大可贷金额", toast());
		// The refused amount left the screen without a confirmed figure, so Next is refused too.
		click(loan, R.id.daikuan_btn_next);
		assertEquals("请确定贷款金额", toast());
		enter(loan, R.id.daikuan_applymoney, "3000");
		waitFor(() -> !text(loan, R.id.daikuan_lilv).isEmpty());
		assertEquals("3000.00元", text(loan, R.id.daikuan_shijimoney));
		// The interest is the amount times the rate: 3000 × 5.0% = 150.00.
		assertEquals("5.0%", text(loan, R.id.daikuan_lilv));
		assertEquals("150.00元", text(loan, R.id.daikuan_lixi));
		assertEquals(dueDate(), text(loan, R.id.daikuan_daoqiri));
		// An amount then refused leaves no figures to go on with.
		enter(loan, R.id.daikuan_applymoney, "4016.45");
		click(loan, R.id.daikuan_btn_next);
		assertEquals("请确定贷款金额", toast());
		enter(loan, R.id.daikuan_applymoney, "3000");
		waitFor(() -> !text(loan, R.id.daikuan_lilv).isEmpty());
		click(loan, R.id.daikuan_btn_next);
		DaikuanActivity_Two confirm = started(loan, DaikuanActivity_Two.class);
		assertEquals("赵建国", text(confirm, R.id.daikuan_two_applyname));
		click(confirm, R.id.daikuan_btn_sure);
		// The code check runs before the card check, so an empty form is refused for the phone and
		// code first.
		assertEquals("请输入有效的手机号和验证码", toast());
		String code = smsCode(confirm, R.id.daikuan_two_yanzheng, R.id.daikuan_two_code, "13600136002");
		click(confirm, R.id.daikuan_btn_sure);
		assertEquals("请输入银行卡号", toast());
		// The card field on the loan confirmation screen has an id taken from the repayment
		// layout.
		type(confirm, R.id.huankuan_three_bankno, "6222020200112233445");
		type(confirm, R.id.daikuan_two_cardname, "赵建国");
		wrongCodeRefused(confirm, R.id.daikuan_two_code, R.id.daikuan_btn_sure, code);
		click(confirm, R.id.daikuan_btn_sure);
		backTo(services, confirm);
		assertEquals("贷款成功", toast());
		// The loan is stored as a two-decimal string, not a number.
		assertEquals("3000.00", policy(CONT_NO).get("loan"));
		click(services.get(), R.id.policy_detail_daikuan);
		// Once a loan is outstanding, the refreshed permissions refuse a second one.
		assertEquals("该保单目前不能贷款", toast());

		click(services.get(), R.id.policy_detail_baoquan);
		ListView history = (ListView) started(services.get(), BaoquanMsgActivity.class).findViewById(R.id.baoquanmsg_list);
		// Two entries: the new loan plus the seeded applicant change; the newest comes first.
		waitFor(() -> history.getAdapter().getCount() == 2);
		View last = history.getAdapter().getView(0, null, history);
		assertEquals("保单借款", text(last, R.id.bqlist_item_type));
		assertEquals("赵建国", text(last, R.id.bqlist_item_name));
		assertEquals("3000.00", text(last, R.id.bqlist_item_money));
		assertEquals("已生效", text(last, R.id.bqlist_item_state));
		assertEquals("投保人资料变更", text(history.getAdapter().getView(1, null, history), R.id.bqlist_item_type));

		pullDown(pull);
		// The refresh now also lists the loan beside the seeded record.
		waitFor(() -> rows(list) == 2);
		// The second date range keeps only the loan, so the seeded record falls outside it.
		choose(records, R.id.shouli_date, 1);
		waitFor(() -> rows(list) == 1);
		assertEquals("保单借款3000.00元", text(row(list, 0), R.id.sllist_item_content));
		assertEquals("移动客户端", text(row(list, 0), R.id.sllist_item_style));
		// Filters combine: this type matches neither record in the current date range.
		choose(records, R.id.shouli_type, 2);
		waitFor(() -> rows(list) == 0);
		// Going back to the first date range while the type filter stays set shows only the seeded
		// counter record, so the type choice survives a change of date.
		choose(records, R.id.shouli_date, 0);
		waitFor(() -> rows(list) == 1);
		assertEquals("柜面", text(row(list, 0), R.id.sllist_item_style));
		assertEquals("投保人资料变更", text(row(list, 0), R.id.sllist_item_type));
	}

	@Test
	public void whileTheBackEndCannotBeReachedTheServicesAndRecordsRefuseAndEnd() throws Exception {
		logInWithPolicy(CONT_NO);
		Activity detail = policyDetail();
		click(detail, R.id.policy_detail_2);
		MainTabActivity main = mainTab(R.id.layout_personal);
		// The details screen has already started its intent and the User tab is already open; only
		// the services screen and the records screen meet the stopped backend.
		backend.stop();
		MsgActivity2 services = Robolectric.buildActivity(MsgActivity2.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		waitForReply();
		int[] rows = { R.id.policy_detail_tuibao, R.id.policy_detail_daikuan, R.id.policy_detail_huankuan,
				R.id.usercenter_changemsg_tou, R.id.usercenter_changemsg_bei };
		String[] refusals = { "该保单目前不能退保领取", "该保单目前不能贷款", "该保单目前不能还款", "该保单目前不能进行投保人资料变更",
				"该保单目前不能进行被保人资料变更" };
		for (int i = 0; i < rows.length; i++) {
			// With no permissions received, every service refuses with its own message instead of
			// opening a screen.
			click(services, rows[i]);
			assertEquals(refusals[i], toast());
		}
		// The records that did not come have no more to pull up.
		click(main, R.id.usercenter_shouli);
		PullToRefreshListView pull = (PullToRefreshListView) started(main, ShouliActivity.class).findViewById(R.id.shouli_list);
		waitForReply();
		pullUp(pull);
		// Pulling up for more rows after a failed first load ends with this toast rather than
		// leaving the list spinning.
		waitFor(() -> ShadowToast.showedToast("没有更多订单"));
		assertFalse(pull.isRefreshing());
		// Restarted so the static field again holds a running backend for whatever runs next.
		backend = Backend.startFromSettings();
	}

	@Test
	public void recordsTheBackEndNoLongerGivesAreClearedAndTheRefreshEnds() throws Exception {
		ShouliActivity records = recordsOfThePolicy();
		PullToRefreshListView pull = (PullToRefreshListView) records.findViewById(R.id.shouli_list);
		ListView list = pull.getRefreshableView();
		// A back-end that has lost the account answers no data.
		backend.stop();
		// The new instance knows only the seed, not the account logInWithPolicy created, so it
		// answers with no data.
		backend = Backend.startFromSettings();
		choose(records, R.id.shouli_date, 1);
		// The rows listed earlier are cleared rather than kept when the answer is empty.
		waitFor(() -> rows(list) == 0);
		assertEquals("暂无数据", toast());
		pullDown(pull);
		// A refresh is still started and must end on its own even though the answer holds nothing.
		assertTrue(pull.isRefreshing());
		waitFor(() -> !pull.isRefreshing());
	}

	@Test
	public void aRecycledRecordRowShowsNoPlatformForACodeTheTableLacks() {
		// A bare Activity is enough, because the adapter needs only an inflater and a context.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ShouliData counter = new ShouliData();
		// FLAG "1" has an entry in the adapter's table (shown as 柜面); "9" has none.
		counter.setFLAG("1");
		ShouliData unknown = new ShouliData();
		unknown.setFLAG("9");
		ShouliAdapter adapter = new ShouliAdapter(new ArrayList<>(List.of(counter, unknown)), host.getLayoutInflater(), host);
		View row = adapter.getView(0, null, null);
		assertEquals("柜面", text(row, R.id.sllist_item_style));
		// The first row's view is passed back as the recycled view, so the platform text must be
		// cleared rather than kept from the counter record.
		assertEquals("", text(adapter.getView(1, row, null), R.id.sllist_item_style));
	}

	/** Logs in with the linked policy and opens 保全受理记录 from the User tab once its one record is listed. */
	private static ShouliActivity recordsOfThePolicy() {
		logInWithPolicy(CONT_NO);
		MainTabActivity main = mainTab(R.id.layout_personal);
		click(main, R.id.usercenter_shouli);
		ShouliActivity records = started(main, ShouliActivity.class);
		// Waits until the single seeded record is listed, so callers start from a known count.
		waitFor(() -> rows(((PullToRefreshListView) records.findViewById(R.id.shouli_list)).getRefreshableView()) == 1);
		return records;
	}

	/** Borrows the amount through the loan screens (a card typed, as the policy is paid by UnionPay). */
	private static void borrow(ActivityController<MsgActivity2> services, String amount) {
		click(services.get(), R.id.policy_detail_daikuan);
		DaikuanActivity loan = started(services.get(), DaikuanActivity.class);
		// The loan screen's two replies are both awaited before typing, as in the full loan test.
		waitFor(() -> !text(loan, R.id.daikuan_maxmoney).isEmpty() && !text(loan, R.id.daikuan_contNo).isEmpty());
		enter(loan, R.id.daikuan_applymoney, amount);
		// Next is refused until the rate reply has filled in the figures.
		waitFor(() -> !text(loan, R.id.daikuan_lilv).isEmpty());
		click(loan, R.id.daikuan_btn_next);
		DaikuanActivity_Two confirm = started(loan, DaikuanActivity_Two.class);
		// The applicant's seeded mobile receives the code.
		smsCode(confirm, R.id.daikuan_two_yanzheng, R.id.daikuan_two_code, "13600136002");
		type(confirm, R.id.huankuan_three_bankno, "6222020200112233445");
		type(confirm, R.id.daikuan_two_cardname, "赵建国");
		click(confirm, R.id.daikuan_btn_sure);
		// Returns only once the services screen has re-read what the policy allows, so the caller
		// can use it at once.
		backTo(services, confirm);
	}

	/** Checks the card on the repayment's payment screen and types the amount the stand-in put on it. */
	private static void checkCard(HuankuanActivity_Three pay) {
		// A full-length card: the earlier 8-digit one is refused for not having 16 to 19 digits.
		type(pay, R.id.huankuan_three_bankno, "6222020200112233445");
		click(pay, R.id.huankuan_three_jiaoyan);
		// The backend places a small amount on the card and the toast names the card's last four
		// digits.
		waitFor(() -> toast().startsWith("已向尾号3445"));
		// The latest validation row holds the amount just placed; typing it proves control of the
		// card.
		List<Map<String, Object>> checks = backend.rows("validations", v -> true);
		type(pay, R.id.huankuan_three_jiaoyan_number, (String) checks.get(checks.size() - 1).get("validateMoney"));
		((CheckBox) pay.findViewById(R.id.agree_pay)).setChecked(true);
	}

	@Test
	public void aRepaymentIsPaidByCardOnlyWhenTheBankPays() {
		logInWithPolicy(CONT_NO);
		// Repayment needs an outstanding loan, so one of 3000 is taken first.
		ActivityController<MsgActivity2> services = services();
		borrow(services, "3000");
		click(services.get(), R.id.policy_detail_huankuan);
		HuankuanActivity repay = started(services.get(), HuankuanActivity.class);
		waitFor(() -> !text(repay, R.id.huankuan_qiankuan).isEmpty() && !text(repay, R.id.huankuan_contNo).isEmpty());
		assertEquals("3000.00元", text(repay, R.id.huankuan_qiankuan));
		// The smallest repayment the screen allows, so 99.99 is just below it and 3000.01 just
		// above the 3000.00 owed.
		assertEquals("100.00元", text(repay, R.id.huankuan_minmoney));
		assertEquals(dueDate(), text(repay, R.id.huankuan_daoqiri));
		for (String[] refused : new String[][] { { "99.99", "还款金额不得小于最低还款金额" }, { "3000.01", "还款金额不得大于欠款金额" } }) {
			type(repay, R.id.huankuan_et_money, refused[0]);
			click(repay, R.id.huankuan_btn_next);
			assertEquals(refused[1], toast());
		}
		type(repay, R.id.huankuan_et_money, "1000");
		click(repay, R.id.huankuan_btn_next);
		HuankuanActivity_Two confirm = started(repay, HuankuanActivity_Two.class);
		click(confirm, R.id.huankuan_btn_sure);
		// The payment screen is started after a reply, so it is awaited rather than read at once.
		HuankuanActivity_Three pay = waitForStart(confirm, HuankuanActivity_Three.class);
		assertEquals("1000.00元", text(pay, R.id.huankuan_three_yinghuan));
		assertEquals("110101196508150013", text(pay, R.id.huankuan_three_idno));
		type(pay, R.id.huankuan_three_bankno, "62220202");
		click(pay, R.id.huankuan_three_jiaoyan);
		assertEquals("请输入16-19位银行卡号", toast());
		checkCard(pay);
		click(pay, R.id.huankuan_btn_pay);
		waitForReply();
		// Backend.payments is not set yet, so the bank debit fails and the loan stays 3000.00.
		assertEquals("银行扣款未成功，还款尚未支付", toast());
		assertEquals("3000.00", policy(CONT_NO).get("loan"));

		// Later, from the policy's services: the repayment awaits its payment.
		services.pause().resume();
		waitForReply();
		assertEquals("保单还款继续支付", text(services.get(), R.id.policy_detail_huankuan_title));
		click(services.get(), R.id.policy_detail_huankuan);
		// Continuing goes straight to the payment screen, skipping the amount and confirmation
		// steps.
		HuankuanActivity_Three again = waitForStart(services.get(), HuankuanActivity_Three.class);
		checkCard(again);
		// A static switch read by the backend; set just before this attempt so the earlier one
		// fails and this one is paid.
		Backend.payments = true;
		click(again, R.id.huankuan_btn_pay);
		backTo(services, again);
		assertEquals("提交成功", toast());
		// 3000.00 − 1000.00 = 2000.00 remains owed, and the row's title returns to plain
		// repayment.
		assertEquals("2000.00", policy(CONT_NO).get("loan"));
		assertEquals("保单还款", text(services.get(), R.id.policy_detail_huankuan_title));
	}

	@Test
	public void partOfTheValueIsWithdrawnThenThePolicySurrendered() {
		logInWithPolicy(CONT_NO);
		ActivityController<MsgActivity2> services = services();
		click(services.get(), R.id.policy_detail_tuibao);
		TuibaoActivity surrender = started(services.get(), TuibaoActivity.class);
		waitFor(() -> !text(surrender, R.id.tuibao_maxmoney).isEmpty() && !text(surrender, R.id.tuibao_contNo).isEmpty());
		// The value, 5020.55, less the 1000 a withdrawal leaves.
		assertEquals("4020.55元", text(surrender, R.id.tuibao_maxmoney));
		// radiobtn1 is the partial withdrawal; radiobtn2 the whole surrender.
		click(surrender, R.id.radiobtn1);
		for (String[] refused : new String[][] { { "999", "输入金额不得小于最少可贷金额" }, { "4020.56", "输入金额不得大于最大可贷金额" } }) {
			type(surrender, R.id.tuibao_edit_money, refused[0]);
			click(surrender, R.id.tuibao_edit_sure);
			assertEquals(refused[1], toast());
		}
		type(surrender, R.id.tuibao_edit_money, "2000");
		click(surrender, R.id.tuibao_edit_sure);
		// A withdrawal of 2000 keeps a 1% fee of 20.00 and credits 2000 − 20 = 1980.00; the
		// figures arrive after a reply.
		waitFor(() -> text(surrender, R.id.tuibao_daozhang).equals("1980.00元"));
		assertEquals("20.00元", text(surrender, R.id.tuibao_edit_shouxufei));
		click(surrender, R.id.tuibao_btn_next);
		TuibaoActivity_Two confirm = started(surrender, TuibaoActivity_Two.class);
		assertEquals("部分领取", text(confirm, R.id.tuibao_two_tuibaoType));
		submitSurrender(services, confirm);
		// The credit goes to the card typed during confirmation, named by its last four digits.
		assertEquals("部分领取成功，1980.00元将转入您尾号3445的银行卡", toast());

		click(services.get(), R.id.policy_detail_tuibao);
		TuibaoActivity whole = started(services.get(), TuibaoActivity.class);
		waitFor(() -> !text(whole, R.id.tuibao_maxmoney).isEmpty() && !text(whole, R.id.tuibao_contNo).isEmpty());
		click(whole, R.id.radiobtn2);
		// The value is now 3020.55; 1% of it is kept as a fee.
		assertEquals("30.21", text(whole, R.id.tuibao_edit_shouxufei));
		assertEquals("2990.34", text(whole, R.id.tuibao_daozhang));
		click(whole, R.id.tuibao_btn_next);
		confirm = started(whole, TuibaoActivity_Two.class);
		assertEquals("正常退保", text(confirm, R.id.tuibao_two_tuibaoType));
		submitSurrender(services, confirm);
		assertTrue(toast().startsWith("退保申请已受理"));
		// The status is stored as an integer; once it is 1, the policy refuses further surrenders.
		assertEquals(1, policy(CONT_NO).get("contStatus"));
		click(services.get(), R.id.policy_detail_tuibao);
		assertEquals("该保单目前不能退保领取", toast());
	}

	/** Confirms a surrender with the SMS code and (UnionPay policy) a card. */
	private static void submitSurrender(ActivityController<MsgActivity2> services, TuibaoActivity_Two confirm) {
		// The code goes to the applicant's seeded mobile for both surrender kinds.
		smsCode(confirm, R.id.tuibao_two_yanzheng, R.id.tuibao_two_phonecode, "13600136002");
		type(confirm, R.id.huankuan_three_bankno, "6222020200112233445");
		type(confirm, R.id.daikuan_two_cardname, "赵建国");
		click(confirm, R.id.tuibao_btn_sure);
		backTo(services, confirm);
	}

	@Test
	public void theApplicantsAndTheInsuredsContactDataChange() {
		logInWithPolicy(CONT_NO);
		ActivityController<MsgActivity2> services = services();
		click(services.get(), R.id.usercenter_changemsg_tou);
		ChangeMsgActivity_Tou applicant = started(services.get(), ChangeMsgActivity_Tou.class);
		waitFor(() -> !text(applicant, R.id.changemsg_tou_mobile).isEmpty());
		assertEquals("赵建国", text(applicant, R.id.changemsg_tou_appntName));
		assertEquals("13600136002", text(applicant, R.id.changemsg_tou_mobile));
		assertEquals("北京市", text(applicant, R.id.changemsg_tou_province));
		assertEquals("东城区", text(applicant, R.id.changemsg_tou_city));
		// Ten digits fail the screen's own format check before any code is sent.
		type(applicant, R.id.changemsg_tou_mobile, "1391111222");
		click(applicant, R.id.changemsg_tou_yanzheng);
		assertEquals("手机格式不正确", toast());
		// Eleven digits pass the screen's check, so a code is sent, but the backend refuses the
		// number when it is submitted.
		type(applicant, R.id.changemsg_tou_mobile, "12345678901");
		smsCode(applicant, R.id.changemsg_tou_yanzheng, R.id.changemsg_tou_code, "12345678901");
		click(applicant, R.id.changemsg_tou_sure);
		waitForReply();
		assertEquals("手机号码格式不正确", toast());
		type(applicant, R.id.changemsg_tou_mobile, "13911112222");
		// The code is requested again for the new mobile; smsCode waits for bindPhone to name it,
		// not the earlier number.
		String code = smsCode(applicant, R.id.changemsg_tou_yanzheng, R.id.changemsg_tou_code, "13911112222");
		wrongCodeRefused(applicant, R.id.changemsg_tou_code, R.id.changemsg_tou_sure, code);
		click(applicant, R.id.changemsg_tou_sure);
		waitForReply();
		assertEquals("资料变更完成", toast());
		// A successful change closes the screen, unlike the services, which return through backTo.
		assertTrue(applicant.isFinishing());

		click(services.get(), R.id.usercenter_changemsg_bei);
		// The insured's change uses the same activity; its fields are filled from the insured's
		// record.
		ChangeMsgActivity_Tou insured = started(services.get(), ChangeMsgActivity_Tou.class);
		waitFor(() -> !text(insured, R.id.changemsg_tou_mobile).isEmpty());
		assertEquals("赵敏", text(insured, R.id.changemsg_tou_appntName));
		type(insured, R.id.changemsg_tou_address, "朝阳区建国路99号");
		// Changing the insured's data needs a code sent to the insured's seeded mobile, not the
		// applicant's.
		smsCode(insured, R.id.changemsg_tou_yanzheng, R.id.changemsg_tou_code, "13600136003");
		click(insured, R.id.changemsg_tou_sure);
		waitForReply();
		assertEquals("资料变更完成", toast());
		// The applicant's mobile is stored under ebizAppntDTO.mobile and the insured's address
		// under ebizInsuredDTO.addressNo.
		assertEquals("13911112222", ((Map<?, ?>) policy(CONT_NO).get("ebizAppntDTO")).get("mobile"));
		assertEquals("朝阳区建国路99号", ((Map<?, ?>) policy(CONT_NO).get("ebizInsuredDTO")).get("addressNo"));

		// Built directly for type 2 with a policy this account has not linked, so the load is
		// refused and the screen keeps no policy data.
		ChangeMsgActivity_Tou unloaded = Robolectric.buildActivity(ChangeMsgActivity_Tou.class, new Intent(services.get(),
				ChangeMsgActivity_Tou.class).putExtra("type", 2).putExtra("contNo", "8820150601000001")).setup().get();
		waitFor(() -> "该保单目前不能进行资料变更".equals(toast()));
		type(unloaded, R.id.changemsg_tou_mobile, "13911112222");
		smsCode(unloaded, R.id.changemsg_tou_yanzheng, R.id.changemsg_tou_code, "13911112222");
		type(unloaded, R.id.changemsg_tou_email, "zhao@example.com");
		type(unloaded, R.id.changemsg_tou_address, "朝阳区建国路99号");
		type(unloaded, R.id.changemsg_tou_zip, "100020");
		click(unloaded, R.id.changemsg_tou_sure);
		// Every field is valid, yet the submit fails on the screen itself because nothing was
		// loaded to change.
		assertEquals("nothing loaded: nothing sent", "接口请求失败", toast());
		assertFalse(unloaded.isFinishing());
	}

	/** The policy's 其他服务 screen, once it knows where the e-policy is. */
	private static MsgActivity3 otherServices() {
		OrderDetailActivity detail = policyDetail();
		click(detail, R.id.policy_detail_3);
		MsgActivity3 other = started(detail, MsgActivity3.class);
		// Waits for the reply that says where the e-policy is, which the download needs.
		waitForReply();
		return other;
	}

	private static File ePolicy() {
		// The download path on external storage: the RYB folder with the policy number as the
		// PDF's name.
		return new File(Environment.getExternalStorageDirectory(), "RYB/" + CONT_NO + ".pdf");
	}

	/** Downloads the e-policy (下载); the viewer that then shows it. */
	private static MuPDFActivity download(MsgActivity3 other) {
		click(other, R.id.policy_detail_load);
		// The download screen starts the viewer only after the file is written, hence the wait.
		return waitForStart(started(other, PDFFromServerActivity.class), MuPDFActivity.class);
	}

	@Test
	public void theEPolicyIsDownloadedThenViewed() throws Exception {
		// A device has its storage mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		logInWithPolicy(CONT_NO);
		MsgActivity3 other = otherServices();
		click(other, R.id.policy_detail_look);
		// Viewing before any download is refused because the file does not exist yet.
		assertEquals("还未下载单子保单，请下载", toast());
		MuPDFActivity viewer = download(other);
		// The viewer receives the plain file path as its data, with no URI scheme.
		assertEquals(ePolicy().getPath(), viewer.getIntent().getData().toString());
		// The backend's PDF body names the policy, which shows the file holds this policy's
		// document.
		assertTrue(new String(Files.readAllBytes(ePolicy().toPath()), StandardCharsets.US_ASCII).contains(CONT_NO + " e-policy EP"));
		click(other, R.id.policy_detail_look);
		// Once the file exists, viewing opens the viewer directly, without another download.
		assertEquals(ePolicy().getPath(), started(other, MuPDFActivity.class).getIntent().getData().toString());
		click(other, R.id.policy_detail_load);
		// A second download asks before overwriting the existing file.
		assertEquals("电子保单已存在，您是否要重新下载?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/** Picks the file on the verification screen and uploads it; the answer shown. */
	private static String verify(YanZhenActivity check, String name) {
		click(check, R.id.yanzhen_xuanze);
		ShadowAlertDialog files = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// The file is found by its name among the dialog's items; a missing name gives index -1.
		files.clickOnItem(Arrays.asList(files.getItems()).indexOf(name));
		click(check, R.id.yanzhen_shangchuan);
		waitForReply();
		return toast();
	}

	@Test
	public void theDownloadedEPolicyVerifiesAndAnotherFileDoesNot() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		logInWithPolicy(CONT_NO);
		MainTabActivity main = mainTab(R.id.layout_personal);
		click(main, R.id.usercenter_yanzhen);
		// With no e-policy downloaded, the verification screen closes itself as soon as it starts.
		assertTrue(started(main, YanZhenActivity.class).isFinishing());
		assertEquals("您还未曾下载过电子保单", toast());
		download(otherServices());
		String pdf = new String(Files.readAllBytes(ePolicy().toPath()), StandardCharsets.US_ASCII);
		// Same length as the issued file, but with one letter changed in each " EP" marker.
		Files.write(new File(ePolicy().getParentFile(), "copy.pdf").toPath(), pdf.replace(" EP", " EQ").getBytes(StandardCharsets.US_ASCII));
		byte[] issued = Files.readAllBytes(ePolicy().toPath());
		// The issued bytes plus one trailing zero byte, so it differs only in length.
		Files.write(new File(ePolicy().getParentFile(), "longer.pdf").toPath(), Arrays.copyOf(issued, issued.length + 1));
		click(main, R.id.usercenter_yanzhen);
		YanZhenActivity check = started(main, YanZhenActivity.class);
		click(check, R.id.yanzhen_shangchuan);
		// Uploading with no file chosen is refused on the screen.
		assertEquals("请选择电子保单", toast());
		// Only the exact downloaded bytes verify; a changed byte or an extra byte both fail.
		assertEquals("验证成功", verify(check, CONT_NO + ".pdf"));
		assertEquals("验证失败", verify(check, "copy.pdf"));
		assertEquals("验证失败", verify(check, "longer.pdf"));
	}

	@Test
	public void withoutMountedStorageTheVerificationFindsNoEPolicy() {
		// Unmounted storage with a new account: no e-policy can be listed.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		logInNewAccount();
		MainTabActivity main = mainTab(R.id.layout_personal);
		click(main, R.id.usercenter_yanzhen);
		YanZhenActivity check = started(main, YanZhenActivity.class);
		click(check, R.id.yanzhen_xuanze);
		assertEquals("未查询到电子保单", toast());
	}

	@Test
	public void withinTheHesitationPeriodOnlyTheWholePremiumComesBackAndThenNothingIsAllowed() {
		// This policy is still within its hesitation period, and its repayments use a bank rather
		// than a typed card.
		logInWithPolicy("8820150601000001");
		ActivityController<MsgActivity2> services = services();
		click(services.get(), R.id.policy_detail_daikuan);
		assertEquals("该保单目前不能贷款", toast());
		click(services.get(), R.id.policy_detail_huankuan);
		assertEquals("该保单目前不能还款", toast());
		click(services.get(), R.id.policy_detail_tuibao);
		TuibaoActivity surrender = started(services.get(), TuibaoActivity.class);
		waitFor(() -> !text(surrender, R.id.tuibao_maxmoney).isEmpty() && !text(surrender, R.id.tuibao_contNo).isEmpty());
		// The partial withdrawal option is hidden, leaving only the hesitation-period surrender.
		assertFalse(surrender.findViewById(R.id.radiobtn1).isShown());
		assertEquals("犹豫期退保", text(surrender, R.id.radiobtn2));
		// The whole premium comes back with no fee, so no value figures apply.
		assertEquals("20000.00", text(surrender, R.id.tuibao_daozhang));
		assertEquals("0.00", text(surrender, R.id.tuibao_edit_shouxufei));
		click(surrender, R.id.tuibao_btn_next);
		TuibaoActivity_Two confirm = started(surrender, TuibaoActivity_Two.class);
		assertEquals("犹豫期退保", text(confirm, R.id.tuibao_two_tuibaoType));
		// The bank is shown from the policy's own payment record, so no card is typed before
		// submitting.
		assertEquals("中国工商银行", text(confirm, R.id.tuibao_two_bankname));
		// This policy's applicant has a different seeded mobile from the one the linked policy
		// uses.
		String code = smsCode(confirm, R.id.tuibao_two_yanzheng, R.id.tuibao_two_phonecode, "13700137001");
		wrongCodeRefused(confirm, R.id.tuibao_two_phonecode, R.id.tuibao_btn_sure, code);
		click(confirm, R.id.tuibao_btn_sure);
		backTo(services, confirm);
		assertTrue(toast().startsWith("退保申请已受理"));
		assertEquals(1, policy("8820150601000001").get("contStatus"));
		// After the surrender, every service is refused, including the contact changes.
		click(services.get(), R.id.policy_detail_tuibao);
		assertEquals("该保单目前不能退保领取", toast());
		click(services.get(), R.id.usercenter_changemsg_tou);
		assertEquals("该保单目前不能进行投保人资料变更", toast());
		click(services.get(), R.id.usercenter_changemsg_bei);
		assertEquals("该保单目前不能进行被保人资料变更", toast());
	}
}
