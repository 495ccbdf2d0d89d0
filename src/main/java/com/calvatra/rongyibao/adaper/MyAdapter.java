/*
 * Spinner adapter that treats the first list entry as a header: the drop-down offers entries 1
 * onward, and the closed spinner shows entry 0 until a selection exists. Tapping a drop-down row
 * selects it on the CustomSpinner, then SpinnerHandler hides the drop-down's root view 100 ms
 * later.
 */
package com.calvatra.rongyibao.adaper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.util.CustomSpinner;

import java.util.List;

public class MyAdapter<T> extends ArrayAdapter<T> {
	
	private List<String> list;
	private CustomSpinner mSpinner;
	private SpinnerHandler handler;
	private View rootView = null;
	private LayoutInflater mInflater;
	private ViewHolder holder;
		
	public MyAdapter(Context context, CustomSpinner spinner, int textViewResourceId, List<T> objects) {
		super(context, textViewResourceId, objects);

		// Unchecked cast: the elements must be Strings at runtime, or the setText call in
		// getDropDownView throws ClassCastException.
		this.list = (List<String>)objects;
		this.mSpinner = spinner;
		this.handler = new SpinnerHandler();
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		// One less than the list size because entry 0 is never offered; for [Prompt, A, B] the
		// count is 2.
		return list.size() - 1;
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.spinner_item1, null);
			
			holder = new ViewHolder();
			
			holder.txt = (TextView) convertView.findViewById(R.id.spinner_txt);
			holder.radio = (Button) convertView.findViewById(R.id.spinner_radio);
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ViewHolder vh = (ViewHolder) v.getTag();
					
					mSpinner.setSelection(vh.index);
					notifyDataSetChanged();

					rootView = v.getRootView();
					
					// hide the drop-down shortly after the selection
					handler.sendEmptyMessageDelayed(1, 100);
				}
			});
			
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Shifted by one to skip the header: for [Prompt, A, B] drop-down row 0 shows A, while
		// index keeps 0 for setSelection.
		holder.txt.setText(list.get(position + 1));
		holder.index = position;
		
		if (mSpinner.getSelectedItemPosition() == 0) {
			
		}
		return convertView;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		int nPos = 0;
		
		// With no selection the closed spinner shows entry 0; otherwise row position p shows entry
		// p+1, matching the drop-down shift.
		if (mSpinner.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
			nPos = 0;
		} 
		else {
			nPos = position + 1;
		}
		
		return super.getView(nPos, convertView, parent);
	}
	
	private class ViewHolder {
		public TextView txt;
		public Button radio;
		public int index;
	}
	
	private class SpinnerHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			

			switch(msg.what) {
			case 1:
				// rootView is set only after a row tap, so a message handled before any tap does
				// nothing.
				if (rootView != null) {
					rootView.setVisibility(View.GONE);
				}
				break;
			
			}
		}
	}
}
