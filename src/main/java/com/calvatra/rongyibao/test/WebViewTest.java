/*
 * Shows the shared test1 layout and loads a fixed web page into its WebView with default settings,
 * so JavaScript stays off there.
 */
package com.calvatra.rongyibao.test;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.calvatra.rongyibao.R;

public class WebViewTest extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test1);
		
		WebView wv = (WebView)findViewById(R.id.wv_test);
		wv.loadUrl("http://www.baidu.com");
	}

}
