/*
 * Sets up a WebView with JavaScript, zoom, a 16-point default font and single-column layout, then
 * loads a fixed page URL when the screen is created. test() registers this activity as a
 * JavaScript interface and then applies the same img-tag rewrite used by ProductDetailActivity3 to
 * the string it is given. loadAssetsData() reads an app asset into a string and does not touch the
 * WebView. Umeng analytics session timing is tied to onResume and onPause.
 */
package com.calvatra.rongyibao.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.calvatra.rongyibao.R;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ProductDetailActivity4 extends FragmentActivity {
	
	private WebView wv;
	private Button product_detail_nowinsure;
	private String data;

	@Override
	@SuppressLint("JavascriptInterface")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		wv = (WebView) findViewById(R.id.wv_test);
		product_detail_nowinsure=(Button) findViewById(R.id.product_detail_nowinsure);
		product_detail_nowinsure.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
			}
		});
		initWebView();
	}

	@SuppressLint("JavascriptInterface")
	private void initWebView() {
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setSupportZoom(true);
		wv.getSettings().setBuiltInZoomControls(true);
		wv.getSettings().setDefaultFontSize(16);
		wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		wv.loadUrl("http://192.168.200.105/weixin/ZR140915_last.html");

	}

	@SuppressLint("JavascriptInterface")
	private String test(String body) {

		wv.addJavascriptInterface(ProductDetailActivity4.this, "javascript:toSub");
		
		// Every quoted img src is switched to double quotes and gets a pointer cursor plus an
		// onclick that passes the URL to aaa.onImageClick.
		String regex = "(<img[^>]+src=)['\"](\\S+)['\"]";
		String replacement = "$1" + "\"" + "$2" + "\""
				+ " style=\"cursor: pointer\"" + " onclick="
				+ "\"javascript:aaa.onImageClick('$2');\"" + "";

		String data = body.replaceAll(regex, replacement);
		return data;

	}

	public void onImageClick(String url) {
		Toast.makeText(ProductDetailActivity4.this, "img的url=" + url,
				Toast.LENGTH_LONG).show();
	}

	/**
	 * Reads an asset line by line and appends "\n" after each line, so a file without a trailing
	 * newline gains one. On an IOException it returns whatever was read so far, which may be the
	 * empty string.
	 */
	private String loadAssetsData(String name) {

		BufferedReader br = null;
		StringBuilder sb = new StringBuilder();
		try {
			InputStream is = getAssets().open(name);
			// No charset is given, so the platform default decodes the bytes.
			br = new BufferedReader(new InputStreamReader(is));
			String str = null;
			while ((str = br.readLine()) != null) {
				sb.append(str).append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();

		} finally {
			// br stays null when opening the asset failed, and then there is nothing to close.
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

	@Override
	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause so the analytics library can time this screen's
		// visits.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
