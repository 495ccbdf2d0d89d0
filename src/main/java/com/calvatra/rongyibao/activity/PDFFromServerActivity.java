/*
 * Downloads a PDF from the URL in the "pdf" extra into a file named by the "name" extra under an
 * RYB folder on external storage, then opens it in MuPDFActivity. onCreate builds and checks the
 * target path, starts LoadImageTask and shows a loading dialog. The task downloads on a background
 * thread; onPostExecute then dismisses the dialog and calls showPdf, which starts the viewer and
 * finishes this activity.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.artifex.mupdflib.MuPDFActivity;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.Downloader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

public class PDFFromServerActivity extends Activity {
	private File file;
	private String name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		name = getIntent().getStringExtra("name");
		String state = Environment.getExternalStorageDirectory().toString();
		File path = new File(state,"RYB");
		path.mkdir();
		file = new File(path, name);
		// A name such as "../a.pdf" resolves outside RYB, so the activity closes before creating
		// or writing anything.
		if (!isInsideFolder(path, file)) {
			finish();
			return;
		}
		try {
			// An empty file is created first; Downloader then writes into this same File.
			file.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		} 
		LoadImageTask task = new LoadImageTask();
		task.execute(new String[] { "" });
		DialogUtil.createLoadingDialog(PDFFromServerActivity.this, "正在加载pdf，请稍等。。。");
	}

	/**
	 * Canonical paths resolve ".." and links before comparing. The trailing separator stops a
	 * sibling such as "RYB2/x.pdf" from matching "RYB".
	 */
	private static boolean isInsideFolder(File base, File child) {
		try {
			String basePath = base.getCanonicalPath() + File.separator;
			return child.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}

	public void showPdf() {
		File file2 = new File(Environment.getExternalStorageDirectory()+"/RYB/"+name);
		Uri path = Uri.parse(Environment.getExternalStorageDirectory().toString()+"/RYB/"+name);
		Intent intent = new Intent(this, MuPDFActivity.class);
		intent.setAction(Intent.ACTION_VIEW);
		// The data Uri is built from the plain file path, the same location the download wrote to.
		intent.setData(path);
		startActivity(intent);
		this.finish();
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(PDFFromServerActivity.this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(PDFFromServerActivity.this);
	}

	class LoadImageTask extends AsyncTask<String, Void, String> {

		private View resultView;

		@Override
		protected void onPostExecute(String bitmap) {
			System.out.println("---加载完毕---");
			DialogUtil.DialogDismiss();
			showPdf();
		}

		@Override
		protected String doInBackground(String... params) {
			String filePath = null;
			System.out.println("------------pdf------------"+getIntent().getStringExtra("pdf"));
			Downloader.DownloadFile(getIntent().getStringExtra("pdf"), file);
			return filePath;
		}
	}
}
