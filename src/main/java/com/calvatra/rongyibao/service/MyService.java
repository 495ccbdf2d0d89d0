/*
 * A started, unbound service that refreshes the local code dictionary. Each start command checks
 * the network, posts a signed JSON request, parses the JSON array reply into Load objects
 * collected in the shared loads list, and hands them to an AsyncTask that writes them with
 * LoadService.insert on a worker thread and then stops the service. Without a network, or when the
 * request fails or the reply is empty, the service is not stopped by this code.
 */
package com.calvatra.rongyibao.service;

import com.calvatra.rongyibao.util.URLUtil;
import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.IBinder;
import android.view.View;

import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.IsConnUtil;
import com.calvatra.rongyibao.util.JacksonUtil;
import com.calvatra.rongyibao.vo.Load;
import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.async.HttpAsyncExcutor;
import com.litesuits.http.data.HttpStatus;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.Request;
import com.litesuits.http.request.param.HttpMethod;
import com.litesuits.http.response.Response;
import com.litesuits.http.response.handler.HttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyService extends Service {
	/**
	 * Never cleared, so a second start on the same instance appends its reply to the rows already
	 * collected before they are saved.
	 */
	List<Load> loads = new ArrayList<Load>();
	private Load load;
	private LoadService loadService;
	private DBManager dbmanager;
	private SQLiteDatabase database;
	private boolean isconn = false; // 判断是否联网
	private int flag = 0;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	public void onCreate(){
		// Created once per service instance and shared by every start.
		loadService=new LoadService(this);
		dbmanager = new DBManager(this);
		
	}
	
	private void loading(){
		System.out.println("-----获取code----");
		isconn = IsConnUtil.isNetworkAvailable(MyService.this); // 判断是否有网络：
		if (isconn) {
			try {
				/**请求报文*/
				JSONObject object = new JSONObject();
				object.put("platType", "2");
				object.put("orderType", "12");
				JSONObject json_requestObject = new JSONObject();
				object.put("requestObject", json_requestObject);

				json_requestObject.put("codeType", "");
				// The sign covers only requestObject's text, so it must be computed after codeType
				// is set.
				String sign = GetSign.getSign(json_requestObject.toString());
				object.put("sign", sign);
				object.put("dateTime", GetSign.getTime());
				LiteHttpClient liteHttpClient = LiteHttpClient
						.getInstance(MyService.this);
				Request request = new Request(URLUtil.CODE_URL).setMethod(
						HttpMethod.Post).addHeader("Content-Type",
						"application/json");
				// The whole JSON body goes as one parameter with an empty name.
				request.addParam("", object.toString());

				HttpAsyncExcutor templeThread = new HttpAsyncExcutor();
				templeThread.execute(liteHttpClient, request,
						new HttpResponseHandler() {

							@Override
							protected void onSuccess(Response res,
									HttpStatus status, NameValuePair[] headers) {
								String json = res.getString();
								System.out.println("----返回报文---" + json);
								if ("".equals(json) || json == null)
									return;
								try {
									flag = 0;
									// The reply must be a top-level JSON array; a JSONException
									// stops parsing and skips the save, but rows already added
									// stay in loads.
									JSONArray jsonArray = new JSONArray(json);
									for (int i = 0; i < jsonArray.length(); i++) {
										load = JacksonUtil.toObject(jsonArray
												.get(i).toString(), Load.class);
										loads.add(load);
									}
									new LoadImageTask()
											.execute("");
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							@Override
							protected void onFailure(Response res,
									HttpException e) {

							}

						});
			} catch (Exception e) {
			}
		}
	}
	
	class LoadImageTask extends AsyncTask<String, Void, String> {
		private View resultView;

		@Override
		protected void onPostExecute(String result) {
			flag += 1;
			System.out.println("---加载code完毕---");
			// Runs after the save attempt even if insert threw, since doInBackground catches the
			// exception.
			stopSelf();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			/**保存数据*/
			try {
				if (loads != null) {
					// insert replaces the whole table in one transaction and leaves the database
					// open, so closeDataBase closes it.
					loadService.insert(loads);
					loadService.closeDataBase();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	}
	
	@Override
	public void onDestroy() {
		
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Every start command triggers a fresh fetch.
		loading();
		return super.onStartCommand(intent, flags, startId);
	}
}
