/*
 * Lets the user download and view the electronic PDF for one policy. onCreate asks
 * URLUtil.LOAD_BAODAN for the document's path and keeps the reply in map_msg, closing the screen
 * if the server refuses. The local copy is always looked for at external storage
 * /RYB/<contNo>.pdf. Download sends IPSERVSE plus the reply's "url" to PDFFromServerActivity,
 * asking for confirmation first when the file already exists. View opens the local file in
 * MuPDFActivity only when it exists.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.artifex.mupdflib.MuPDFActivity;
import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.bean.Shezhi_offline;
import com.calvatra.rongyibao.crud.CRUD;
import com.calvatra.rongyibao.http.Json;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.StorageUtils;
import com.calvatra.rongyibao.util.T;
import com.calvatra.rongyibao.util.URLUtil;
import com.calvatra.rongyibao.vo.OrderDetail;
import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.async.HttpAsyncExcutor;
import com.litesuits.http.data.HttpStatus;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.Request;
import com.litesuits.http.request.param.HttpMethod;
import com.litesuits.http.response.Response;
import com.litesuits.http.response.handler.HttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 其他服务
 */
public class MsgActivity3 extends Activity implements View.OnClickListener {
	private Button back;
	private TextView title;
	/**
	 * Null until LOAD_BAODAN answers successfully. Both download paths read its "url" entry.
	 */
	private Map map_msg;

	private LinearLayout policy_detail_load; // 加载
	private LinearLayout policy_detail_look; // 查看单子

	// 数据库操作
	private CRUD crud;

	List<OrderDetail> orderDetails = new ArrayList<OrderDetail>();
	private String contNo;

