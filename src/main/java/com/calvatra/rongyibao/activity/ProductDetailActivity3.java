/*
 * Shows a product detail page in a WebView: a background task fetches a JSON reply, takes its
 * "content" field as HTML, rewrites each img tag so a tap calls back into Java, and loads the
 * result. initWebView runs before the task starts, so JavaScript and the "aaa" bridge are in place
 * when the HTML arrives. A tap goes from the page through ImageObj to onImageClick, which shows
 * the image URL in a toast.
 */
package com.calvatra.rongyibao.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.util.HttpHelper;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class ProductDetailActivity3 extends FragmentActivity {

	private WebView wv_test;
	private Button back;

	@SuppressLint("JavascriptInterface")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_detail3);
		wv_test = (WebView) findViewById(R.id.wv_test);
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initWebView();
		new HTMLTask().execute();
	}

	/**
	 * Runs the fetch off the UI thread. Any exception from the request or the JSON parse leaves
	 * the result as the empty string, and the WebView then shows an empty page.
	 */
	class HTMLTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			String string = "";
			try {
				String response = HttpHelper.get(params[0]);
				JSONObject json = new JSONObject(response);
				// optString returns "" when "content" is missing, so a reply without that field
				// also gives an empty page.
				String html = json.optString("content");
				string = html;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return string;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			String html = test(result);
			wv_test.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		}
	}

	@SuppressLint("JavascriptInterface")
	private void initWebView() {
		wv_test.getSettings().setJavaScriptEnabled(true);
		wv_test.getSettings().setSupportZoom(true);
		wv_test.getSettings().setBuiltInZoomControls(true);
		wv_test.getSettings().setDefaultFontSize(16);
		wv_test.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Registered under "aaa", the name that the onclick handlers written by test() call.
		wv_test.addJavascriptInterface(new ImageObj(), "aaa");
	}

	@SuppressLint("JavascriptInterface")
	private String test(String body) {

		// Group 1 keeps everything from <img up to src=, and group 2 is a quoted URL with no
		// whitespace. For example, <img class="a" src='p.png'> becomes <img class="a" src="p.png"
		// style="cursor: pointer" onclick="javascript:aaa.onImageClick('p.png');">, so single
		// quotes around the URL become double quotes.
		String regex = "(<img[^>]+src=)['\"](\\S+)['\"]";
		String replacement = "$1" + "\"" + "$2" + "\""
				+ " style=\"cursor: pointer\"" + " onclick="
				+ "\"javascript:aaa.onImageClick('$2');\"" + "";

		String data = body.replaceAll(regex, replacement);
		return data;

	}

	/**
	 * Shows the tapped image's URL as a long toast; page JavaScript reaches it only through
	 * ImageObj.
	 */
	public void onImageClick(String url) {
		Toast.makeText(ProductDetailActivity3.this, "img的url=" + url,
				Toast.LENGTH_LONG).show();
	}

	/**
	 * What the page may call: the image links that test() adds.
	 */
	public class ImageObj {
		public void onImageClick(String url) {
			ProductDetailActivity3.this.onImageClick(url);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause below so that the analytics library can time each
		// visit to this screen.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
