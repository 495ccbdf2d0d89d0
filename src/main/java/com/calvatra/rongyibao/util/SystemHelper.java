package com.calvatra.rongyibao.util;

import android.content.Context;
import android.widget.Toast;

import org.apache.http.client.HttpResponseException;
import org.json.JSONException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Shows a Toast describing a request failure.
 */
public class SystemHelper {

	public static void makeExceptionToast(Context context, Throwable e) {
		String msg;
		if (e instanceof HttpResponseException) {
			msg = "服务器响应异常，状态码：" + ((HttpResponseException) e).getStatusCode();
		} else if (e instanceof UnknownHostException || e instanceof ConnectException) {
			msg = "网络连接不可用";
		} else if (e instanceof SocketException || e instanceof SocketTimeoutException) {
			msg = "网络连接超时";
		} else if (e instanceof FileNotFoundException) {
			msg = "文件未找到";
		} else if (e instanceof IOException) {
			msg = "网络读写异常";
		} else if (e instanceof JSONException) {
			msg = "数据解析异常";
		} else {
			msg = "未知错误";
		}
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
