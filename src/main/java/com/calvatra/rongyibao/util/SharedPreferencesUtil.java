package com.calvatra.rongyibao.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * SharedPreferences封装
 * 
 */
public class SharedPreferencesUtil {

	/**
	 * The context is static; each instance keeps the SharedPreferences file it was obtained for.
	 */
	private static Context mContext;
	private SharedPreferences mPreferences;

	public static void InitContext(Context context) {
		mContext = context;
	}

	public static synchronized SharedPreferencesUtil GetSharePreFerences(Context context, String name) {
		// The context is kept from the first call only. Later contexts are ignored.
		if (mContext == null) {
			SharedPreferencesUtil.InitContext(context);
		}
		// A new instance on each call, so a holder keeps the file it named whatever others ask for.
		SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil();
		preferencesUtil.mPreferences = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
		return preferencesUtil;
	}

	/**
	 * @Title: PutString
	 * @Description: 向xml中添加string
	 * @param key
	 * @param value
	 */
	public void PutString(String key, String value) {
		// mPreferences is null only in an instance not obtained from GetSharePreFerences. Writes
		// made then are dropped with an error log.
		if (mPreferences != null) {
			// commit() writes synchronously on the calling thread, and its boolean result is
			// ignored.
			mPreferences.edit().putString(key, value).commit();
		} else {
			Log.e("SharedPreferencesUtil", "the SharedPreferencesUtil key:" + key + ",value:" + value + " set faild");
		}
	}

	/**
	 * @Title: PutInt
	 * @Description: 向xml中添加int
	 * @param key
	 * @param value
	 */
	public void PutInt(String key, int value) {
		if (mPreferences != null) {
			mPreferences.edit().putInt(key, value).commit();
		} else {
			Log.e("SharedPreferencesUtil", "the SharedPreferencesUtil key:" + key + ",value:" + value + " set faild");
		}
	}

	/**
	 * @Title: PutBoolean
	 * @Description: 向xml中添加boolean
	 * @param key
	 * @param value
	 */
	public void PutBoolean(String key, Boolean value) {
		if (mPreferences != null) {
			mPreferences.edit().putBoolean(key, value).commit();
		} else {
			Log.e("SharedPreferencesUtil", "the SharedPreferencesUtil key:" + key + ",value:" + value + " set faild");
		}
	}

	/**
	 * @Title: PutLong
	 * @Description: 向xml中添加long
	 * @param key
	 * @param value
	 */
	public void PutLong(String key, long value) {
		if (mPreferences != null) {
			mPreferences.edit().putLong(key, value).commit();
		} else {
			Log.e("SharedPreferencesUtil", "the SharedPreferencesUtil key:" + key + ",value:" + value + " set faild");
		}
	}

	/**
	 * @Title: GetString
	 * @Description: 获得xml中的string
	 * @param key
	 * @param defValue
	 * @return String 返回类型
	 */
	public String GetString(String key, String defValue) {
		String result = defValue;
		if (mPreferences != null) {
			result = mPreferences.getString(key, defValue);
		} else {
			Log.e("SharedPreferencesUtil", "the SharedPreferencesUtil key:" + key + " get faild");
		}
		return result;
	}

	/**
	 * @Title: GetInt
	 * @Description: 获得xml中的int
	 * @param key
	 * @param defValue
	 * @return int 返回类型
	 */
	public int GetInt(String key, int defValue) {
		int result = defValue;
		if (mPreferences != null) {
			result = mPreferences.getInt(key, defValue);
		} else {
			Log.e("SharedPreferencesUtil", "the SharedPreferencesUtil key:" + key + " get faild");
		}
		return result;
	}

	/**
	 * @Title: GetBoolean
	 * @Description: 获得xml中的Boolean
	 * @param key
	 * @param defValue
	 * @return Boolean 返回类型
	 */
	public boolean GetBoolean(String key, boolean defValue) {
		boolean result = defValue;
		if (mPreferences != null) {
			result = mPreferences.getBoolean(key, defValue);
		} else {
			Log.e("SharedPreferencesUtil", "the SharedPreferencesUtil key:" + key + " get faild");
		}
		return result;
	}

	/**
	 * @Title: GetLong
	 * @Description: 获得xml中的Long
	 * @param key
	 * @param defValue
	 * @return Long 返回类型
	 */
	public Long GetLong(String key, long defValue) {
		// defValue is primitive, so the returned Long is never null.
		Long result = defValue;
		if (mPreferences != null) {
			result = mPreferences.getLong(key, defValue);
		} else {
			Log.e("SharedPreferencesUtil", "the SharedPreferencesUtil key:" + key + " get faild");
		}
		return result;
	}

	/**
	 * @Title: Clear
	 * @Description: 清空SharedPreferences
	 */
	public void Clear() {
		// Removes every key of the currently selected file only.
		if (mPreferences != null)
			mPreferences.edit().clear().commit();
	}

}
