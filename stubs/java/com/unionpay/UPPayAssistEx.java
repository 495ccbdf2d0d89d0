// Stand-in for the UnionPay payment SDK entry point. The payment screen answers unpaid unless a
// test's own call to setTestPaid(true) says otherwise; the app never calls it.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {
	/** Request code of the payment screen; PayMentActivity10.onActivityResult does not check it. */
	public static final int REQUEST_CODE = 10;
	private static volatile boolean testPaid;

	/** For tests only: makes the payment screen answer paid ("success"). Default unpaid. */
	public static void setTestPaid(boolean paid) {
		testPaid = paid;
	}

	public static boolean isTestPaid() {
		return testPaid;
	}

	public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
			String tn, String mode) {
		// The stub drops spId, sysProvider, tn and mode, so the payment screen gets no order,
		// while the SDK passes them to it.
		activity.startActivityForResult(new Intent(activity, payActivity), REQUEST_CODE);
	}

	public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
		startPayByJAR(activity, PayActivity.class, spId, sysProvider, tn, mode);
		return 0;
	}

	public static boolean installUPPayPlugin(Context context) {
		return false;
	}
}
