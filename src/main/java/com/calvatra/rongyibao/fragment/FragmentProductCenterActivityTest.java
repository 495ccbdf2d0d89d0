/*
 * Shows a list of products loaded from the server. onCreateView inflates the layout and binds a
 * ProductAdapter to the ListView. The adapter reads the shared list mdata directly, so every
 * change to that list is followed by notifyDataSetChanged. Each onResume empties the list and
 * calls onLoadData. onLoadData posts to the product-list URL, parses the reply into products and
 * appends them. A failed request goes to a toast helper.
 */
package com.calvatra.rongyibao.fragment;

import com.calvatra.rongyibao.util.URLUtil;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.common.AsyncHttpHelper;
import com.calvatra.rongyibao.util.SystemHelper;
import com.calvatra.rongyibao.vo.Product;
import com.loopj.android.http.TextHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class FragmentProductCenterActivityTest extends Fragment {

	private View layout;
	private ListView lv;
	private ProductAdapter adapter;
	private ImageLoader imgLoader;
	/**
	 * Images are cached in memory and on disk, so a row scrolled back into view can be filled from
	 * the cache.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();

	/**
	 * This list backs both the adapter counts and the row binding. Only onResume clears it, and
	 * only the load callback fills it.
	 */
	private List<Product> mdata = new ArrayList<Product>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		imgLoader = ImageLoader.getInstance();
		layout = inflater.inflate(R.layout.productlist_test, null);
		lv = (ListView) layout.findViewById(R.id.lv);

		adapter = new ProductAdapter();
		lv.setAdapter(adapter);
		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The list is cleared before reloading, because the success handler appends rather than
		// replaces. Without this, each resume would add the whole product list again.
		mdata.clear();
		adapter.notifyDataSetChanged();
		onLoadData();
	}

	public void onLoadData() {
		AsyncHttpHelper.postAbsoluteUrl(
				URLUtil.PRODUCT_LIST_URL,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, String arg2) {
						try {
							// If parsing throws, the exception is printed and addAll never runs,
							// so the list stays as cleared.
							List<Product> plist = Product.json2List(arg2);
							mdata.addAll(plist);
							adapter.notifyDataSetChanged();

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1,
							String arg2, Throwable arg3) {
						SystemHelper.makeExceptionToast(getActivity(), arg3);

					}
				});
	}

	class ProductAdapter extends BaseAdapter {

		private String detailUrl;
		/**
		 * The adapter is built in onCreateView, when the fragment is attached, so getActivity
		 * gives a usable context here.
		 */
		private LayoutInflater inflater = LayoutInflater
				.from(getActivity());

		public ProductAdapter() {
			super();

		}

		@Override
		public int getCount() {
			return mdata.size();
		}

		@Override
		public Object getItem(int position) {
			return mdata.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are plain positions, so they change whenever the list is cleared and reloaded.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh = null;
			// Child views are looked up only when a row is newly inflated and are stored in its
			// tag. A recycled row reuses that holder instead of searching again.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.fragment_product_item,
						null);
				vh = new ViewHolder();

				vh.ll_all = (LinearLayout) convertView.findViewById(R.id.ll_all);
				vh.productName = (TextView) convertView
						.findViewById(R.id.tv_productName);
				vh.productDesc = (TextView) convertView
						.findViewById(R.id.tv_productDesc);
				vh.minPrice = (TextView) convertView
						.findViewById(R.id.tv_minPrice);
				vh.img = (ImageView) convertView.findViewById(R.id.item_image);

				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			Product product = mdata.get(position);
			vh.productName.setText(product.getProductName());
			// The description line is filled from the product code.
			vh.productDesc.setText(product.getProductCode());
			vh.minPrice.setText(product.getMinPrice());
			imgLoader.displayImage(product.getImgUrl(), vh.img, options);
			
			// Each bind takes the URL from this row's product and sets a new listener. A recycled
			// row therefore never keeps the previous item's URL.
			final String detailUrl = product.getDetailUrl();
			
			vh.ll_all.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("detailUrl", detailUrl);
					
				}
			});

			return convertView;
		}

	}

	class ViewHolder {
		TextView productCode;
		TextView productName;
		TextView minPrice;
		ImageView img;
		TextView productDesc;
		TextView detailUrl;
		LinearLayout ll_all;
	}

}
