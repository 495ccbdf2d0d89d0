/*
 * Shows a product's web detail page and forwards the page's order data to a sales-configuration
 * screen. Unlike the ProductList-based variant, the page URL and the isSale marker come from the
 * string extras "Url" and "isSale", and most of the wiring is done in onResume rather than
 * onCreate. onCreate only loads the login state and sets up the back button. Each onResume sets
 * the buy button and the WebView clients again, but it loads the page only once. The page reports
 * back through local_obj into showSource, and login results update status in onActivityResult.
 */
package com.calvatra.rongyibao.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.application.ProductApplication;
import com.calvatra.rongyibao.util.IsConnUtil;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
import com.calvatra.rongyibao.util.T;
import com.calvatra.rongyibao.vo.ProductDetile1;
import com.calvatra.rongyibao.vo.ProductDetile2;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailActivity2 extends Activity {

	private String id;
	/**
	 * A value of 1 means logged in. It comes from the "user" preferences or from a login result
	 * code of 20.
	 */
	int status;
	private SharedPreferencesUtil users;
	private ProductDetile1 productDetile1;
	private ProductDetile2 productDetile2;

	public Button back;
	public TextView title;
	private Button product_detail_nowinsure;

	private WebView wv;

	private String json;
	private boolean isconn = false;
	private String data;
	private SharedPreferences preferences;

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		users = SharedPreferencesUtil.GetSharePreFerences(
				ProductDetailActivity2.this, "user");
		// A user with no stored id gets the string "-1".
		id = users.GetInt("id", -1) + "";
		status = users.GetInt("status", 0);
		preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		// Every MyPrefsFile entry is wiped each time this screen is created.
		preferences.edit().clear().commit();
		back = (Button) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		title.setText("产品详情");
		// Network availability is checked once, when the screen is created.
		isconn = IsConnUtil.isNetworkAvailable(this);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@SuppressLint("JavascriptInterface")
	private String test(String data) {
		// Group 1 keeps "<img ... src=" and group 2 the quoted URL. For example, <img src='b.jpg'>
		// becomes <img src="b.jpg" style="cursor: pointer"
		// onclick="javascript:aaa.onImageClick('b.jpg');">.
		String regex = "(<img[^>]+src=)['\"](\\S+)['\"]";
		String rt = data.replaceAll(regex,
				"$1\"$2\" style=\"cursor: pointer\" "
						+ "onclick=\"javascript:aaa.onImageClick('$2');\"");
		return rt;
	}

	public void onImageClick(String data) {
		Toast.makeText(ProductDetailActivity2.this, "img的url=" + data,
				Toast.LENGTH_LONG).show();
	}

	/**
	 * Reads an asset line by line and rejoins the lines with "\n". If an IOException occurs,
	 * whatever was read so far is returned.
	 */
	private String loadAssetsData(String name) {
		StringBuilder sb = new StringBuilder();
		BufferedReader br = null;
		try {
			InputStream is = getAssets().open(name);
			br = new BufferedReader(new InputStreamReader(is));
			String line = null;
			while ((line = br.readLine()) != null) {
				sb.append(line);
				sb.append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return sb.toString();
	}

	/**
	 * webciew中使用的JS方法
	 */
	@JavascriptInterface
	public void showSource(String html) {
		System.out.println("---返回html----====" + html);
		// The page sends "-1" when its form is incomplete, and then only a toast is shown.
		if (!"-1".equals(html)) {

			try {

				// Flag "1" leads to SalesConfiguration1 and flag "0" to SalesConfiguration. With
				// any other flag the reply is dropped without feedback.
				if ("1".equals(ProductApplication.getIntence()
						.getProductTypeFlag())) {

					// Keys such as "ebizOrderInsuranceList[0].mult" are flat names looked up
					// literally. Any missing key yields "".
					JSONObject jsonObject = new JSONObject(html);
					productDetile1 = new ProductDetile1();
					productDetile1.setMult(jsonObject
							.optString("ebizOrderInsuranceList[0].mult"));
					productDetile1.setProductCode(jsonObject
							.optString("ebizProductDTO.productCode"));
					productDetile1.setOrderType(jsonObject
							.optString("orderType"));// 订单类型
					productDetile1.setRiskCode(jsonObject
							.optString("ebizOrderInsuranceList[0].riskCode"));
					productDetile1.setPrem(jsonObject
							.optString("ebizOrderInsuranceList[0].prem"));// 基本保险费
					productDetile1.setAmt(jsonObject
							.optString("ebizOrderInsuranceList[0].amt"));// 保险基本金额
					productDetile1.setOrderAmount(jsonObject
							.optString("orderAmount"));// 累计投保金额
					productDetile1.setMaxPrice(jsonObject.optString("maxPrice"));
					productDetile1.setMinPrice(jsonObject.optString("minPrice"));
					productDetile1.setGrowth(jsonObject.optString("growth"));
					ProductApplication.getIntence().setFlag(0);

					Intent intent = new Intent();
					intent.setClass(ProductDetailActivity2.this,
							SalesConfiguration1.class);
					intent.putExtra("productDetile1", productDetile1);
					// SalesConfiguration1 is started without a request code, so unlike the other
					// variant, nothing it returns closes this page.
					startActivity(intent);
				} else if ("0".equals(ProductApplication.getIntence()
						.getProductTypeFlag())) {
					JSONObject jsonObject = new JSONObject(html);
					productDetile2 = new ProductDetile2();
					productDetile2.setBirthday(jsonObject
							.optString("ebizInsuredDTO.birthday"));
					productDetile2.setProductCode(jsonObject
							.optString("ebizProductDTO.productCode"));
					productDetile2.setOrderType(jsonObject
							.optString("orderType"));// 订单类型
					productDetile2.setRiskCode(jsonObject
							.optString("ebizOrderInsuranceList[0].riskCode"));
					productDetile2.setSex(jsonObject
							.optString("ebizInsuredDTO.sex"));
					productDetile2.setAmt(jsonObject
							.optString("ebizOrderInsuranceList[0].amt"));// 保险基本金额
					productDetile2.setOrderAmount(jsonObject
							.optString("orderAmount"));// 累计投保金额
					ProductApplication.getIntence().setAmt(
							jsonObject.optString("ebizOrderInsuranceList[0].amt"));// 保险基本金额
					ProductApplication.getIntence().setOrderAmount(
							jsonObject.optString("orderAmount"));// 累计投保金额
					ProductApplication.getIntence().setMult(
							jsonObject.optString(""));
					ProductApplication.getIntence().setPrem(
							jsonObject.optString(""));
					ProductApplication.getIntence().setFlag(0);

					Intent intent = new Intent();
					intent.setClass(ProductDetailActivity2.this,
							SalesConfiguration.class);
					intent.putExtra("productDetile1", productDetile2);
					startActivity(intent);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			T.showShort(ProductDetailActivity2.this, "信息填写不完整");
		}
	}

	public void dialog_Exit(final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("您还未登录，需要登录吗?");
		builder.setTitle("提示");
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				LoginActivity.flag = 1;
				Intent intent = new Intent();
				// An "activity" value of 2 tells LoginActivity which detail screen started it.
				intent.putExtra("activity", 2);
				intent.setClass(ProductDetailActivity2.this, LoginActivity.class);
				startActivityForResult(intent, 100);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	// 以下是接收登录页传过来的值的代码
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of 20 sets status only in memory; the "user" preferences are left
		// unchanged.
		if (resultCode == 20) {
			status = 1;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		// Both extras are read again on every resume. A missing "isSale" leaves the button
		// enabled.
		Intent mIntent = this.getIntent();
		String url = mIntent.getStringExtra("Url");
		String isSale = mIntent.getStringExtra("isSale");

		// The views are looked up here rather than in onCreate, so wv and the buy button only
		// exist once the screen has resumed.
		wv = (WebView) findViewById(R.id.wv_test);
		product_detail_nowinsure = (Button) findViewById(R.id.product_detail_nowinsure);
		System.out.println("-------------" + isSale);
		if ("1".equals(isSale)) {
			product_detail_nowinsure.setEnabled(false);
			product_detail_nowinsure.setBackgroundColor(Color.GRAY);
			product_detail_nowinsure.setText("即将上线");
		} else {
			product_detail_nowinsure.setEnabled(true);
			product_detail_nowinsure
					.setBackgroundColor(getResources()
							.getColor(R.color.product_detail_button_red));

			if ("1".equals(ProductApplication.getIntence().getProductTypeFlag())) {
				product_detail_nowinsure.setText("立即投保");
			} else {
				product_detail_nowinsure.setText("立即购买");
			}
		}

		// A new listener replaces the old one on each resume. Logged-in users trigger the page's
		// toTemp function, while everyone else is asked to log in.
		product_detail_nowinsure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (status == 1) {
					wv.loadUrl("javascript:toTemp();");
				} else {
					dialog_Exit(ProductDetailActivity2.this);
				}

			}
		});
		wv.setWebChromeClient(new WebChromeClient());
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// The bridge is registered again on each resume, before the first load, so the page can
		// call local_obj from the start.
		wv.addJavascriptInterface(new LocalObj(), "local_obj");

		// Loaded once: loading it again would wipe what the user chose on the page.
		if (wv.getUrl() == null) {
			wv.loadUrl(url);
		}
		// The client is set after loadUrl, and it is set again on every resume.
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
			}

			@Override
			public void onPageFinished(WebView view, String url) {
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Intent intent = new Intent();
				intent.setClass(ProductDetailActivity2.this,
						PDFFromServerActivity.class);
				intent.putExtra("pdf", url);
				intent.putExtra("name", "product2.pdf");
				startActivity(intent);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
			}

		});
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * What the product page may call: its plan, through showSource.
	 */
	public class LocalObj {
		@JavascriptInterface
		public void showSource(String html) {
			// The call is forwarded to the activity, so page calls and activity code share a
			// single showSource.
			ProductDetailActivity2.this.showSource(html);
		}
	}
}
