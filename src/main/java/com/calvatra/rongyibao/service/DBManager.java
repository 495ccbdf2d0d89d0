/*
 * Gives the app a SQLite database that ships as a raw resource. On first open the bundled file is
 * copied into the app's databases directory, and later opens reuse that copy. The opened handle is
 * kept in the instance, so closeDatabase works only after an openDatabase call that succeeded.
 */
package com.calvatra.rongyibao.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.calvatra.rongyibao.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DBManager {
	/**
	 * Size in bytes of each chunk used to copy the raw resource to disk.
	 */
	public static final int BUFFER_SIZE = 400000;
	public static final String PACKAGE_NAME = "com.calvatra.rongyibao";
	public static final String DB_NAME = "load.db"; // 保存的数据库文件名
	/**
	 * getDataDirectory() is normally "/data", so this gives
	 * /data/data/com.calvatra.rongyibao/databases.
	 */
	public static final String DB_PATH = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ PACKAGE_NAME + "/databases"; // 在手机里存放数据库的位置
	public static final String HEADIMAGEPATH = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ PACKAGE_NAME + "/image"; // 存放头像的位置

	private SQLiteDatabase database;
	private Context context;

	public DBManager(Context context) {
		this.context = context;
	}

	public SQLiteDatabase openDatabase() {
		System.out.println("打开数据库");
		// closeDatabase relies on this stored handle; a failed open stores null here.
		this.database = this.openDatabase(DB_PATH + "/" + DB_NAME);
		return database;
	}

	private SQLiteDatabase openDatabase(String dbfile) {
		SQLiteDatabase database = null;
		try {
			File dir = new File(DB_PATH);
			if (!dir.exists()) {
				dir.mkdirs();
			}

			// Copying only when the file is absent keeps any rows written since the first launch.
			if (!(new File(dbfile).exists())) {
				InputStream is = this.context.getResources().openRawResource(R.raw.load);
				FileOutputStream fos = new FileOutputStream(dbfile);
				byte[] buff = new byte[BUFFER_SIZE];
				int count = 0;
				while ((count = is.read(buff)) > 0) {
					fos.write(buff, 0, count);
				}
				fos.close();
				is.close();
			}
			database = SQLiteDatabase.openOrCreateDatabase(dbfile, null);
		} catch (FileNotFoundException e) {
			Log.e("Database", "File not found");
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("Database", "IO exception");
			e.printStackTrace();
		}
		// Null when the copy raised a FileNotFoundException or IOException.
		return database;
	}

	public void closeDatabase() {
		this.database.close();
	}

}
