package com.calvatra.rongyibao.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * Spinner used with adaper.MyAdapter.
 */
public class CustomSpinner extends Spinner {

	public CustomSpinner(Context context) {
		super(context);
	}

	public CustomSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