	/**
	 * Filled by getData from CRUD.Find_zhangshang. If that call throws, it stays the empty list
	 * cleared just before.
	 */
	private List<Shezhi_offline> offline = new ArrayList<Shezhi_offline>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msg3);
		// init must run first because it reads contNo from the Intent, and getLoad sends that
		// value. getLoad is asynchronous, so getData runs before the reply arrives.
		init();

		getLoad();
		getData();
	}

	private void init() {
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("其他服务");

		policy_detail_load = (LinearLayout) findViewById(R.id.policy_detail_load); // 加载
		policy_detail_load.setOnClickListener(this);
		policy_detail_look = (LinearLayout) findViewById(R.id.policy_detail_look); // 查看单子
		policy_detail_look.setOnClickListener(this);

		orderDetails = (List<OrderDetail>) getIntent().getSerializableExtra(
				"orderDetail");
		contNo = getIntent().getStringExtra("contNo");
		// 打开数据库
		crud = new CRUD(MsgActivity3.this);
	}

	public void onClick(View v) {
		// Built on every click and shared by both entries. For example, contNo "P123" gives
		// <external storage>/RYB/P123.pdf.
		File file = new File(Environment.getExternalStorageDirectory()
				.toString() + "/RYB/" + contNo + ".pdf");
		Intent intent = null;
		switch (v.getId()) {
		case R.id.policy_detail_load:
			// 下载
			if (file.exists()) {
				dialog();
			} else {
				intent = new Intent();
				intent.setClass(MsgActivity3.this, PDFFromServerActivity.class);
				// The name passed is contNo + ".pdf", the same name the existence check above
				// uses. The same launch is repeated in dialog's confirm button.
				intent.putExtra("pdf", URLUtil.IPSERVSE + map_msg.get("url").toString());
				intent.putExtra("name", contNo + ".pdf");
				startActivity(intent);
			}
			break;

		case R.id.policy_detail_look:
			// 查看
			if (file.exists()) {
				getPDF_init();
			} else {
				Toast.makeText(this, "还未下载单子保单，请下载", Toast.LENGTH_LONG).show();
			}
			break;

		case R.id.back:
			finish();
			break;
		

		}
	}

	/**
	 * 获取离线下载的制定内容信息
	 */
	private void getData() {
		// Cleared before the query so that a failing query leaves an empty list rather than stale
		// records.
		offline.clear();
		try {
			offline = crud.Find_zhangshang();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same signed envelope as the other policy screens, but requestObject carries only contNo,
	 * with no customer id.
	 */
	private void getLoad() {
		DialogUtil.createLoadingDialog(this, "正在加载数据。。");
		try {

			JSONObject object = new JSONObject();
			object.put("platType", "3");
			object.put("orderType", "12");
			JSONObject object2 = new JSONObject();
			object.put("requestObject", object2);
			object2.put("contNo", contNo);
			String sign = GetSign.getSign(object2.toString());
			object.put("sign", sign);
			object.put("dateTime", GetSign.getTime());
			LiteHttpClient client = LiteHttpClient.getInstance(this);
			Request request = new Request(URLUtil.LOAD_BAODAN)
					.setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			request.addParam("", object.toString());

			HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
			asyncExcutor.execute(client, request,
					new HttpResponseHandler() {
						@Override
						protected void onSuccess(Response res,
								HttpStatus status, NameValuePair[] headers) {
							DialogUtil.DialogDismiss();
							String responseString = res.getString();

							boolean isMsg = URLUtil.getMsg(responseString);
							if (isMsg) {
								map_msg = Json.getLoad(responseString);

							} else {

								Toast.makeText(
										MsgActivity3.this.getApplicationContext(), URLUtil.getfaild(responseString),
										Toast.LENGTH_SHORT).show();
								// A refusal closes the screen because map_msg would have no "url"
								// to download. A transport failure in onFailure leaves the screen
								// open with map_msg still null.
								finish();
							}

						}

						@Override
						protected void onFailure(Response res,
								HttpException e) {
							DialogUtil.DialogDismiss();

							T.showLong(MsgActivity3.this, "接口请求失败");

						}

					});

		} catch (Exception e) {
		}
	}

	/**
	 * 下载文件
	 */
	public void DownData() {

		// Checks run in this order: card present, then writable. The download starts only when
		// both pass.
		if (!StorageUtils.isSDCardPresent()) {
			Toast.makeText(this, "未发现SD卡", Toast.LENGTH_LONG).show();
		} else if (!StorageUtils.isSdCardWrittenable()) {
			Toast.makeText(this, "SD卡不能读写", Toast.LENGTH_LONG).show();
		} else {

			// 下载文件
			try {
				// A failure to create the directory is only logged, and the download service is
				// still started.
				StorageUtils.mkdir();

			} catch (IOException e) {

				e.printStackTrace();
			}
			// Starts the service by its action string with type 6, url_name contNo and url_i 1.
			// The URL base here is IPMALL, while the download button uses IPSERVSE.
			Intent downloadIntent = new Intent(
					"com.calvatra.rongyibao.service.IDownloadService");
			downloadIntent.putExtra("type", 6);
			// 下载的物品URL
			downloadIntent.putExtra("url", URLUtil.IPMALL
					+ map_msg.get("url").toString());
			downloadIntent.putExtra("url_name", contNo); // URL名称
			downloadIntent.putExtra("url_i", 1);
			startService(downloadIntent);

			notice("保单开始下载");

		}
	}

	// 提示
	private void notice(String data) {
		// Now we need a NotificationManager to call things on
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

		// Define the Notification's expanded message:
		CharSequence contentTitle = data;
		CharSequence contentText = "";

		// A fixed id, so each new notice replaces the previous one posted by this method.
		final int HELLO_ID = 1;

		// The details of our normal Notification
		int icon = R.drawable.icon;
		CharSequence tickerText = data;
		long when = System.currentTimeMillis();

		Notification mNotification = new Notification(icon, tickerText, when);
		mNotification.setLatestEventInfo(getApplicationContext(), contentTitle,
				contentText, null);

		// Pass the Notification to the NotificationManager:
		mNotificationManager.notify(HELLO_ID, mNotification);
	}

	/**
	 * 查看保单
	 */
	public void getPDF_init() {
		Uri uri = Uri.parse(Environment.getExternalStorageDirectory()
				.toString() + "/RYB/" + contNo + ".pdf"); // pdf文件路径
		Intent newintent = new Intent(this, MuPDFActivity.class);
		newintent.setAction(Intent.ACTION_VIEW);
		newintent.setData(uri);
		startActivity(newintent);
	}

	/**
	 * Asks before overwriting an existing PDF. Confirm repeats the download launch from onClick,
	 * and cancel only closes the dialog.
	 */
	public void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("电子保单已存在，您是否要重新下载?");

		builder.setTitle("提示");

		builder.setIcon(android.R.drawable.ic_dialog_alert);

		// 添加AlertDialog.Builder对象的setPositiveButton()方法
		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = new Intent();
						intent.setClass(MsgActivity3.this, PDFFromServerActivity.class);
						intent.putExtra("pdf", URLUtil.IPSERVSE + map_msg.get("url").toString());
						intent.putExtra("name", contNo + ".pdf");
						startActivity(intent);
					}

				});

		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
					}

				});

		builder.create().show();
	}

	/**
	 * Unlike MsgActivity2, this does not fetch again on resume; map_msg comes only from the
	 * request made in onCreate.
	 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
