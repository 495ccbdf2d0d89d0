/*
 * Shows the product tab as a grid. Each resume posts a signed request for the product list, parses
 * the reply into ProductList objects and starts one background download per product image.
 * Downloads fill the static imagesCache, and each finished download posts message 1 to mhandler on
 * the main thread. The handler builds a GridAdapter over productLists and the cache, attaches it
 * and the click listener, and closes the loading dialog. onStop empties the cache and lists, so
 * the next resume reloads everything; tapping a cell opens ProductDetailActivity1 for that
 * product.
 */
package com.calvatra.rongyibao.fragment;

import com.calvatra.rongyibao.util.URLUtil;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.activity.ProductDetailActivity1;
import com.calvatra.rongyibao.adaper.GridAdapter;
import com.calvatra.rongyibao.application.ProductApplication;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.IsConnUtil;
import com.calvatra.rongyibao.util.JacksonUtil;
import com.calvatra.rongyibao.util.T;
import com.calvatra.rongyibao.vo.ProductList;
import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.async.HttpAsyncExcutor;
import com.litesuits.http.data.HttpStatus;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.Request;
import com.litesuits.http.request.param.HttpMethod;
import com.litesuits.http.response.Response;
import com.litesuits.http.response.handler.HttpResponseHandler;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品中心
 * 
 */
public class FragmentProductCenter extends Fragment {

	private Context mContext;
	/**
	 * Static and shared by all instances; each onAttach overwrites it.
	 */
	static Activity activity;

	public Button back;
	public TextView title;
	private LinearLayout line2;
	private boolean isconn = false;

	private List<Map<String, Object>> mData;

	private MyAdapter adapter = null;
	private Button product_button1;
	private Bundle savedInstanceState;
	private GridView product_gridview;

	public static boolean isrun = true;
	List<ProductList> productLists = new ArrayList<ProductList>();
	ProductList productList;
	/**
	 * Static cache keyed by image URL; download threads write it, GridAdapter receives it, and
	 * onStop empties it.
	 */
	public static HashMap<String, Bitmap> imagesCache = new HashMap<String, Bitmap>();
	public static int count = 0;
	private GridAdapter saImageItems;
	/**
	 * Reset to 0 each time a download is queued and increased in onPostExecute.
	 */
	private int imageDown = 0;

