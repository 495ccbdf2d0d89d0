/*
 * Starts a UnionPay payment for trade number tn; if startPay returns -1, it asks the SDK to
 * install its plugin and, when that returns false, calls T.showShort.
 */
package com.calvatra.rongyibao.util;

import android.app.Activity;
import android.content.Context;

import com.unionpay.UPPayAssistEx;

//银联开发包工具类
public class UPPayAssistExUtil {
	public static String serverMode  = "01";// 连接服务器标识

	public static void goUPPay(Activity cxt,Context context,String tn) {
        if(UPPayAssistEx.startPay(cxt, null, null, tn, serverMode)==-1){
        	boolean isinstall =  UPPayAssistEx.installUPPayPlugin(context);
        	if(!isinstall){
        		T.showShort(cxt, "安装支付控件失败");
        	}
        		
        }
	}
}
