/*
 * Walks the service password and gesture lock screens through their click flows and reads the
 * outcome from toasts, dialogs, isFinishing and the back-end's servicePasswords rows. Setting a
 * password runs ServerPassword, SetServerPassword, CheckServerPassword and then SetQuestion.
 * Changing and resetting branch off the more_11 and more_22 rows, then reuse the same
 * set-and-check pair through twice. withServicePassword skips to SetQuestionActivity, passing the
 * password in the "np" extra. Every test logs a new account in first so each gets its own password
 * row.
 */
package com.calvatra.rongyibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ToggleButton;

import com.calvatra.rongyibao.activity.AnswerQuestionActivity;
import com.calvatra.rongyibao.activity.ChangeServerPasswordActivity;
import com.calvatra.rongyibao.activity.CheckServerPasswordActivity;
import com.calvatra.rongyibao.activity.LocusPasswordActivity;
import com.calvatra.rongyibao.activity.LoginActivity;
import com.calvatra.rongyibao.activity.MainTabActivity;
import com.calvatra.rongyibao.activity.ModifyLocusPasswordActivity;
import com.calvatra.rongyibao.activity.ServerPasswordActivity;
import com.calvatra.rongyibao.activity.SetQuestionActivity;
import com.calvatra.rongyibao.activity.SetServerPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Jobs 38-41: service password with its security question (set, change, reset) and the gesture
 * lock. Nothing in the running app starts ServerPasswordActivity (its row is hidden) or
 * LocusPasswordActivity, so they are started as their code expects: logged in, no extras.
 */
public class SecurityTest extends AppTest {

	/** The service password screen, once the back-end's answer has set up its switch. */
	private static ServerPasswordActivity serverPassword() {
		ServerPasswordActivity screen = Robolectric.buildActivity(ServerPasswordActivity.class).setup().get();
		// The toggle's private listener field is read by reflection; it is only filled once the
		// reply has been handled, and a click made before that would do nothing.
		waitFor(() -> ReflectionHelpers.getField(screen.findViewById(R.id.statussp), "mOnCheckedChangeListener") != null);
		return screen;
	}

	/** Types password on SetServerPasswordActivity (started by from) and again on the check screen. */
	private static CheckServerPasswordActivity twice(Activity from, String password) {
		SetServerPasswordActivity set = started(from, SetServerPasswordActivity.class);
		type(set, R.id.password_text, password);
		// Typing the full password on the set screen is what starts the check screen; no button is
		// pressed.
		CheckServerPasswordActivity check = started(set, CheckServerPasswordActivity.class);
		type(check, R.id.password_text, password);
		return check;
	}

