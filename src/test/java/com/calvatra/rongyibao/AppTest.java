package com.calvatra.rongyibao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calvatra.rongyibao.backend.Backend;
import com.calvatra.rongyibao.service.DBManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

	@BeforeClass
	public static void startBackend() throws Exception {
		backend = Backend.startFromSettings();
	}

	@AfterClass
	public static void stopBackend() {
		backend.stop();
	}

	/** The code table is copied from R.raw.load, on first use, to a file outside the sandbox: start from the shipped one. */
	@Before
	public void shippedCodeTable() {
		new File(DBManager.DB_PATH, DBManager.DB_NAME).delete();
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
}
