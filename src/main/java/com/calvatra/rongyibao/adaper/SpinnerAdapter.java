/*
 * Static factories that wrap a string array or list in an ArrayAdapter for a spinner. The two
 * adapter overloads use the platform's simple_spinner_item for the closed spinner. The two
 * adapterSelf overloads use the app's R.layout.spinner_item instead. All four use the platform
 * dropdown layout for the open list.
 */
package com.calvatra.rongyibao.adaper;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.calvatra.rongyibao.R;

import java.util.List;

public class SpinnerAdapter {

	/**
	 * An ArrayAdapter built from an array wraps it in a fixed-size list, so add or remove on the
	 * returned adapter throws UnsupportedOperationException.
	 */
	public static ArrayAdapter<String> adapter(Context context, String[] m) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, m);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	public static ArrayAdapter<String> adapter(Context context, List<String> m) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, m);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}
	
	/**
	 * 自定义spinner的item中的TextView的样式
	 */
	public static ArrayAdapter<String> adapterSelf(Context context, List<String> m) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				R.layout.spinner_item, m);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	/**
	 * 自定义spinner的item中的TextView的样式
	 */
	public static ArrayAdapter<String> adapterSelf(Context context, String[] m) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				R.layout.spinner_item, m);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}
}