	/** A fresh account logged in whose service password (question 出生城市, answer 北京) the app set. */
	private static String withServicePassword(String password) {
		logInNewAccount();
		SetQuestionActivity question = Robolectric.buildActivity(SetQuestionActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SetQuestionActivity.class).putExtra("np", password)).setup().get();
		type(question, R.id.setquestion_question, "出生城市");
		type(question, R.id.setquestion_answer, "北京");
		click(question, R.id.right_button);
		// The question and password are saved through the back-end, so the stored row is only
		// readable after the reply.
		waitForReply();
		return servicePassword();
	}

	private static String servicePassword() {
		// The customer id in the user store links the account to its row; with no id, -1 matches
		// no row and get(0) throws.
		String id = user().GetInt("id", -1) + "";
		// Only the first matching row is read, and payPassword is compared as the plain typed
		// digits.
		return (String) backend.rows("servicePasswords", r -> id.equals(r.get("customerId"))).get(0).get("payPassword");
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void setsTheServicePasswordWithItsQuestion() {
		logInNewAccount();
		ServerPasswordActivity screen = serverPassword();
		// A new account starts with the switch off, which is what lets the click start the set
		// screen.
		assertFalse(((ToggleButton) screen.findViewById(R.id.statussp)).isChecked());
		click(screen, R.id.statussp);
		SetServerPasswordActivity set = started(screen, SetServerPasswordActivity.class);
		type(set, R.id.password_text, "135790");
		CheckServerPasswordActivity check = started(set, CheckServerPasswordActivity.class);
		type(check, R.id.password_text, "135791");
		// A mismatched repeat shows a dialog and leaves the check screen open, so the correct
		// repeat can be typed on the same screen.
		assertEquals("重复密码与原密码不一致！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		type(check, R.id.password_text, "135790");
		SetQuestionActivity question = started(check, SetQuestionActivity.class);
		type(question, R.id.setquestion_answer, "北京");
		click(question, R.id.right_button);
		// The missing question is caught before any request is sent.
		assertEquals("请设置安全问题", toast());
		type(question, R.id.setquestion_question, "出生城市");
		click(question, R.id.right_button);
		waitForReply();
		assertEquals("重置密码成功", toast());
		assertTrue(question.isFinishing());
		assertEquals("135790", servicePassword());

		// A freshly built screen shows the switch on and not clickable, so the password cannot be
		// set a second time from here.
		ToggleButton toggle = (ToggleButton) serverPassword().findViewById(R.id.statussp);
		assertTrue(toggle.isChecked());
		assertFalse(toggle.isClickable());
	}

	/** 修改服务密码: the old one typed, then the new one twice. */
	private static CheckServerPasswordActivity change(ServerPasswordActivity screen, String old, String password) {
		click(screen, R.id.more_11);
		ChangeServerPasswordActivity change = started(screen, ChangeServerPasswordActivity.class);
		type(change, R.id.password_text, old);
		CheckServerPasswordActivity check = twice(change, password);
		waitForReply();
		return check;
	}

	@Test
	public void changesTheServicePasswordGivenTheOldOne() {
		withServicePassword("246810");
		ServerPasswordActivity screen = serverPassword();
		// With a wrong old password the back-end refuses the change, the check screen stays open
		// and the stored password keeps its old value.
		CheckServerPasswordActivity check = change(screen, "111111", "987654");
		assertEquals("原服务密码错误", toast());
		assertFalse(check.isFinishing());
		assertEquals("246810", servicePassword());
		check = change(screen, "246810", "987654");
		assertEquals("修改密码成功", toast());
		assertTrue(check.isFinishing());
		assertEquals("987654", servicePassword());
	}

	/** 忘记服务密码: the stored question is shown, answered, then the new password twice. */
	private static CheckServerPasswordActivity reset(ServerPasswordActivity screen, String answer, String password) {
		click(screen, R.id.more_22);
		AnswerQuestionActivity answering = started(screen, AnswerQuestionActivity.class);
		// The stored question comes from the back-end, so the screen can only show it after the
		// reply.
		waitForReply();
		assertEquals("出生城市", text(answering, R.id.answer_question));
		type(answering, R.id.answer_answer, answer);
		// The answer is only judged at the end, once the new password has been typed twice, which
		// is why the wrong-answer toast appears after twice returns.
		click(answering, R.id.right_button);
		CheckServerPasswordActivity check = twice(answering, password);
		waitForReply();
		return check;
	}

	@Test
	public void resetsTheServicePasswordByTheAnswer() {
		withServicePassword("246810");
		ServerPasswordActivity screen = serverPassword();
		CheckServerPasswordActivity check = reset(screen, "上海", "975310");
		assertEquals("安全问题答案错误", toast());
		assertFalse(check.isFinishing());
		assertEquals("246810", servicePassword());
		check = reset(screen, "北京", "975310");
		assertEquals("重置密码成功", toast());
		assertTrue(check.isFinishing());
		assertEquals("975310", servicePassword());
	}

	@Test
	public void servicePasswordRowsNeedThePasswordAndOneIsSetOnce() {
		logInNewAccount();
		ServerPasswordActivity screen = serverPassword();
		// Earlier starts are cleared so the null check below sees only what these two clicks
		// started.
		shadowOf(screen).clearNextStartedActivities();
		click(screen, R.id.more_11);
		click(screen, R.id.more_22);
		assertNull("no password: the rows open nothing", shadowOf(screen).getNextStartedActivity());
		// Started with no password set, the answer screen's lookup finds no question, and a later
		// submit fails with the request-failure toast.
		AnswerQuestionActivity unasked = Robolectric.buildActivity(AnswerQuestionActivity.class).setup().get();
		waitForReply();
		assertEquals("未设置安全问题", toast());
		type(unasked, R.id.answer_answer, "北京");
		click(unasked, R.id.right_button);
		assertEquals("no question: nothing to answer", "接口请求失败", toast());
		assertFalse(unasked.isFinishing());

		// This logs in a second new account; the SetQuestion started after it carries another
		// password and must be refused because one is already stored.
		withServicePassword("246810");
		SetQuestionActivity again = Robolectric.buildActivity(SetQuestionActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SetQuestionActivity.class).putExtra("np", "135790")).setup().get();
		type(again, R.id.setquestion_question, "出生城市");
		click(again, R.id.right_button);
		// An empty answer is caught locally before any request.
		assertEquals("请设置安全问题答案", toast());
		type(again, R.id.setquestion_answer, "北京");
		click(again, R.id.right_button);
		waitForReply();
		assertEquals("服务密码已设置", toast());
		assertFalse(again.isFinishing());
		assertEquals("246810", servicePassword());

		screen = serverPassword();
		click(screen, R.id.more_22);
		AnswerQuestionActivity answering = started(screen, AnswerQuestionActivity.class);
		waitForReply();
		// Submitting without typing an answer is refused on the screen itself, which stays open.
		click(answering, R.id.right_button);
		assertEquals("请回答安全问题", toast());
		assertFalse(answering.isFinishing());
	}

	@Test
	public void gestureLockIsKeptChangedAndLogsOut() {
		String name = logInNewAccount();
		// The modify row is hidden until ios7button switches the lock on.
		ActivityController<LocusPasswordActivity> first = Robolectric.buildActivity(LocusPasswordActivity.class).setup();
		assertFalse(first.get().findViewById(R.id.more_modifylocuspassword).isShown());
		click(first.get(), R.id.ios7button);
		assertTrue(first.get().findViewById(R.id.more_modifylocuspassword).isShown());
		first.pause().stop().destroy();
		// The screen is reopened twice to show the switch state is stored, not just carried over
		// to the next opening.
		for (int opened = 0; opened < 2; opened++) {
			ActivityController<LocusPasswordActivity> again = Robolectric.buildActivity(LocusPasswordActivity.class).setup();
			assertTrue("shown on each time", ((ToggleButton) again.get().findViewById(R.id.ios7button)).isChecked());
			again.pause().stop().destroy();
		}

		LocusPasswordActivity locus = Robolectric.buildActivity(LocusPasswordActivity.class).setup().get();
		click(locus, R.id.more_modifylocuspassword);
		ModifyLocusPasswordActivity modify = started(locus, ModifyLocusPasswordActivity.class);
		// The gesture is entered as a digit sequence; the first save asks for it again, and only a
		// matching second save stores it under locusPassword.
		type(modify, R.id.mLocusPassWordView, "14789");
		click(modify, R.id.tvSave);
		assertEquals("请再次输入手势密码", text(modify, R.id.login_toast));
		type(modify, R.id.mLocusPassWordView, "14789");
		click(modify, R.id.tvSave);
		assertEquals("手势密码设置成功", toast());
		assertTrue(modify.isFinishing());
		assertEquals("14789", user().GetString("locusPassword", ""));

		click(locus, R.id.login_exit);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出吗?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Running the main looper lets the logout work queued by the dialog button finish before
		// status is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, user().GetInt("status", 0));
		// After logout the lock screen sends the user to MainTabActivity.
		started(locus, MainTabActivity.class);
		logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), name, PASSWORD);
		// After a fresh login the switch is still on, so the setting is not cleared with the
		// session.
		ToggleButton kept = (ToggleButton) Robolectric.buildActivity(LocusPasswordActivity.class).setup().get().findViewById(R.id.ios7button);
		assertTrue("the switch outlives the log-out", kept.isChecked());
	}
}
