package com.calvatra.rongyibao.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Offers the server's newer version: on OK, downloads downloadUrl into the app's external cache
 * and opens the installer.
 */
public class UpdateManager {
	public static String downloadUrl;
	private Context context;

	public UpdateManager(Context context) {
		this.context = context;
	}

	public void checkUpdateInfo(String serverVersion) {
		String current;
		try {
			current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return;
		}
		if (!isNewer(serverVersion.split("\\."), current.split("\\."))) {
			return;
		}
		new AlertDialog.Builder(context)
				.setTitle("软件版本更新")
				.setMessage("发现新版本" + serverVersion + "，是否下载更新？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						new Thread() {
							@Override
							public void run() {
								File apk = new File(context.getExternalCacheDir(), "update.apk");
								Downloader.DownloadFile(downloadUrl, apk);
								if (apk.length() > 0) {
									Intent intent = new Intent(Intent.ACTION_VIEW);
									intent.setDataAndType(Uri.fromFile(apk),
											"application/vnd.android.package-archive");
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(intent);
								}
							}
						}.start();
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}

	/**
	 * Compares dotted versions part by part; a missing or non-numeric part counts as 0.
	 */
	private static boolean isNewer(String[] server, String[] current) {
		for (int i = 0; i < server.length || i < current.length; i++) {
			int diff = part(server, i) - part(current, i);
			if (diff != 0) {
				return diff > 0;
			}
		}
		return false;
	}

	private static int part(String[] version, int i) {
		try {
			return Integer.parseInt(version[i].trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
