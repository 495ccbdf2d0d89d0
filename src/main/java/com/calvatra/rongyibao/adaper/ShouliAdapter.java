/*
 * Feeds a list of ShouliData rows into an Android list view, one row view per item. The
 * constructor keeps the data list and fetches a code table from LoadService once. getView then
 * reuses row views through a ViewHolder stored as the view tag and fills seven TextViews from the
 * row. It turns the row's FLAG into a display label by searching that table.
 */
package com.calvatra.rongyibao.adaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.bean.ShouliData;
import com.calvatra.rongyibao.service.LoadService;
import com.calvatra.rongyibao.vo.Load;

import java.util.ArrayList;
import java.util.List;

public class ShouliAdapter extends BaseAdapter {
	private ArrayList<ShouliData> list;
	LayoutInflater inflater;
	Context mContext;
	private LoadService loadService;

	public ShouliAdapter(List<ShouliData> list, LayoutInflater inflater,
			Context mContext) {
		super();
		// The argument is cast rather than copied, so it must be an ArrayList at runtime, and the
		// adapter shares the caller's list object.
		this.list = (ArrayList<ShouliData>) list;
		this.inflater = inflater;
		this.mContext = mContext;
		loadService = new LoadService(mContext);
		// This assignment survives because the field's null initializer at the bottom of the class
		// runs before the constructor body.
		loadSrefundPlatform = loadService.getAddress(
				LoadService.CODETYPE_REFUNDPLATFORM, null);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		// A null view means no recycled row is available, so a new row is inflated and its
		// TextView lookups are cached once in a ViewHolder. Recycled rows get the holder back from
		// the tag and skip findViewById.
		if (view == null) {
			view = inflater.inflate(R.layout.shoulilist_item, null);
			viewHolder = new ViewHolder();
			viewHolder.textView_baodanhao = (TextView) view
					.findViewById(R.id.sllist_item_baodanhao);
			viewHolder.textView_shoulihao = (TextView) view
					.findViewById(R.id.sllist_item_shoulihao);
			viewHolder.textView_type = (TextView) view
					.findViewById(R.id.sllist_item_type);
			viewHolder.textView_style = (TextView) view
					.findViewById(R.id.sllist_item_style);
			viewHolder.textView_applydate = (TextView) view
					.findViewById(R.id.sllist_item_applydate);
			viewHolder.textView_content = (TextView) view
					.findViewById(R.id.sllist_item_content);
			viewHolder.textView_state = (TextView) view
					.findViewById(R.id.sllist_item_state);

			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		viewHolder.textView_baodanhao.setText(list.get(position).getCONTNO());
		viewHolder.textView_shoulihao.setText(list.get(position).getEDORNO());
		viewHolder.textView_type.setText(list.get(position).getSTYPE());
		// The first code equal to FLAG wins. When none matches, the style stays blank.
		viewHolder.textView_style.setText("");
		// Clearing first matters because a recycled row still shows the label of the row it last
		// displayed. Example: with codes ["0","1"] and FLAG "1", the loop stops at index 1 and
		// shows that entry's label.
		for (int i = 0; i < loadSrefundPlatform.size(); i++) {
			if (loadSrefundPlatform.get(i).getCode()
					.equals(list.get(position).getFLAG())) {
				viewHolder.textView_style.setText(loadSrefundPlatform.get(i)
						.getCodeLabel());
				break;
			}
		}
		viewHolder.textView_applydate.setText(list.get(position).getSDATE());
		viewHolder.textView_content.setText(list.get(position).getAPPLY());
		viewHolder.textView_state.setText(list.get(position).getSTATUS());

		return view;
	}

	class ViewHolder {
		public TextView textView_baodanhao;
		public TextView textView_shoulihao;
		public TextView textView_type;
		public TextView textView_style;
		public TextView textView_applydate;
		public TextView textView_content;
		public TextView textView_state;
	}

	private List<Load> loadSrefundPlatform = null;
}
