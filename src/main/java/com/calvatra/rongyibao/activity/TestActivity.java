/*
 * Hosts a WebView with JavaScript enabled that loads a fixed remote page. A button runs the page's
 * toSub() function through a javascript: URL. Zoom controls, a default font size of 16 and
 * single-column layout are set before the page loads. The class also has helpers that add click
 * handlers to img tags and read an asset file into a string.
 */
package com.calvatra.rongyibao.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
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

public class TestActivity extends Activity {
	private WebView wv;
	private Button product_detail_nowinsure;
	private String data;

	@SuppressLint("JavascriptInterface")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		wv = (WebView) findViewById(R.id.wv_test);
		product_detail_nowinsure = (Button) findViewById(R.id.product_detail_nowinsure);
		product_detail_nowinsure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Runs toSub() inside the page currently loaded; no value comes back to Java.
				wv.loadUrl("javascript:toSub();");
			}
		});
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setSupportZoom(true);
		wv.getSettings().setBuiltInZoomControls(true);
		wv.getSettings().setDefaultFontSize(16);
		wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		wv.loadUrl("https://192.168.200.105/weixin/ZR140915_last.html");
	}

	// 给img标签添加点击事件。
	@SuppressLint("JavascriptInterface")
	private String test(String data) {
		// Adds a pointer cursor and an onclick that calls aaa.onImageClick with the src to each
		// img tag whose src is quoted, and turns the quotes into double quotes. For example, <img
		// src='a.png'> gets src="a.png" plus onclick calling aaa.onImageClick('a.png'). Because
		// the pattern uses \S+, a src containing spaces is not matched.
		return data
				.replaceAll("(<img[^>]+src=)['\"](\\S+)['\"]",
						"$1\"$2\" style=\"cursor: pointer\" onclick=\"javascript:aaa.onImageClick('$2');\"");
	}

	// 监听js返回的方法。
	public void onImageClick(String url) {
		// Shows the given url in a long toast.
		Toast.makeText(this, "img的url=" + url, Toast.LENGTH_LONG).show();
	}

	/**
	 * Reads the asset line by line and ends each line with a newline. On an IOException it prints
	 * the trace and returns what was read so far, which can be empty. The reader is closed in
	 * finally.
	 */
	private String loadAssetsData(String path) {
		StringBuilder buffer = new StringBuilder();
		BufferedReader bReader = null;
		try {
			InputStream is = getAssets().open(path);
			bReader = new BufferedReader(new InputStreamReader(is));
			String str = null;
			while ((str = bReader.readLine()) != null) {
				buffer.append(str).append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bReader != null) {
				try {
					bReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return buffer.toString();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
