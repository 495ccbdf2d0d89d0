/*
 * Opens a database file at an absolute path on external storage, RYB/RYBpdf.db, at schema version
 * 2. On first creation, onCreate builds the Cache and notice tables, all with text columns.
 * onUpgrade is empty, so a version change leaves existing tables and rows as they are.
 */
package com.calvatra.rongyibao.crud;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;

/**
 *
 * 增删改查帮助类
 */
public class DBOpenHelter extends SQLiteOpenHelper {
    /**
     * An absolute path as the name makes SQLiteOpenHelper open this file instead of one in the
     * app's database folder.
     */
    public static String mDbName = Environment.getExternalStorageDirectory().getPath() + File.separator + "/RYB/" + "RYBpdf.db";

    public DBOpenHelter(Context context) {
        super(context, mDbName, null, 2);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 缓存表
        db.execSQL("CREATE TABLE Cache(id nvarchar,username nvarchar,name nvarchar,data nvarchar,path nvarchar)");
        // 收藏表
        db.execSQL("CREATE TABLE notice(id nvarchar,name nvarchar,url nvarchar,time nvarchar,path nvarchar)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
