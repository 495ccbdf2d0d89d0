// Stand-in for the UnionPay payment screen: finishes at once with RESULT_OK and "pay_result"
// "fail" (unpaid), or "success" only when a test called UPPayAssistEx.setTestPaid(true).
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

public class PayActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Never gives "cancel", unlike the real UnionPay screen, which can.
		setResult(RESULT_OK, new Intent().putExtra("pay_result", UPPayAssistEx.isTestPaid() ? "success" : "fail"));
		finish();
	}
}
