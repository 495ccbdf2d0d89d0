/*
 * Supplies banner views for an endless gallery backed by a list of image URLs. getView maps each
 * position onto the list by modulo, draws the cached bitmap or the placeholder, and refreshes the
 * indicator dots. LoadImageTask fetches missing images off the main thread, stores them in the
 * shared static cache and calls notifyDataSetChanged so the gallery redraws with them.
 */
package com.calvatra.rongyibao.adaper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.fragment.FragmentHome;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Endless banner adapter for GuideGallery. Images come from FragmentHome.imagesCache; a missing
 * one is loaded in the background and "background_non_load" is shown meanwhile. Each getView also
 * moves the current dot in gallery_point_linear to the selected banner.
 */
public class ImageAdapter extends BaseAdapter {
	private List<String> urls;
	private Activity activity;
	private LinearLayout pointLinear;

	public ImageAdapter(List<String> urls, Activity activity, View layout) {
		this.urls = urls;
		this.activity = activity;
		this.pointLinear = (LinearLayout) layout.findViewById(R.id.gallery_point_linear);
	}

	@Override
	public int getCount() {
		// Positions are taken modulo urls.size(), so the banner loops.
		return urls.size() == 0 ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Uses the same modulo mapping as getView, so with three URLs position 7 returns index 1.
		return urls.get(position % urls.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.item_image, parent, false);
		}
		String url = urls.get(position % urls.size());
		if (!FragmentHome.imagesCache.containsKey(url)) {
			// The null entry marks the url as requested.
			FragmentHome.imagesCache.put(url, null);
			new LoadImageTask().execute(url);
		}
		Bitmap bitmap = FragmentHome.imagesCache.get(url);
		((ImageView) convertView.findViewById(R.id.gallery_image)).setImageBitmap(
				bitmap != null ? bitmap : FragmentHome.imagesCache.get("background_non_load"));
		// With three URLs and selected position 7, current is 1 and only the second dot gets
		// feature_point_cur; an invalid selection of -1 gives -1, so no dot is marked.
		int current = ((AdapterView<?>) parent).getSelectedItemPosition() % urls.size();
		for (int i = 0; i < pointLinear.getChildCount(); i++) {
			pointLinear.getChildAt(i).setBackgroundResource(
					i == current ? R.drawable.feature_point_cur : R.drawable.feature_point);
		}
		return convertView;
	}

	private class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
		private String url;

		@Override
		protected Bitmap doInBackground(String... params) {
			// The url is kept on the task because onPostExecute receives only the bitmap and still
			// needs to know which cache key to fill.
			url = params[0];
			try {
				InputStream is = new URL(url).openStream();
				Bitmap image = BitmapFactory.decodeStream(is);
				is.close();
				return image;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			if (result != null) {
				FragmentHome.imagesCache.put(url, result);
				notifyDataSetChanged();
			}
		}
	}
}
