/*
 * Lets the user pick one of the PDF files saved under the RYB folder on external storage and
 * uploads it to the URLUtil.YANZHEN endpoint for verification. onCreate closes the screen with a
 * toast when storage is mounted but the folder is missing; otherwise getData fills name_pdf, which
 * showDialog offers as a single-choice list. Picking an entry stores its name in shanchuan_name,
 * and the upload button then runs LoadImageTask, which sends that file in the background and
 * reports the outcome as a toast. A loading dialog opens before the task starts and closes in
 * onPostExecute, so the two must stay paired.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.URLUtil;
import com.calvatra.rongyibao.util.UploadUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YanZhenActivity extends Activity implements View.OnClickListener {

	/**
	 * Built when the activity object is created, so it names the storage root at that moment;
	 * LoadImageTask builds the same path by hand and must keep matching it.
	 */
	private final String PDF_PATH = Environment.getExternalStorageDirectory()
			+ "/RYB/";
	private TextView title;
	private Button back;
	private TextView tv_show;
	private TextView tv_xuanze;
	private TextView tv_shangchuan;
	List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	/**
	 * Empty means nothing has been chosen yet; the upload button checks for this before starting
	 * the task.
	 */
	private String shanchuan_name = "";
	/**
	 * Index of the last chosen file, passed to the dialog so that entry appears pre-checked; it
	 * starts at 0, so the first file is checked before any choice.
	 */
	private int pdfid = 0;
	/**
	 * Parallel to list: entry i is the file name stored in list item i, in the order listFiles
	 * returned, which File does not guarantee to be sorted.
	 */
	private String[] name_pdf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yanzhen);
		init();
		if (initDownPath(PDF_PATH)) {
			Toast.makeText(getApplicationContext(), "您还未曾下载过电子保单", Toast.LENGTH_LONG).show();
			finish();
		} else {
			getData();
		}
	}

	private void init() {
		title = (TextView) findViewById(R.id.title);
		title.setText("电子保单验真");
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);

		tv_show = (TextView) findViewById(R.id.yanzhen_show);
		tv_xuanze = (TextView) findViewById(R.id.yanzhen_xuanze);
		tv_shangchuan = (TextView) findViewById(R.id.yanzhen_shangchuan);
		tv_xuanze.setOnClickListener(this);
		tv_shangchuan.setOnClickListener(this);

	}

	/**
	 * Returns true only when external storage is mounted and the path does not exist. With storage
	 * not mounted it returns false, so onCreate goes on to getData, which then finds no files.
	 */
	public static boolean initDownPath(String path) {
		if (Environment.getExternalStorageState(

		).equals(Environment.MEDIA_MOUNTED)) {

			File file = new File(path);

			if (!file.exists()) {
				return true;
			}
		}
		return false;
	}

	private void getData() {
		list.clear();
		File file = new File(PDF_PATH);
		// The filter accepts names ending in lower-case ".pdf" only, so "A.PDF" is not listed.
		// list gives null when the folder cannot be read (storage not mounted); no PDF is listed then.
		if (file.list(new musicfilter()) != null && file.list(new musicfilter()).length > 0) {
			for (File f : file.listFiles(new musicfilter())) {
				// These two names are left out of the choice list even though they end in .pdf.
				if (!f.getName().equals("product1.pdf")
						&& !f.getName().equals("read.pdf")) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("filename", f.getName());
					list.add(map);
				}
			}
		}
		// Rebuilt from scratch on each call; with no matching files it is a zero-length array,
		// which the choose button reports as no policy found.
		name_pdf = new String[list.size()];
		for (int i = 0; i < name_pdf.length; i++) {
			name_pdf[i] = list.get(i).get("filename").toString();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.yanzhen_xuanze:
			if (name_pdf.length == 0) {
				Toast.makeText(getApplicationContext(), "未查询到电子保单", Toast.LENGTH_LONG).show();
			} else {
				showDialog();
			}
			break;
		case R.id.yanzhen_shangchuan:
			if (shanchuan_name.equals("")) {
				Toast.makeText(getApplicationContext(), "请选择电子保单", Toast.LENGTH_LONG).show();
			} else {
				// The loading dialog opened here is closed only in onPostExecute, after the upload
				// has returned.
				DialogUtil.createLoadingDialog(
						YanZhenActivity.this, "正在加载数据。。");
				LoadImageTask loadImageTask = new LoadImageTask();
				loadImageTask.execute("");

			}

			break;

		default:
			break;
		}
	}

	public void showDialog() {

		Dialog alertDialog = new AlertDialog.Builder(this)
				.setTitle("保单验真筛选")
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setSingleChoiceItems(name_pdf, pdfid,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								pdfid = which;
								shanchuan_name = name_pdf[which];
								tv_show.setText(name_pdf[which]);
							}
						}).create();
		alertDialog.show();
	}
	class musicfilter implements FilenameFilter {

		@Override
		public boolean accept(File dir, String filename) {
			return (filename.endsWith(".pdf"));
		}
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

	class LoadImageTask extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... params) {
			System.out.println("------------pdf------------" + getIntent().getStringExtra("pdf"));
			File sdcardDir = Environment.getExternalStorageDirectory();
			// Reads shanchuan_name when the background work starts; the path mirrors PDF_PATH plus
			// the chosen name, e.g. root/RYB/a.pdf.
			String path = sdcardDir.toString() + "/RYB/" + shanchuan_name;
			String serverurl = URLUtil.YANZHEN;
			String result = UploadUtil.uploadFile(new File(path), serverurl);
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(String result) {

			// A null result or the literal text "null" counts as a failed call; any other body is
			// passed to URLUtil.getMsg, whose true or false picks the success or failure toast.
			if (result == null || result.equals("null")) {
				Toast.makeText(getApplicationContext(), "接口访问失败",
						Toast.LENGTH_SHORT).show();
			} else {
				if (URLUtil.getMsg(result)) {
					Toast.makeText(getApplicationContext(),
							"验证成功", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(getApplicationContext(), "验证失败",
							Toast.LENGTH_SHORT).show();
				}
			}

			DialogUtil.DialogDismiss();
		}
	}

}
