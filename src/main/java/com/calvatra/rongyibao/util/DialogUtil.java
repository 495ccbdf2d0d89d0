/*
 * Holds one static spinner progress dialog that createLoadingDialog builds and shows and that
 * DialogDismiss hides. Each create replaces the stored reference, so DialogDismiss only closes the
 * most recent dialog. DialogDismiss must not run before the first create, because the field starts
 * null.
 */
package com.calvatra.rongyibao.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtil {

	/**
	 * 加载框
	 */
	static  ProgressDialog progressDialog = null;
	public static Dialog createLoadingDialog(Context context, String msg) {

		
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(msg);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		return progressDialog;
	}
	/**
	 * Checks isShowing first so that a dialog already closed, for example by the back key since it
	 * is cancelable, is not dismissed twice.
	 */
	public static void DialogDismiss(){
		if (progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}

}