	@Override
	public void onAttach(Activity activity) {
		this.activity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = LayoutInflater.from(activity).inflate(R.layout.activity_productlist, null);
		return layout;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// getView() is non-null here because onCreateView returned the inflated layout.
		product_gridview = (GridView) getView().findViewById(R.id.product_gridview);
		// 去掉GridView的点击背景色
		product_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));

		back = (Button) getView().findViewById(R.id.back);
		back.setVisibility(android.view.View.GONE);
		title = (TextView) getView().findViewById(R.id.title);
		title.setText("产品中心");
		LayoutInflater layoutinflater = LayoutInflater.from(activity);
		layoutinflater.inflate(R.layout.product_item, null);

		// The MyAdapter constructor runs init, which creates mData; onStop calls mData.clear() and
		// needs it to exist.
		adapter = new MyAdapter(activity);
		isconn = IsConnUtil.isNetworkAvailable(activity);
		ProductApplication.getIntence().setFragmentFlag(1);

	}

	private void init() {
		mData = new ArrayList<Map<String, Object>>();
		// Fills 30 identical entries, each with string keys A to D; MyAdapter.getCount returns
		// this size.
		for (int i = 0; i < 30; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("A", "A选项      ");
			map.put("B", "B选项      ");
			map.put("C", "C选项      ");
			map.put("D", "D选项      ");

			mData.add(map);
		}

	}

	protected LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
		return null;
	}

	class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		private Context context;

		public MyAdapter(Context context) {
			this.context = context;
			init();
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView textView;
			// Reuses a recycled TextView when the grid offers one; every cell shows the same fixed
			// text.
			if (convertView == null) {
				textView = new TextView(activity);
			} else {
				textView = (TextView) convertView;
			}

			String string = "示例保险" ;
			textView.setText(string);
			return textView;
		}
	}

	public void init_date() {

		// Checked again on every load, unlike FragmentMore, which samples connectivity once.
		isconn = IsConnUtil.isNetworkAvailable(activity);
		if (!isconn) {
			T.showShort(activity, "网络连接不可用");
		} else {
			DialogUtil.createLoadingDialog(activity, "正在加载数据。。");

			try {
				JSONObject jsonobj = new JSONObject();
				jsonobj.put("platType", "3");
				jsonobj.put("orderType", "12");

				JSONObject object = new JSONObject();
				jsonobj.put("requestObject", object);
				// Reads the shared product type that FragmentMore clears to "".
				object.put("productType",
						ProductApplication.getIntence().getProductType());

				// Signed over the nested requestObject only, as in the update request.
				String sign = GetSign.getSign(object.toString());
				jsonobj.put("sign", sign);
				jsonobj.put("dateTime", GetSign.getTime());

				System.out.println("---请求报文---" + jsonobj.toString());

				LiteHttpClient liteHttpClient = LiteHttpClient.getInstance(activity);
				Request request = new Request(URLUtil.PRODUCT_LIST_URL)
						.setMethod(HttpMethod.Post);
				request.addHeader("Content-Type", "application/json");
				// Sent as one empty-named parameter; unlike the update request, it is not
				// URL-decoded first.
				request.addParam("", jsonobj.toString());

				HttpAsyncExcutor httpAsyncExcutor = new HttpAsyncExcutor();
				httpAsyncExcutor.execute(liteHttpClient, request,
						new HttpResponseHandler() {
							protected void onSuccess(Response res,
									HttpStatus status, NameValuePair[] headers) {
								String json = res.getString();
								System.out.println("----返回报文---" + json);
								// A body of "[]" is handled like an empty one: the list is cleared
								// and the dialog closed.
								if (!"".equals(json) && json != null
										&& !json.equals("[]")) {
									try {
										// Cleared first so a reload replaces the earlier list
										// instead of appending to it.
										productLists.clear();
										JSONArray jsonArray = new JSONArray(json);
										for (int i = 0; i < jsonArray.length(); i++) {
											productList = JacksonUtil
													.toObject(jsonArray.get(i).toString(),
															ProductList.class);
											productLists.add(productList);
											
											imageDown = 0;
											// One task per product; each download, even a failed
											// one, triggers a full adapter rebuild, so 5 products
											// rebuild the grid 5 times as images arrive.
											LoadImageTask ll = new LoadImageTask();
											ll.execute(productLists.get(i).getImgUrl());
										}						
									} catch (JSONException e) {
										// Products parsed before the error stay in productLists,
										// and tasks already started keep running.
										e.printStackTrace();
										DialogUtil.DialogDismiss();
										T.showLong(activity, "接口请求失败");
										if (saImageItems != null)
											saImageItems.notifyDataSetChanged();
									}
								} else {
									DialogUtil.DialogDismiss();
									productLists.clear();
									if (saImageItems != null)
										saImageItems.notifyDataSetChanged();
								}
							}

							protected void onFailure(Response res,
									HttpException e) {
								DialogUtil.DialogDismiss();
								T.showLong(activity, "接口请求失败");
							}
						});
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Fragments switched with show/hide get no lifecycle onPause/onResume calls, so they are
		// called here; showing this tab therefore reloads the list.
		if (hidden) {
			onPause();
		} else {
			onResume();
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		// Reloads on every resume, including each time the tab is shown again.
		init_date();
		super.onResume();
	}

	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position indexes productLists, the same list the GridAdapter was built from.
			if (productLists.size() != 0) {
				Intent intent = new Intent();
				intent.setClass(activity, ProductDetailActivity1.class);
				// Passed as an extra, so ProductList must be Serializable or Parcelable.
				intent.putExtra("productList", productLists.get(position));
				intent.putExtra("type", "3");
				intent.putExtra("backActivity", "MainTabActivity");
				ProductApplication.getIntence().setProductTypeFlag(productLists.get(position).getProductType());
				startActivity(intent);
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Emptied on stop, so the next init_date downloads every image again.
		imagesCache.clear();
		mData.clear();
		productLists.clear();
		if (saImageItems != null)
			saImageItems.notifyDataSetChanged();
	}

	class LoadImageTask extends AsyncTask<String, Void, Bitmap> {

		/**
		 * 在UI主线程执行 更新UI
		 */
		@Override
		protected void onPostExecute(Bitmap result) {
			// Runs on the main thread; the bitmap is ignored here because doInBackground already
			// cached it.
			imageDown++;
			Message msg = mhandler.obtainMessage(1);
			mhandler.sendMessage(msg);
		}

		private View resultView;

		/**
		 * 执行耗时操作
		 */
		@Override
		protected Bitmap doInBackground(String... params) {
			// An exception leaves the URL out of the cache; a null decode result is still stored
			// under its URL.
			Bitmap image = null;
			try {
				URL url = new URL(params[0]);
				URLConnection conn = url.openConnection();
				conn.connect();
				InputStream is = conn.getInputStream();
				image = BitmapFactory.decodeStream(is);
				is.close();
				imagesCache.put(params[0], image);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return image;
		}
	}

	/**
	 * Bound to the main looper so the adapter swap runs on the UI thread.
	 */
	private Handler mhandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			int state = msg.what;
			switch (state) {
			case 1:
				saImageItems = new GridAdapter(productLists, activity.getLayoutInflater(), activity, imagesCache);
				product_gridview.setAdapter(saImageItems);

				product_gridview.setOnItemClickListener(new ItemClickListener());
				// isconn is always true when this is reached through init_date, which starts
				// downloads only after its connectivity check.
				if (isconn) {
					DialogUtil.DialogDismiss();
				}
				break;
			default:
				break;
			}
		}
	};
}
