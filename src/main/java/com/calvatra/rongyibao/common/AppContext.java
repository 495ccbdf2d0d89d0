/*
 * Sets up app-wide state when the process starts: onCreate creates the cache folders, loads login
 * and display settings from the default SharedPreferences into fields, configures the global
 * ImageLoader on the image folder, and starts MyService. The static block fixes CACHE_DIR and its
 * subfolders before any instance exists, so these paths stay the same for the life of the process.
 * Each setter updates its field and commits the same key, so the field and the stored value agree
 * only while writes go through these setters. initSetting must run before any getter or setter,
 * because they read the fields and sysInitSharedPreferences it fills.
 */
package com.calvatra.rongyibao.common;

import android.annotation.SuppressLint;
import com.calvatra.rongyibao.application.CodeApplication;
import com.calvatra.rongyibao.service.MyService;
import com.calvatra.rongyibao.util.MD5Encoder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;

/**
 * 文件名:AppContext.java
 * 功能描述:Application相关操作
 */
@SuppressLint("NewApi")
public class AppContext extends CodeApplication {
	private static final String TAG = "AppContext";
	//sdcard根目录缓存
	public static String CACHE_DIR;
	private boolean auto_login;
	private boolean img_invisible;

	private String login_name;
	private String login_password;
	private String login_id;
	public String sessionid;

	private SharedPreferences sysInitSharedPreferences;
	public static final String CACHE_DIR_NAME = "/RongYiBao";

	public static final String CACHE_DIR_IMAGE;

