/*
 * Drives the account screens end to end under Robolectric against the backend inherited from
 * AppTest. Each test clicks through real activities and waits for replies, then checks toasts,
 * dialogs, screen text, the backend's rows and the stored user preferences. Small helpers read a
 * customer row, count a customer's rows, confirm an alert dialog and open the account screen. Each
 * test creates its own accounts, and after a dialog click the main looper is idled so that queued
 * work runs before the assertions.
 */
package com.calvatra.rongyibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.calvatra.rongyibao.activity.BackPasswordActivity;
import com.calvatra.rongyibao.activity.BindPhoneActivity;
import com.calvatra.rongyibao.activity.ChangePasswordActivity;
import com.calvatra.rongyibao.activity.IndividualActivity;
import com.calvatra.rongyibao.activity.LoginActivity;
import com.calvatra.rongyibao.activity.MainTabActivity;
import com.calvatra.rongyibao.activity.RegistActivity;
import com.calvatra.rongyibao.activity.UserInforActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** Jobs 30-37: register, log in, forgotten password, overview, personal info, password, phone, log out. */
public class AccountTest extends AppTest {

	/**
	 * Returns the first customer row with that name; get(0) throws IndexOutOfBoundsException if
	 * there is none, which fails the test at once.
	 */
	private static Map<String, Object> customer(String name) {
		return backend.rows("customers", r -> name.equals(r.get("name"))).get(0);
	}

	/**
	 * Both ids pass through String.valueOf, so an Integer 7, a Long 7 and "7" all match; the size
	 * comes back as text so it can be compared with a TextView.
	 */
	private static String count(String table, Object customerId) {
		return String.valueOf(backend.rows(table, r -> String.valueOf(customerId).equals(String.valueOf(r.get("customerId")))).size());
	}

	/**
	 * Takes the newest alert dialog, checks its message, presses the positive button and idles the
	 * main looper so the click's posted work runs before the next assertion.
	 */
	private static void confirm(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 个人账户, opened from the More tab of a fresh account logged in. */
	private static IndividualActivity individual() {
		logInNewAccount();
		MainTabActivity main = mainTab(R.id.layout_more);
		click(main, R.id.more_8);
		return started(main, IndividualActivity.class);
	}

	@Test
	public void registersFromTheMoreTabAndTheAccountLogsIn() {
		MainTabActivity main = mainTab(R.id.layout_more);
		click(main, R.id.more_2);
		RegistActivity regist = started(main, RegistActivity.class);
		register(regist, "newcomer1");
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		LoginActivity login = started(regist, LoginActivity.class);
		logIn(login, "newcomer1", PASSWORD);
		started(login, MainTabActivity.class);

		// A second, freshly set-up RegistActivity retries the same name; the row count of 1 proves
		// the duplicate was refused, beyond the toast alone.
		register(Robolectric.buildActivity(RegistActivity.class).setup().get(), "newcomer1");
		assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());
		assertEquals(1, backend.rows("customers", r -> "newcomer1".equals(r.get("name"))).size());
	}

	@Test
	public void logsInFromTheMoreTabAndTheUserTabShowsTheAccount() {
		String name = newAccount();
		MainTabActivity main = mainTab(R.id.layout_more);
		click(main, R.id.more_1);
		LoginActivity login = started(main, LoginActivity.class);
		// This is the latest dialog before the attempt; finding the same object afterwards shows
		// that the 5-character name was rejected locally, with no request dialog.
		Dialog registering = ShadowDialog.getLatestDialog();
		type(login, R.id.login_user, "short");
		type(login, R.id.login_password, PASSWORD);
		click(login, R.id.login_button);
		assertEquals("用户名不少于6位", ShadowToast.getTextOfLatestToast());
		assertSame("nothing sent", registering, ShadowDialog.getLatestDialog());
		logIn(login, name, "wrong123");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		// A refused login leaves status 0 in the stored user data.
		assertEquals(0, user().GetInt("status", 0));

		logIn(login, name, PASSWORD);
		Object id = customer(name).get("id");
		assertEquals(1, user().GetInt("status", 0));
		assertEquals(id, user().GetInt("id", -1));
		// Both preference files are scanned for the plain password value.
		for (String file : new String[] { "user", "userInfo" }) {
			assertFalse("no clear password on file", login.getSharedPreferences(file, 0).getAll().containsValue(PASSWORD));
		}
		MainTabActivity home = started(login, MainTabActivity.class);
		click(home, R.id.layout_personal);
		assertEquals(name, text(home, R.id.my_policy_name));
		assertEquals("手机号未认证", text(home, R.id.my_policy_phoneStatus));
		Object center = home.getFragmentManager().findFragmentById(R.id.main_fragment);
		// The counts fill in asynchronously, so the test waits until the fragment's userInfor
		// field is set before reading them.
		waitFor(() -> ReflectionHelpers.getField(center, "userInfor") != null);
		assertEquals(count("orders", id), text(home, R.id.my_policy_cont));
		assertEquals(count("policies", id), text(home, R.id.my_policy_myorder));
	}

