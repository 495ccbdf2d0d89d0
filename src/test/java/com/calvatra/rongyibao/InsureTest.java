/*
 * Places orders through the two-step and one-page insure forms and checks both the screens and the
 * rows the Backend keeps. Billing starts off in every test, so each payment test first shows a
 * refused payment that leaves the order at status "02", then turns the static switches on and
 * pays, after which the order reaches "05" and a policy with the order's contNo exists. Wrong
 * entries are shown to be caught on the phone by checking that no new loading dialog opened. The
 * last test edits the Backend's seeded form tables in place and puts them back in a finally block.
 */
package com.calvatra.rongyibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.artifex.mupdflib.MuPDFActivity;
import com.calvatra.rongyibao.activity.AgreePayMentActivity;
import com.calvatra.rongyibao.activity.MakeSureOrderActivity;
import com.calvatra.rongyibao.activity.PDFFromServerActivity;
import com.calvatra.rongyibao.activity.PayMentActivity;
import com.calvatra.rongyibao.activity.PayMentActivity10;
import com.calvatra.rongyibao.activity.PolicyListActivity;
import com.calvatra.rongyibao.activity.SalesConfiguration;
import com.calvatra.rongyibao.activity.SalesConfiguration1;
import com.calvatra.rongyibao.application.ProductApplication;
import com.calvatra.rongyibao.backend.Backend;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Jobs 7-13: the two insure forms, confirming and underwriting, paying by withholding and UnionPay. */
public class InsureTest extends AppTest {

	private static List<Map<String, Object>> orders() {
		// An account without an id gives -1; the id is compared as a string with each row's
		// customerId.
		String id = String.valueOf(user().GetInt("id", -1));
		return backend.rows("orders", o -> id.equals(o.get("customerId")));
	}

	private static List<Map<String, Object>> policies() {
		String id = String.valueOf(user().GetInt("id", -1));
		return backend.rows("policies", p -> id.equals(p.get("customerId")));
	}

	/** The health questions of the product, as the stand-in serves them. */
	@SuppressWarnings("unchecked")
	private static List<Object> questions(String productCode) {
		// Returns the live optionList of the first component of the first column, so adding to it
		// changes what the Backend serves, as the last test does.
		Map<String, Object> form = backend.rows("healthForms", f -> productCode.equals(f.get("productCode"))).get(0);
		Map<String, Object> column = (Map<String, Object>) ((List<Object>) form.get("columnList")).get(0);
		return (List<Object>) ((Map<String, Object>) ((List<Object>) column.get("componentList")).get(0)).get("optionList");
	}

