/*
 * Runs queries on the notice and vw_User_TQ tables of the database that DBOpenHelter opens. Each
 * method gets the database through getWritableDatabase, runs one rawQuery, and then reads or
 * discards the cursor. Only the Context constructor sets dbOpenHelter. The no-argument constructor
 * builds a Dbhepler instead, so every query method here needs an instance made with a Context.
 */
package com.calvatra.rongyibao.crud;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.calvatra.rongyibao.bean.Shezhi_offline;

import java.util.ArrayList;
import java.util.List;

public class CRUD {
	private Dbhepler db;
	private DBOpenHelter dbOpenHelter;

	public CRUD(Context context) {
		dbOpenHelter = new DBOpenHelter(context);
	}
	public CRUD() {
		db=new Dbhepler();
	}
	public void add() {

	}

	/**
	 * 查询多少数据
	 */
	public long Chaxun(String id) {

		// count() always returns exactly one row, so moveToFirst followed by getLong(0) reads it.
		// The result is 0 when no ID matches.
		SQLiteDatabase db = dbOpenHelter.getWritableDatabase();
		String sql = "select count(ID) from vw_User_TQ where 1=1 and ID=? ";
		Cursor c = db.rawQuery(sql, new String[]{id});
		c.moveToFirst();
		long length = c.getLong(0);
		c.close();
		return  length;
	}

	/**
	 * 查询数据条数
	 * @return 条数
	 */
	public long findAll(String id) {

		// Runs the same count by ID as Chaxun and returns the same value.
		SQLiteDatabase db = dbOpenHelter.getWritableDatabase();
		String sql = "select count(ID) from vw_User_TQ where 1=1 and ID=? ";
		Cursor c = db.rawQuery(sql, new String[]{id});
		c.moveToFirst();
		long length = c.getLong(0);
		c.close();
		return  length;
	}

	/**
	 * 删除数据
	 * @param  id
	 */
	public void  delete(String id) {

		SQLiteDatabase db = dbOpenHelter.getWritableDatabase();
		String sql = "delete  from vw_User_TQ where 1=1 and ID=? ";
		// rawQuery waits until the cursor is first moved before it executes, so moveToFirst is
		// what actually runs the delete.
		Cursor c = db.rawQuery(sql, new String[]{id});
		c.moveToFirst();
		c.close();
	}
	/**
	 * 查询notice表中所有附件信息
	 */
	public List<Shezhi_offline> Find_zhangshang() {
		// Maps each notice row to a Shezhi_offline by column name. An empty table gives an empty
		// list. The finally block closes both the cursor and the database on success and on error.
		List<Shezhi_offline> shoucang=new ArrayList<Shezhi_offline>();
		SQLiteDatabase db = dbOpenHelter.getWritableDatabase();
		String sql = "SELECT * FROM notice ";

		Cursor cursor = db.rawQuery(sql, null);
		try {

			while(cursor.moveToNext()){
				Shezhi_offline  eq = new Shezhi_offline();
				eq.setId(cursor.getString(cursor.getColumnIndex("id")));
				eq.setTime(cursor.getString(cursor.getColumnIndex("time")));
				eq.setURL(cursor.getString(cursor.getColumnIndex("url")));
				eq.setPath(cursor.getString(cursor.getColumnIndex("path")));
				eq.setName(cursor.getString(cursor.getColumnIndex("name")));
				shoucang.add(eq);
			}
			return shoucang;
		} catch(SQLException se){
			throw se;
		} finally{
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			db.close();
		}
	}



	/**
	 * 根据url 删除这条数据
	 * @param url
	 */
	public void  Delete_zhangshang(String url) {

		SQLiteDatabase db = dbOpenHelter.getWritableDatabase();
		String sql = "delete from notice where url=? ";
		// As in delete, the statement runs only when moveToFirst steps the cursor.
		Cursor c = db.rawQuery(sql, new String[]{url});
		c.moveToFirst();
		c.close();
	}

	/**
	 * 判断  数据库是否有这条数据
	 * @param url
	 */
	public boolean Find_isShangcang(String url) {

		SQLiteDatabase db = dbOpenHelter.getWritableDatabase();
		String sql = "select count(*) from notice where url=?";
		Cursor c = db.rawQuery(sql, new String[]{url});
		c.moveToFirst();
		long length = c.getLong(0);
		// The count is turned into text and compared with "0". For example, two matching rows give
		// "2", so the method returns true.
		String len=String.valueOf(length);
		c.close();
		//如果有返回true 否则返回false
		return !"0".equals(len);
	}

}
