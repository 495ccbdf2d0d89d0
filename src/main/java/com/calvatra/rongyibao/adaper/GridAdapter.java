/*
 * Fills a product grid from ProductList items: name, up to three description lines, minimum price
 * and a picture looked up in a shared bitmap cache by image URL. Items whose isSale is "1" are
 * drawn with grey text and a visible state label; all others get black text, a red price and an
 * invisible label. grey is a standalone helper that returns a desaturated copy of a bitmap.
 */
package com.calvatra.rongyibao.adaper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.vo.ProductList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GridAdapter extends BaseAdapter {
	Activity activity;
	ArrayList<ProductList> list;
	LayoutInflater inflater;
	/**
	 * Static, so every GridAdapter reads the same map; each constructor call replaces it with the
	 * map passed in, and the most recent adapter's map is the one all instances use.
	 */
	public static HashMap<String, Bitmap> imagesCache = new HashMap<String, Bitmap>();
	
	public GridAdapter(List<ProductList> list,LayoutInflater inflater, Activity activity, HashMap<String, Bitmap> imagesCache) {
		this.list = (ArrayList<ProductList>) list;
		this.activity = activity;
		this.inflater = inflater;
		this.imagesCache = imagesCache;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the real ProductList at that position; the id is simply the position index.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// New rows are inflated only when nothing is recycled; the ViewHolder tag caches the view
		// lookups for reused rows.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.product_item, null);
			holder = new ViewHolder();
			holder.textView1_title = (TextView) convertView
					.findViewById(R.id.item_textview1);						//产品名字
			holder.textView2_content1 = (TextView) convertView
					.findViewById(R.id.item_textview2);						//简介一
			holder.textView4_content2 = (TextView) convertView
					.findViewById(R.id.item_textview4);						//简介二
			holder.textView5_content3 = (TextView) convertView
					.findViewById(R.id.item_textview5);						//简介三
			holder.textView3_money = (TextView) convertView
					.findViewById(R.id.item_textview3);						//最低价格
			holder.imageView_tupian = (ImageView) convertView
					.findViewById(R.id.item_image);							//图片
			holder.textView_baofei =(TextView) convertView
					.findViewById(R.id.item_baofei);
			holder.textView_qi =(TextView) convertView
					.findViewById(R.id.item_qi);
			holder.textView_state = (TextView) convertView
					.findViewById(R.id.item_state);							//起售状态
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.textView1_title.setText(list.get(position).getProductName());
		// The three description lines are cleared first so a recycled row never shows the previous
		// product's text when this product has no usable description.
		holder.textView2_content1.setText("");
		holder.textView4_content2.setText("");
		holder.textView5_content3.setText("");
		
		// Null and empty descriptions skip the split; "".equals(null) is false, so a null
		// description still reaches the null check and stops there before split is called.
		if(!"".equals(list.get(position).getProductDesc())&&list.get(position).getProductDesc()!=null){
			// Splits on a literal "|": "A|B|C" fills three lines. With fewer than three parts the
			// three lines stay empty.
			String[] strs=list.get(position).getProductDesc().split("\\|");
			if(strs.length>2){
				holder.textView2_content1.setText(strs[0]);
				holder.textView4_content2.setText(strs[1]);
				holder.textView5_content3.setText(strs[2]);
			}
		}
		holder.textView3_money.setText(list.get(position).getMinPrice());
		// A URL not yet in the cache gives null, and setImageBitmap(null) clears the image instead
		// of leaving the recycled row's old picture.
		Bitmap bitmap=imagesCache.get(list.get(position).getImgUrl());
		holder.imageView_tupian.setImageBitmap(bitmap);
		// The constant is on the left, so a null isSale counts as not "1" and takes the black
		// branch.
		if("1".equals(list.get(position).getIsSale())){
			holder.textView1_title.setTextColor(activity.getResources().getColor(R.color.grey_text));
			holder.textView_baofei.setTextColor(activity.getResources().getColor(R.color.grey_text));
			holder.textView_qi.setTextColor(activity.getResources().getColor(R.color.grey_text));
			holder.textView3_money.setTextColor(activity.getResources().getColor(R.color.grey_text));
			holder.textView_state.setVisibility(View.VISIBLE);
		}else{
			holder.textView1_title.setTextColor(activity.getResources().getColor(R.color.black));
			holder.textView_baofei.setTextColor(activity.getResources().getColor(R.color.black));
			holder.textView_qi.setTextColor(activity.getResources().getColor(R.color.black));
			holder.textView3_money.setTextColor(activity.getResources().getColor(R.color.red));
			// INVISIBLE keeps the label's space in the layout, unlike GONE.
			holder.textView_state.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	/**
	 * 将彩图转换为黑白图
	 * 
	 * @param bitmap 位图
	 * @return 返回黑白位图
	 */
	public static final Bitmap grey(Bitmap bitmap) {
		// Draws the source through a ColorMatrix with saturation 0 onto a new ARGB_8888 bitmap of
		// the same width and height, so pixels lose their colour but keep their brightness; the
		// input bitmap is only read.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap faceIconGreyBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(faceIconGreyBitmap);
		Paint paint = new Paint();
		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.setSaturation(0);
		ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
		paint.setColorFilter(colorMatrixFilter);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return faceIconGreyBitmap;
	}

	class ViewHolder {
		public TextView textView1_title;
		public TextView textView2_content1;
		public TextView textView4_content2;
		public TextView textView5_content3;
		public TextView textView3_money;
		public ImageView imageView_tupian;
		private TextView textView_baofei,textView_qi,textView_state;
	}
}