	@Test
	public void theLoginPromptOfTheUserTabGetsResult20() {
		String name = newAccount();
		MainTabActivity main = mainTab(R.id.layout_personal);
		click(main, R.id.my_policy_1);
		confirm("您还未登录，需要登录吗?");
		// Peeking leaves the request in the queue so that getNextStartedActivity below can still
		// take it; the peeked intent is the one receiveResult must match.
		Intent asked = shadowOf(main).peekNextStartedActivityForResult().intent;
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		logIn(login.get(), name, "wrong123");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse("a refused login stays", login.get().isFinishing());
		logIn(login.get(), name, PASSWORD);
		assertTrue(login.get().isFinishing());
		assertEquals(20, shadowOf(login.get()).getResultCode());
		// The login screen is torn down before its result is delivered to the main screen.
		login.pause().stop().destroy();
		// Delivering code 20 to the main screen lets the next click open UserInforActivity instead
		// of the login prompt.
		shadowOf(main).receiveResult(asked, 20, shadowOf(login.get()).getResultIntent());
		click(main, R.id.my_policy_1);
		started(main, UserInforActivity.class);
	}

	@Test
	public void forgottenPasswordAnswersByNameAndMobileAndTheNewOneLogsIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.login_losepassword);
		BackPasswordActivity back = started(login, BackPasswordActivity.class);
		type(back, R.id.back_password_user, "zhangwei01");
		type(back, R.id.back_password_phone, "13900000000");
		click(back, R.id.back_password_button);
		waitForReply();
		assertEquals("用户名与手机号不匹配", ShadowToast.getTextOfLatestToast());
		// The toast count is saved after the mismatch, so the correct request can be shown to add
		// no toast.
		int toasts = ShadowToast.shownToastCount();
		type(back, R.id.back_password_phone, "13800138000");
		click(back, R.id.back_password_button);
		waitForReply();
		assertEquals("success shows nothing", toasts, ShadowToast.shownToastCount());
		logIn(login, "zhangwei01", "zw123456");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		// The new password is read from the backend's password message for that mobile, because
		// the screen never shows it.
		logIn(login, "zhangwei01", (String) backend.rows("passwordMessages", r -> "13800138000".equals(r.get("mobile"))).get(0).get("password"));
		assertEquals(1, user().GetInt("status", 0));
	}

	@Test
	public void personalInfoIsCompletedThenEdited() {
		String name = logInNewAccount();
		MainTabActivity main = mainTab(R.id.layout_personal);
		click(main, R.id.my_policy_1);
		UserInforActivity info = started(main, UserInforActivity.class);
		type(info, R.id.userinfor_realname, "李四");
		type(info, R.id.userinfor_idNo, "440300199003072114");
		type(info, R.id.userinfor_email, "lisi+ins@example.com");
		type(info, R.id.userinfor_address, "深圳市南山区科技园2号");
		type(info, R.id.userinfor_zip, "51800");
		click(info, R.id.right_button);
		// The 5-digit zip 51800 is refused locally, and the 6-digit 518000 then passes.
		assertEquals("邮编格式不正确", ShadowToast.getTextOfLatestToast());
		type(info, R.id.userinfor_zip, "518000");
		click(info, R.id.right_button);
		waitForReply();
		assertTrue(info.isFinishing());
		assertEquals("李四", customer(name).get("realName"));
		assertEquals("lisi+ins@example.com", customer(name).get("email"));
		// No sex or birthday is typed, so the stored sex and the later birthday 1990-03-07 come
		// from the ID number, whose digits 7 to 14 read 19900307.
		assertEquals(1, customer(name).get("sex"));
		assertEquals("李四", user().GetString("realName", ""));

		UserInforActivity edit = Robolectric.buildActivity(UserInforActivity.class).setup().get();
		assertEquals("1990-03-07", text(edit, R.id.userinfor_birthday));
		// Once the real name is saved, the edit screen locks that field.
		assertFalse(edit.findViewById(R.id.userinfor_realname).isEnabled());
		type(edit, R.id.userinfor_address, "深圳市福田区中心路8号");
		click(edit, R.id.right_button);
		waitForReply();
		assertTrue(edit.isFinishing());
		assertEquals("深圳市福田区中心路8号", customer(name).get("address"));
		assertEquals("深圳市福田区中心路8号", user().GetString("address", ""));
		// Editing the address must keep the real name saved earlier in the stored user data.
		assertEquals("李四", user().GetString("realName", ""));
	}

	@Test
	public void changedPasswordReplacesTheOldOne() {
		IndividualActivity individual = individual();
		String name = user().GetString("name", "");
		click(individual, R.id.more_3);
		ChangePasswordActivity change = started(individual, ChangePasswordActivity.class);
		type(change, R.id.old_password, PASSWORD);
		// The new password holds + and %, which change meaning in a form-encoded request unless
		// escaped, so logging in with it later checks that it arrived intact.
		type(change, R.id.new_password, "fresh+50%");
		type(change, R.id.confirm_Password, "fresh5679");
		click(change, R.id.change_password_button);
		assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
		type(change, R.id.confirm_Password, "fresh+50%");
		click(change, R.id.change_password_button);
		waitForReply();
		assertTrue(change.isFinishing());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		logIn(login, name, PASSWORD);
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals("a refused login keeps the stored account", 1, user().GetInt("status", 0));
		logIn(login, name, "fresh+50%");
		started(login, MainTabActivity.class);
	}

	@Test
	public void bindsThePhoneWithTheCodeSent() {
		IndividualActivity individual = individual();
		String name = user().GetString("name", "");
		click(individual, R.id.more_4);
		BindPhoneActivity bind = started(individual, BindPhoneActivity.class);
		type(bind, R.id.bind_phone_num, "13912345678");
		click(bind, R.id.bind_phone_code_button);
		waitForReply();
		String code = (String) backend.rows("authCodes", r -> "13912345678".equals(r.get("mobile"))).get(0).get("code");
		// Picks a code that is sure to be wrong: "111111" when the real code is "000000", and
		// "000000" otherwise.
		type(bind, R.id.bind_phone_code, code.equals("000000") ? "111111" : "000000");
		click(bind, R.id.bind_phone_button);
		waitForReply();
		assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
		type(bind, R.id.bind_phone_code, code);
		click(bind, R.id.bind_phone_button);
		waitForReply();
		assertTrue(bind.isFinishing());
		assertEquals("1", customer(name).get("mobileAuth"));
		assertEquals("13912345678", customer(name).get("mobile"));
		MainTabActivity main = mainTab(R.id.layout_personal);
		assertEquals("13912345678", text(main, R.id.my_policy_phone));
		assertEquals("手机号已认证", text(main, R.id.my_policy_phoneStatus));
	}

	@Test
	public void logsOutFromTheAccountScreen() {
		IndividualActivity individual = individual();
		click(individual, R.id.login_exit);
		confirm("确定要退出吗?");
		// Logout resets the status to 0 and clears the stored name.
		assertEquals(0, user().GetInt("status", 0));
		assertEquals("", user().GetString("name", ""));
		MainTabActivity main = started(individual, MainTabActivity.class);
		click(main, R.id.layout_personal);
		assertEquals("", text(main, R.id.my_policy_name));
		click(main, R.id.my_policy_1);
		assertEquals("您还未登录，需要登录吗?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		click(main, R.id.layout_more);
		// The login entry more_1 is visible again on the More tab.
		assertTrue(main.findViewById(R.id.more_1).isShown());
	}

	@Test
	public void theUserTabOfAScreenComingBackAfterTheLogoutShowsNoAccount() {
		String name = logInNewAccount();
		ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
		MainTabActivity main = controller.get();
		click(main, R.id.layout_personal);
		assertEquals(name, text(main, R.id.my_policy_name));
		click(main, R.id.layout_more);
		click(main, R.id.more_8);
		IndividualActivity individual = started(main, IndividualActivity.class);
		// The main screen is paused and stopped while the account screen logs out, then restarted,
		// so its user tab must refresh from the stored data on return.
		controller.pause().stop();
		click(individual, R.id.login_exit);
		confirm("确定要退出吗?");
		controller.restart().resume();
		click(main, R.id.layout_personal);
		assertEquals("", text(main, R.id.my_policy_name));
		assertEquals("", text(main, R.id.my_policy_phoneStatus));
	}

	@Test
	public void theUserTabWorksOnceTheNetworkIsBack() {
		logInNewAccount();
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
		// The current network is saved so it can be restored after a lost connection is simulated.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		click(main, R.id.layout_personal);
		assertEquals("网络连接不可用", ShadowToast.getTextOfLatestToast());
		shadowOf(connectivity).setActiveNetworkInfo(network);
		click(main, R.id.my_policy_1);
		started(main, UserInforActivity.class);
	}
}
