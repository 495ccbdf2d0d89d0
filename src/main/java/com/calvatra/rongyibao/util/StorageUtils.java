package com.calvatra.rongyibao.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * External storage checks and the RYB download folder.
 */
public class StorageUtils {

	public static boolean isSDCardPresent() {
		String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state)
				|| Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
	}

	public static boolean isSdCardWrittenable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Creates <external storage>/RYB/ if it does not exist.
	 */
	public static void mkdir() throws IOException {
		File dir = new File(Environment.getExternalStorageDirectory(), "RYB");
		if (!dir.exists() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
	}
}
