/*
 * Binds a list of BaoquanData records to baoquanlist_item rows, turning each record's type and
 * status codes into readable labels. Both code tables are fetched once in the constructor through
 * LoadService and then searched on every getView call. Each record's isShow flag decides whether
 * its detail section is visible, and the type code AC hides the amount row.
 */
package com.calvatra.rongyibao.adaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.bean.BaoquanData;
import com.calvatra.rongyibao.service.LoadService;
import com.calvatra.rongyibao.vo.Load;

import java.util.ArrayList;
import java.util.List;

public class BaoquanAdapter extends BaseAdapter {
	LayoutInflater inflater;
	private LoadService loadService;
	private ArrayList<BaoquanData> list;
	/**
	 * Code tables of Load entries, matched by getCode and displayed with getCodeLabel; both are
	 * filled in the constructor.
	 */
	private List<Load> loadsEdorType = null;
	private List<Load> loadsEdorStatus = null;
	Context mContext;
	public BaoquanAdapter(List<BaoquanData> list,LayoutInflater inflater,Context context){
		this.list = (ArrayList<BaoquanData>) list;
		this.inflater = inflater;
		this.mContext=context;
		// Both tables are fetched here, before any row is drawn; getView only reads the returned
		// lists.
		loadService=new LoadService(context);
		loadsEdorType = loadService.getAddress(LoadService.CODETYPE_EDORTYPE, null);
		loadsEdorStatus = loadService.getAddress(LoadService.CODETYPE_EDORSTATUS, null);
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
		if(convertView==null){
			convertView = inflater.inflate(R.layout.baoquanlist_item, null);
			holder = new ViewHolder();
			holder.textView_code = (TextView) convertView.findViewById(R.id.bqlist_item_code);
			holder.textView_name = (TextView) convertView.findViewById(R.id.bqlist_item_name);
			holder.textView_type = (TextView) convertView.findViewById(R.id.bqlist_item_type);
			holder.textView_money = (TextView) convertView.findViewById(R.id.bqlist_item_money);
			holder.textView_applydate = (TextView) convertView.findViewById(R.id.bqlist_item_applydate);
			holder.textView_effectdate = (TextView) convertView.findViewById(R.id.bqlist_item_effectdate);
			holder.textView_state = (TextView) convertView.findViewById(R.id.bqlist_item_state);
			holder.layout_show = (LinearLayout) convertView.findViewById(R.id.baoquanlist_item_show);
			holder.layout_money = (LinearLayout) convertView.findViewById(R.id.bglist_item_linear_money);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// isShow is read on every bind, so changing it on the data item and calling
		// notifyDataSetChanged expands or collapses that row.
		if(list.get(position).isShow){
			holder.layout_show.setVisibility(View.VISIBLE);
		}else{
			holder.layout_show.setVisibility(View.GONE);
		}
		holder.textView_code.setText("受理号：  "+list.get(position).getAcceptno());
		holder.textView_name.setText(list.get(position).getAppname());
		holder.textView_money.setText(list.get(position).getGetmoney());
		holder.textView_applydate.setText(list.get(position).getAppdate());
		holder.textView_effectdate.setText(list.get(position).getEffdate());
		// Linear search for the first Load whose code equals the record's apptype: with codes X,
		// Y, Z and apptype Y the loop stops at index 1 and shows Y's label. When nothing matches,
		// setText is not called and the view keeps whatever text it already had.
		loop:for(int i=0;i<loadsEdorType.size();i++){
			if (loadsEdorType.get(i).getCode().equals(list.get(position).getApptype())) {
				holder.textView_type.setText(loadsEdorType.get(i).getCodeLabel());
				break loop;
			}
		}
		// Same lookup for the status code against the second table, stopping at the first match.
		loop:for(int i=0;i<loadsEdorStatus.size();i++){
			if (loadsEdorStatus.get(i).getCode().equals(list.get(position).getEdorstate())) {
				holder.textView_state.setText(loadsEdorStatus.get(i).getCodeLabel());
				break loop;
			}
		}
		// Only the exact code AC hides the amount row; every other type shows it, and both
		// branches set visibility so recycled rows are reset.
		if(list.get(position).getApptype().equals("AC")){
			holder.layout_money.setVisibility(View.GONE);
		}else{
			holder.layout_money.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	class ViewHolder{
		public TextView textView_code;
		public TextView textView_name;
		public TextView textView_type;
		public TextView textView_money;
		public TextView textView_applydate;
		public TextView textView_effectdate;
		public TextView textView_state;
		public LinearLayout layout_show;
		public LinearLayout layout_money;
	}
}
