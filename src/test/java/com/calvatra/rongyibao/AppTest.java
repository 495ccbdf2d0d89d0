package com.calvatra.rongyibao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calvatra.rongyibao.activity.LoginActivity;
import com.calvatra.rongyibao.activity.MainTabActivity;
import com.calvatra.rongyibao.activity.RegistActivity;
import com.calvatra.rongyibao.backend.Backend;
import com.calvatra.rongyibao.service.DBManager;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests that drive the app as a user would: the back-end stand-in runs on the port
 * the build gave the app (rongyibao.service / rongyibao.mall), and replies arrive on the main
 * looper, which {@link #waitFor} runs until the screen shows what a test waits for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static Backend backend;
	/** The password of the accounts the tests register. */
	protected static final String PASSWORD = "pass1234";
	private static int accounts;

	@BeforeClass
	public static void startBackend() throws Exception {
		backend = Backend.startFromSettings();
	}

	/**
	 * Each test is a fresh install: SharedPreferencesUtil keeps the context and file of its first
	 * caller in statics, which outlive a test under Robolectric as they would not outlive a process,
	 * and the code table is copied from R.raw.load, on first use, to a file outside the sandbox.
	 */
	@Before
	public void freshInstall() {
		ReflectionHelpers.setStaticField(SharedPreferencesUtil.class, "mContext", null);
		ReflectionHelpers.setStaticField(SharedPreferencesUtil.class, "mPreferences", null);
		new File(DBManager.DB_PATH, DBManager.DB_NAME).delete();
	}

	@AfterClass
	public static void stopBackend() {
		backend.stop();
	}

	/** Runs the main looper until done holds, for at most ten seconds. */
	protected static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the screen did not get there in time");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the screen that from started last, checking that it is of the given type. */
	protected static <T extends Activity> T started(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the main screen and opens one of its tabs (R.id.layout_home, …). */
	protected static MainTabActivity mainTab(int tab) {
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
		type(login, R.id.login_user, name);
		type(login, R.id.login_password, password);
		click(login, R.id.login_button);
		waitForReply();
	}

	/** Registers a fresh account through RegistActivity; returns its name. */
	protected static String newAccount() {
		String name = "member" + (1000 + ++accounts);
		register(Robolectric.buildActivity(RegistActivity.class).setup().get(), name);
		return name;
	}

	/** Registers a fresh account and logs it in through the app's screens; returns its name. */
	protected static String logInNewAccount() {
		String name = newAccount();
		logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), name, PASSWORD);
		assertEquals(1, user().GetInt("status", 0));
		return name;
	}
}