	/** Submits on the UnionPay screen and hands it what the plug-in answers. */
	private static void payByUnionPay(PayMentActivity10 pay) {
		click(pay, R.id.submit_pay);
		PayActivity plugin = waitForStart(pay, PayActivity.class);
		// Passes the plug-in's result back to the payment screen as its activity result, as the
		// system would once the plug-in closed.
		shadowOf(pay).receiveResult(plugin.getIntent(), shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
	}

	@Test
	public void aTwoStepOrderIsUnderwrittenThenPaidByUnionPayOnlyWhenBillingPays() throws Exception {
		logInNewAccount();
		SalesConfiguration form = twoStepForm("P120502");
		fillApplicant(form, "王五", "110101199001010015");
		// The birthday comes from the ID number's date digits, 19900101.
		assertEquals("1990-01-01", value(form, "出生日期"));
		MakeSureOrderActivity sure = healthAndConfirm(form);
		assertEquals("王五", text(sure, R.id.make_sure_name));
		// The sex shown is derived by the app from the ID number; no sex was chosen on the form.
		assertEquals("男", text(sure, R.id.make_sure_sex));
		// The address shown has a prefix in front of the 长安街1号 that fillApplicant typed.
		assertEquals("北京市东城区长安街1号", text(sure, R.id.make_sure_address));
		assertEquals("500", text(sure, R.id.make_sure_orderAmount));
		click(sure, R.id.order_submit);
		confirm();
		PayMentActivity10 pay = waitForStart(sure, PayMentActivity10.class);
		Map<String, Object> order = orders().get(0);
		assertEquals("02", order.get("status"));
		assertEquals(500.0, order.get("orderAmount"));
		assertEquals("110101199001010015", ((Map<?, ?>) order.get("ebizAppntDTO")).get("idNo"));
		assertEquals(2, ((List<?>) order.get("ebizImpartItemList")).size());
		assertEquals("￥500", text(pay, R.id.payment_must_pay));

		// Both switches are still off, so the plug-in reports failure and the order does not move
		// on.
		payByUnionPay(pay);
		assertEquals(" 支付失败！ ", ShadowToast.getTextOfLatestToast());
		assertEquals("02", order.get("status"));

		// Both switches are needed: the Backend must accept the payment and the plug-in must
		// report it paid.
		Backend.payments = true;
		UPPayAssistEx.setTestPaid(true);
		payByUnionPay(pay);
		assertEquals(" 支付成功！ ", ShadowToast.getTextOfLatestToast());
		waitForIntent(pay, PolicyListActivity.class);
		assertEquals("05", order.get("status"));
		// Paying creates a policy carrying the order's contNo.
		assertEquals(order.get("contNo"), policies().get(0).get("contNo"));
	}

	@Test
	public void aOnePageOrderIsPaidByWithholdingWithTheCheckedCard() throws Exception {
		logInNewAccount();
		PayMentActivity pay = onePageOrder("李四", "110101199001010023");
		Map<String, Object> order = orders().get(0);
		assertEquals("02", order.get("status"));
		assertEquals(1000.0, order.get("orderAmount"));
		assertEquals("￥1000", text(pay, R.id.payment_must_pay));
		click(pay, R.id.payment_agreetext);
		assertEquals("代扣支付协议", text(started(pay, AgreePayMentActivity.class), R.id.title));

		// 15 digits is outside 16 to 19, so the screen refuses before sending anything.
		type(pay, R.id.payment_bankno, "622202020011223");
		click(pay, R.id.payment_bank_check);
		assertEquals("请输入16-19位银行卡号", ShadowToast.getTextOfLatestToast());
		type(pay, R.id.payment_bankno, "6222020200112233445");
		click(pay, R.id.payment_bank_check);
		waitForReply();
		assertEquals("已向尾号3445的银行卡转入校验金额，请查询后填写", ShadowToast.getTextOfLatestToast());
		// A minute on, the card may be checked again, and the button counts down again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		click(pay, R.id.payment_bank_check);
		waitForReply();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("58秒后可以重发", text(pay, R.id.payment_bank_check));
		// The amount is read from the validation rows of this order, as the user would read it
		// from the card statement.
		String amount = (String) backend.rows("validations", v -> order.get("orderNo").equals(v.get("orderNo"))).get(0).get("validateMoney");
		type(pay, R.id.payment_check_amount, amount);
		click(pay, R.id.submit_pay);
		// The agreement box is still unticked, so the screen refuses before sending the request.
		assertEquals("请阅读《代扣支付协议》", ShadowToast.getTextOfLatestToast());
		((CheckBox) pay.findViewById(R.id.agree_pay)).setChecked(true);
		type(pay, R.id.payment_check_amount, "1.00");
		click(pay, R.id.submit_pay);
		waitForReply();
		// A wrong amount reaches the Backend and is refused there, which is why a reply is
		// awaited.
		assertEquals("校验金额不正确", ShadowToast.getTextOfLatestToast());
		type(pay, R.id.payment_check_amount, amount);
		click(pay, R.id.submit_pay);
		waitForReply();
		// The amount is right, but with payments off the Backend does not charge the card, and the
		// status stays "02".
		assertEquals("银行扣款未成功，订单尚未支付", ShadowToast.getTextOfLatestToast());
		assertEquals("02", order.get("status"));

		Backend.payments = true;
		// Same card and amount; only the billing switch has changed.
		click(pay, R.id.submit_pay);
		waitForIntent(pay, PolicyListActivity.class);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals("05", order.get("status"));
		Map<String, Object> policy = policies().get(0);
		assertEquals(order.get("contNo"), policy.get("contNo"));
		assertEquals(1000.0, policy.get("orderAmount"));
		assertEquals("6222020200112233445", ((Map<?, ?>) policy.get("ebizOrderAccountDTO")).get("cardBookCode"));
	}

	@Test
	public void anEarlierApplicantFillsTheOnePageFormAndItsNoticeOpens() throws Exception {
		logInNewAccount();
		// The X check character is used so the contacts list shows the ID number as typed.
		onePageOrder("李四", "11010119900101004X");
		refreshCodes();
		SalesConfiguration1 form = onePageForm();
		// Opens a dialog listing earlier applicants as name, two spaces, ID number; confirm picks
		// the first.
		click(form, R.id.right_button);
		AlertDialog contacts = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("李四  11010119900101004X", contacts.getListView().getAdapter().getItem(0));
		confirm();
		waitFor(() -> "李四".equals(value(form, "姓名")));
		assertEquals("11010119900101004X", value(form, "证件号码"));
		assertEquals("长安街1号", value(form, "联系地址"));
		// The contact's sex: the radio of 女, whose id is its option's index.
		assertTrue(((RadioButton) form.findViewById(2)).isChecked());

		// Finds the product's notice in the code rows by codeType; its codeLabel is the label of
		// the row to tap, and standByFlag1 is the value the PDF screen must receive.
		Map<String, Object> notice = backend.rows("codes", r -> "P120501tbxz".equals(r.get("codeType"))).get(0);
		ViewGroup rules = (ViewGroup) form.findViewById(R.id.ll_import);
		for (int i = 0; i < rules.getChildCount(); i++) {
			TextView label = (TextView) rules.getChildAt(i).findViewById(R.id.add_textview);
			if (label != null && notice.get("codeLabel").equals(label.getText().toString())) {
				rules.getChildAt(i).performClick();
			}
		}
		PDFFromServerActivity open = started(form, PDFFromServerActivity.class);
		assertEquals(notice.get("standByFlag1"), open.getIntent().getStringExtra("pdf"));
		waitForStart(open, MuPDFActivity.class);
		// The downloaded file must begin with the PDF header, so the file was actually fetched.
		assertTrue(new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "RYB/read.pdf").toPath()))
				.startsWith("%PDF-"));
	}

	@Test
	public void theFormsRefuseWrongEntriesAndUnderwritingRefusesIllHealth() throws Exception {
		logInNewAccount();
		SalesConfiguration form = twoStepForm("P120601");
		// Its form has a hidden column, two shown ones and two items; no sex is chosen yet.
		assertEquals(-1, ((RadioGroup) form.findViewById(R.id.add_sex)).getCheckedRadioButtonId());
		// Kept so each wrong entry can be checked to have opened no new loading dialog, meaning
		// nothing was sent.
		Dialog loading = ShadowDialog.getLatestDialog();
		// Each entry is a label, a wrong value for it and the toast expected.
		String[][] wrong = { { "证件号码", "110101199001010016", "证件号码不正确" },
				{ "证件号码", "110101198001010010", "投、被保人的出生日期或性别不符" },
				{ "联系地址", "", "请填写详细地址" }, { "年收入（元）", "2500", "年收入须为1000的整数倍" },
				{ "年收入（元）", "3千", "年收入须为1000的整数倍" } };
		for (String[] w : wrong) {
			// Refilled each round, so only the entry under test is wrong.
			fillApplicant(form, "王五", "110101199001010015");
			fill(form, w[0], w[1]);
			click(form, R.id.next);
			assertEquals(w[2], ShadowToast.getTextOfLatestToast());
			assertSame(loading, ShadowDialog.getLatestDialog());
		}
		// Right, the order of a withholding product goes to the withholding screen; a date picked
		// goes to its own field, and the province chosen stays when the user goes back from the
		// health questions.
		fill(form, "联系地址", "长安街1号");
		// The trailing space is still accepted as 3000, a multiple of 1000.
		fill(form, "年收入（元）", "3000 ");
		field(form, "保单生效日期").performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months count from 0, so month 0 gives 2027-01-01.
		picker.updateDate(2027, 0, 1);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "2027-01-01".equals(value(form, "保单生效日期")));
		assertEquals("1990-01-01", value(form, "出生日期"));
		Spinner province = (Spinner) form.findViewById(R.id.userinfor_province);
		String chosen = (String) province.getItemAtPosition(1);
		province.setSelection(1);
		// The choice is kept in ProductApplication, which is what lets it survive going back from
		// the health step.
		waitFor(() -> chosen.equals(ProductApplication.getIntence().getProvince()));
		click(form, R.id.next);
		waitFor(() -> value(form, "姓名") == null);
		click(form, R.id.last);
		waitFor(() -> value(form, "姓名") != null);
		assertEquals(chosen, ((Spinner) form.findViewById(R.id.userinfor_province)).getSelectedItem());
		MakeSureOrderActivity sure = healthAndConfirm(form);
		click(sure, R.id.order_submit);
		confirm();
		waitForIntent(sure, PayMentActivity.class);

		SalesConfiguration1 one = onePageForm();
		fillApplicant(one, "李四", "110101199001010023");
		declare(one, "否");
		// An emptied amount counts as none: minus leaves it, plus gives the first step.
		type(one, R.id.sale_orderAmount, "");
		click(one, R.id.sale_button_down);
		assertEquals("", text(one, R.id.sale_orderAmount));
		click(one, R.id.sale_button_up);
		assertEquals("1000", text(one, R.id.sale_orderAmount));
		loading = ShadowDialog.getLatestDialog();
		// Each entry is the amount typed, the toast expected and what the field then shows: 60000
		// is set to 50000, 500 and empty are set to 1000, and 3500 is left unchanged.
		String[][] amounts = { { "3500", "投保金额必须为1000的整数倍", "3500" }, { "60000", "投保金额最高50000", "50000" },
				{ "500", "投保金额最低1000", "1000" }, { "", "投保金额最低1000", "1000" } };
		for (String[] a : amounts) {
			type(one, R.id.sale_orderAmount, a[0]);
			click(one, R.id.next);
			assertEquals(a[1], ShadowToast.getTextOfLatestToast());
			assertEquals(a[2], text(one, R.id.sale_orderAmount));
			assertSame(loading, ShadowDialog.getLatestDialog());
		}
		// A yes answer makes underwriting refuse the order; the one order counted is the two-step
		// order placed earlier in this test.
		declare(one, "是");
		click(one, R.id.next);
		confirm();
		waitForReply();
		assertEquals("根据您的健康告知，本产品暂不能承保", ShadowToast.getTextOfLatestToast());
		assertEquals(1, orders().size());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void formsWithElevenHealthQuestionsAndOtherFieldsStillOrder() throws Exception {
		logInNewAccount();
		// The live componentList of P120501's sales form; seeded is a copy used to restore it.
		List<Object> fields = (List<Object>) ((Map<String, Object>) ((List<Object>) backend.rows("salesForms",
				f -> "P120501".equals(f.get("productCode"))).get(0).get("columnList")).get(0)).get("componentList");
		List<Object> seeded = new ArrayList<>(fields);
		List<Object> one = questions("P120501");
		List<Object> two = questions("P120502");
		try {
			// Adds nine questions, 3 through 11, to the two seeded ones, giving 11.
			for (int i = 3; i <= 11; i++) {
				one.add(Map.of("label", "健康问题" + i));
				two.add(Map.of("label", "健康问题" + i));
			}
			SalesConfiguration twoStep = twoStepForm("P120502");
			fillApplicant(twoStep, "王五", "110101199001010015");
			assertEquals(11, ((ViewGroup) healthAndConfirm(twoStep).findViewById(R.id.make_sure_health)).getChildCount());

			// The one-page form with the address first, the relation to the insured (本人) and an
			// income in steps of 10000.
			fields.add(0, fields.remove(fields.size() - 1));
			fields.add(Map.of("id", "a8", "name", "ebizInsuredDTO.relationToAppnt", "type", "8", "label", "与被保险人关系",
					"optionList", List.of(Map.of("label", "本人"), Map.of("label", "配偶"))));
			fields.add(Map.of("id", "a9", "name", "ebizAppntDTO.income", "type", "0", "label", "年收入",
					"checkRule", "{numintc:10000,messages:{numintc:'年收入须为10000的整数倍'}}"));
			SalesConfiguration1 form = onePageForm();
			fillApplicant(form, "李四", "110101199001010023");
			// 255000 is not a multiple of 10000, so the form refuses; 250000 with a trailing space
			// is accepted.
			fill(form, "年收入", "255000");
			declare(form, "否");
			click(form, R.id.next);
			assertEquals("年收入须为10000的整数倍", ShadowToast.getTextOfLatestToast());
			fill(form, "年收入", "250000 ");
			click(form, R.id.next);
			confirm();
			waitForStart(form, PayMentActivity.class);
			Map<String, Object> order = orders().get(0);
			assertEquals(11, ((List<?>) order.get("ebizImpartItemList")).size());
			// The sex the app derived from the ID number is sent as "1".
			assertEquals("1", ((Map<?, ?>) order.get("ebizAppntDTO")).get("sex"));
		} finally {
			fields.clear();
			fields.addAll(seeded);
			// Keeps only the first two questions, dropping the nine added above.
			one.subList(2, one.size()).clear();
			two.subList(2, two.size()).clear();
		}
	}
}
