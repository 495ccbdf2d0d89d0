/*
 * Manages qbank.db at version 1 in the app's own database location. The first open runs onCreate
 * with TABLE_CREATE_DDL. A higher DB_VERSION makes the next open call onUpgrade, which runs
 * TABLE_ONUPGRADE_DDL and then calls onCreate, so an upgrade rebuilds the schema from the create
 * script.
 */
package com.calvatra.rongyibao.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 文件名:DbHelper.java
 * 功能描述:数据库Connection管理类
 */
public class DbHelper extends SQLiteOpenHelper {
	private static final String TAG = "DBHelper";
	//数据库名称
	private static final String DB_NAME = "qbank.db";
	//版本号
	private static final int DB_VERSION = 1;
	
	//创建表 DDL
	private static final String TABLE_CREATE_DDL = null;
	//更新表 DDL
	private static final String TABLE_ONUPGRADE_DDL = null;
	
	/**
	 * Uses the fixed name and version with the default cursor factory.
	 */
	public DbHelper(Context context) {
		this(context, DB_NAME, null, DB_VERSION);
	}
	
	private DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		LogHelper.d(TAG, "数据库版本号：" + DB_VERSION + "[执行onCreate]");
		db.execSQL(TABLE_CREATE_DDL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogHelper
				.d(TAG, "数据库原版本号：" + oldVersion + "，新版本号：" + newVersion + "[执行onUpgrade()]");
		db.execSQL(TABLE_ONUPGRADE_DDL);
		// onCreate runs after the upgrade statement, so the tables are recreated in the current
		// layout.
		onCreate(db);
	}

}
