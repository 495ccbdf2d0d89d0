/*
 * Binds a list of LipeiData records to lipeilist_item rows, showing the policy number behind a
 * fixed label, then the name, two case fields and a date. Rows are recycled through a ViewHolder
 * tag, and every field is set again on each bind, so a reused row never shows the previous
 * record's text.
 */
package com.calvatra.rongyibao.adaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.bean.LipeiData;

import java.util.ArrayList;
import java.util.List;

public class LipeiAdapter extends BaseAdapter {
	LayoutInflater inflater;
	Context mContext;
	private ArrayList<LipeiData> list;

	public LipeiAdapter(List<LipeiData> list,LayoutInflater inflater,Context context){
		// The cast requires an ArrayList; any other List type throws ClassCastException when the
		// adapter is built.
		this.list = (ArrayList<LipeiData>) list;
		this.inflater = inflater;
		this.mContext=context;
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
		// A new row is inflated and its five text views looked up only when nothing is recycled;
		// otherwise the cached holder is read from the tag.
		if(convertView==null){
			convertView = inflater.inflate(R.layout.lipeilist_item, null);
			holder = new ViewHolder();
			holder.textView_code = (TextView) convertView.findViewById(R.id.lplist_item_code);
			holder.textView_name = (TextView) convertView.findViewById(R.id.lplist_item_name);
			holder.textView_li_an = (TextView) convertView.findViewById(R.id.lplist_item_li_an);
			holder.textView_bao_an = (TextView) convertView.findViewById(R.id.lplist_item_bao_an);
			holder.textView_date = (TextView) convertView.findViewById(R.id.lplist_item_date);
			convertView.setTag(holder);
		}else{
			holder = (LipeiAdapter.ViewHolder) convertView.getTag();
		}
		// Only the code gets a prefix; the other fields are shown exactly as their getters return
		// them.
		holder.textView_code.setText("保单号：  "+list.get(position).getLp_code());
		holder.textView_name.setText(list.get(position).getLp_name());
		holder.textView_li_an.setText(list.get(position).getLp_li_an());
		holder.textView_bao_an.setText(list.get(position).getLp_bao_an());
		holder.textView_date.setText(list.get(position).getLp_date());
		return convertView;
	}

	class ViewHolder{
		public TextView textView_code;
		public TextView textView_name;
		public TextView textView_li_an;
		public TextView textView_bao_an;
		public TextView textView_date;
	}
}
