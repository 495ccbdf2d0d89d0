// Stand-in for the MuPDF viewer activity: shows the path of the file it was given (the Intent
// data, a bare path without scheme); it renders no PDF.
package com.artifex.mupdflib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MuPDFActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView view = new TextView(this);
		view.setText(String.valueOf(getIntent().getData()));
		setContentView(view);
	}
}
