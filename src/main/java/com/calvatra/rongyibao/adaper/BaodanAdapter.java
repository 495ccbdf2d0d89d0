/*
 * Binds a list of BaodanData_ChangeMsg entries for BaodanActivity_ChangeMsg, showing each entry's
 * code and name plus a selection image picked by its ischilk flag. Tapping the image hands the row
 * position back to the activity through setChangeState, and the details button starts
 * OrderDetailActivity with no extras.
 */
package com.calvatra.rongyibao.adaper;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.activity.BaodanActivity_ChangeMsg;
import com.calvatra.rongyibao.activity.OrderDetailActivity;
import com.calvatra.rongyibao.bean.BaodanData_ChangeMsg;

import java.util.ArrayList;
import java.util.List;

public class BaodanAdapter extends BaseAdapter {
	LayoutInflater inflater;
	BaodanActivity_ChangeMsg activity;
	private ArrayList<BaodanData_ChangeMsg> list;

	public BaodanAdapter(List<BaodanData_ChangeMsg> list,LayoutInflater inflater,BaodanActivity_ChangeMsg activity){
		// The cast requires the caller to pass an ArrayList; any other List implementation throws
		// ClassCastException here.
		this.list = (ArrayList<BaodanData_ChangeMsg>) list;
		this.inflater = inflater;
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Rows are recycled: a new row is inflated and its views cached in a ViewHolder tag only
		// when convertView is null; otherwise the cached holder is reused.
		if(convertView==null){
			convertView = inflater.inflate(R.layout.baodan_changemsg_listitem, null);
			holder = new ViewHolder();
			holder.textView_code = (TextView) convertView.findViewById(R.id.bd_code);
			holder.textView_name = (TextView) convertView.findViewById(R.id.bd_name);
			holder.textView_text = (TextView) convertView.findViewById(R.id.bd_text);
			holder.btn_details = (Button) convertView.findViewById(R.id.bd_details);
			holder.img_xuanze = (ImageView) convertView.findViewById(R.id.bd_img_xuanze);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.textView_code.setText(list.get(position).getBd_code());
		holder.textView_name.setText(list.get(position).getBd_name());
		// ischilk true shows im_xuanze_1 and false shows im_xuanze_2; both branches set the image,
		// so a recycled row never keeps the previous row's state.
		if(list.get(position).ischilk){
			holder.img_xuanze.setImageResource(R.drawable.im_xuanze_1);
		}else{
			holder.img_xuanze.setImageResource(R.drawable.im_xuanze_2);
		}
		holder.btn_details.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(activity, OrderDetailActivity.class);
				activity.startActivity(intent);
			}
		});
		// Listeners are set on every bind so a recycled row reports its current position, not the
		// position it was first created for.
		holder.img_xuanze.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				activity.setChangeState(position);
			}
		});
		return convertView;
	}

	class ViewHolder{
		public TextView textView_code;
		public TextView textView_name;
		public TextView textView_text;
		public Button btn_details;
		public ImageView img_xuanze;
	}
}
