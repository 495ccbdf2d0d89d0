/*
 * Shows the test1 layout and turns on JavaScript for its WebView; it loads no page, so wv_test
 * stays empty until something else loads content into it.
 */
package com.calvatra.rongyibao.test;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.Button;

import com.calvatra.rongyibao.R;

public class ProductDetailActivityTest extends Activity {
    private Button product_detail_nowinsure;
    private WebView wv_test;
    private Handler mHandler;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test1);

        wv_test = (WebView) findViewById(R.id.wv_test);
        // WebView settings start with JavaScript off, so this must run before a load for scripted
        // pages to work.
        wv_test.getSettings().setJavaScriptEnabled(true);//设置webview支持javascript脚本
    }
}
