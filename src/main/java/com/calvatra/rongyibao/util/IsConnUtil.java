package com.calvatra.rongyibao.util;

import android.content.Context;

//检查当前网络是否可用
public class IsConnUtil {

	public static boolean isNetworkAvailable(Context context) {
		return new ConnectUtil(context).hasConnectNetwork();
	}

}
