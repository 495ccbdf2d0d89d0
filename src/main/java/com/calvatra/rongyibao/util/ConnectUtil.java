/*
 * Reports on the current network by querying the system ConnectivityManager on every call through
 * the context given to the constructor. Each check looks only at the active network: a missing or
 * disconnected network gives false, and any exception is printed and also gives false. isWifi and
 * isMobile can never both be true, and both are false for other connection types such as ethernet.
 */
package com.calvatra.rongyibao.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

//检查当前网络是否可用
public class ConnectUtil {
	private Context mContext;
	public ConnectUtil(Context c){
		mContext=c;
	}
	/**
	 * check the network is usefull
	 * @return
	 */
	public boolean hasConnectNetwork(){
		// Starts false so that the no-network and exception paths return false without setting it
		// again.
		boolean netSataus = false;
		try {
			ConnectivityManager cwjManager = 
				(ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cwjManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected()) {
				netSataus = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return netSataus;
	}
	/**
	 * check the network is WIFI
	 * @return
	 */
	public boolean isWifi(){
		boolean flag = false;
		try{
			ConnectivityManager cManager = 
				(ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected()) {
				// Compares the type of the active network only, so a device that has Wi-Fi on but
				// is routing through mobile data returns false here.
				flag = networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
			}
		}catch(Exception e){
			e.printStackTrace();
			flag=false;
		}
		return flag;
	}
	/**
	 * check the network is mobile
	 * @return
	 */
	public boolean isMobile(){
		boolean flag = false;
		try{
			ConnectivityManager cManager = 
				(ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected()) {
				// Mirrors isWifi except for the type constant; getActiveNetworkInfo needs the
				// ACCESS_NETWORK_STATE permission, and a SecurityException from it is caught below
				// and gives false.
				flag = networkInfo.getType() ==ConnectivityManager.TYPE_MOBILE;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return flag;
	}
}