	public static final String CACHE_DIR_FILE;
	static {
		// External storage is used only when it is mounted and not removable; otherwise CACHE_DIR
		// falls back to the system root directory, with no RongYiBao folder added.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)
				&& !Environment.isExternalStorageRemovable()) {
			CACHE_DIR = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + CACHE_DIR_NAME;
		} else {
			CACHE_DIR = Environment.getRootDirectory().getAbsolutePath();
		}
		// Both subfolders hang off whichever root was chosen, for example <external
		// root>/RongYiBao/pic and <external root>/RongYiBao/tmp.
		CACHE_DIR_IMAGE = CACHE_DIR + "/pic";
		CACHE_DIR_FILE = CACHE_DIR + "/tmp";
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Folders are created before initImageLoader, which points its disk cache at
		// CACHE_DIR_IMAGE.
		createCacheDir();
		initSetting();
		initImageLoader();
		startService(new Intent(this, MyService.class));
	}

	/**
	 * Each of the three folders is made with mkdirs only if it is absent. A failure is only logged
	 * and does not stop startup.
	 */
	private void createCacheDir() {
		File dir_cache;
		dir_cache = new File(CACHE_DIR);
		if (dir_cache.exists()) {
			LogHelper.d(TAG, "SD卡缓存目录:已存在!");
		} else {
			if (dir_cache.mkdirs()) {
				LogHelper.d(TAG, "SD卡缓存目录:" + dir_cache.getAbsolutePath()
						+ "已创建!");
			} else {
				LogHelper.d(TAG, "SD卡缓存目录:创建失败!");
			}

		}
		dir_cache = new File(CACHE_DIR_FILE);
		if (dir_cache.exists()) {
			LogHelper.d(TAG, "SD卡文件缓存目录：已存在!");
		} else {
			if (dir_cache.mkdirs()) {
				LogHelper.d(TAG, "SD卡文件卡缓存目录:" + dir_cache.getAbsolutePath()
						+ "已创建!");
			} else {
				LogHelper.d(TAG, "SD卡文件缓存目录:创建失败!");
			}
		}

		dir_cache = new File(CACHE_DIR_IMAGE);
		if (dir_cache.exists()) {
			LogHelper.d(TAG, "SD卡图片缓存目录：已存在!");
		} else {
			if (dir_cache.mkdirs()) {
				LogHelper.d(TAG, "SD卡图片卡缓存目录:" + dir_cache.getAbsolutePath()
						+ "已创建!");
			} else {
				LogHelper.d(TAG, "SD卡图片缓存目录:创建失败!");
			}
		}
	}

	/**
	 * Missing keys fall back to defaults: auto login true, the image flag false, empty name and
	 * password, and login_id "0". The image flag is read from pref_key_download_img.
	 */
	private void initSetting() {
		sysInitSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		auto_login = sysInitSharedPreferences
				.getBoolean("pref_key_auto_login", true);
		img_invisible = sysInitSharedPreferences
				.getBoolean("pref_key_download_img", false);
		login_name = sysInitSharedPreferences.getString("login_name", "");
		login_password = sysInitSharedPreferences.getString("login_password",
				"");
		login_id = sysInitSharedPreferences.getString("login_id", "0");
		LogHelper.d(TAG, "login_id的值是" + login_id);
	}

	// 初始化图片异步加载控件
	private void initImageLoader() {
		// Three download threads run below normal priority. LIFO order serves the most recently
		// requested image first. The memory cache holds 2*1024*1024 = 2,097,152 bytes and keeps
		// one size per image. Downloads use a 5 s connect timeout and a 30 s read timeout.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this)
				.threadPoolSize(3)//线程池大小
				.threadPriority(Thread.NORM_PRIORITY - 1)//线程优先级
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(
						new UsingFreqLimitedMemoryCache(
								2 * 1024 * 1024))//缓存策略
				.memoryCacheSize(2 * 1024 * 1024)//内存缓存空间
				.diskCacheSize(50 * 1024 * 1024)//SDCard缓存空间
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())//缓存文件名策略
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCache(new UnlimitedDiscCache(new File(CACHE_DIR_IMAGE)))//指定缓存目录
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(
						new BaseImageDownloader(this, 5 * 1000, 30 * 1000)).writeDebugLogs()
				.build();
		// ImageLoader is a process-wide singleton, so this init must run before any image is
		// displayed through it.
		ImageLoader.getInstance().init(config);
	}

	public SharedPreferences getPreference() {
		return sysInitSharedPreferences;
	}

	public boolean isAuto_login() {
		return auto_login;
	}

	/**
	 * commit writes to disk synchronously on the calling thread before returning.
	 */
	public void setAuto_login(boolean auto_login) {
		this.auto_login = auto_login;
		SharedPreferences.Editor editor = sysInitSharedPreferences.edit();
		editor.putBoolean("pref_key_auto_login", this.auto_login).commit();
	}

	public boolean isImg_invisible() {
		return img_invisible;
	}

	/**
	 * This is stored under pref_key_download_img, the same key initSetting reads into
	 * img_invisible.
	 */
	public void setImg_invisible(boolean img_invisible) {
		this.img_invisible = img_invisible;
		SharedPreferences.Editor editor = sysInitSharedPreferences.edit();
		editor.putBoolean("pref_key_download_img", this.img_invisible).commit();
	}

	public String getLogin_name() {
		return login_name;
	}

	public void setLogin_name(String login_name) {
		this.login_name = login_name;
		sysInitSharedPreferences.edit()
				.putString("login_name", this.login_name).commit();
	}

	public String getLogin_password() {
		return login_password;
	}

	/**
	 * The field and the stored value hold the MD5Encoder output, not the given text.
	 * getLogin_password therefore returns the encoded form, and passing that result back here
	 * would encode it a second time.
	 */
	public void setLogin_password(String login_password) {
		this.login_password = MD5Encoder.encode(login_password);
		sysInitSharedPreferences.edit()
				.putString("login_password", this.login_password).commit();
	}

	public String getLogin_id() {
		return login_id;
	}

	/**
	 * login_id is kept as a string, and "0" stands for the unset state read by initSetting.
	 */
	public void setLogin_id(String login_id) {
		LogHelper.d(TAG, "执行到了setLogin_id()方法");
		this.login_id = login_id;
		this.sysInitSharedPreferences.edit()
				.putString("login_id", login_id).commit();
	}


}
