/*
 * Lists each insurance item of an order in a ListView, using the detail list passed from the order
 * screen. onCreate reads the "policyDetail" extra, getData turns every entry of the first
 * PolicyDetail's insurance list into a map of display strings in mData, and only then is MyAdapter
 * attached, so getCount already sees the filled list. MyAdapter binds each map to a recycled row
 * held by a ViewHolder, choosing the amount label by product type and hiding the effective-date
 * row when no date is known.
 */
package com.calvatra.rongyibao.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.application.CodeApplication;
import com.calvatra.rongyibao.service.LoadService;
import com.calvatra.rongyibao.util.CheckRuleUtil;
import com.calvatra.rongyibao.util.Time;
import com.calvatra.rongyibao.vo.PolicyDetail;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PolicyDetailActivity1 extends Activity implements View.OnClickListener {
	private Button back; //返回按钮
	private TextView title;//页面标题
	private ListView details1_list;
	
	private MyAdapter adapter;
	/**
	 * One map per insurance item, with string values under the keys policy_detail_title, term,
	 * way, money, mult and time1.
	 */
	private List<Map<String, Object>> mData;
	
	private TextView policy_detail_title;
	private TextView tv_term;
	private TextView tv_way;
	private TextView tv_time1;
	private TextView tv_time;
	private TextView tv_sum;
	
	private TextView tv_money;
	private TextView tv_mult1;
	private TextView tv_mult;
	
	private List<PolicyDetail> policyDetails;// 保险险种相关信息详情
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details1);
		
		policy_detail_title=(TextView) findViewById(R.id.policy_detail_title);//产品名称
		tv_term=(TextView) findViewById(R.id.tv_term);//保障期限
		tv_way=(TextView) findViewById(R.id.tv_way);//缴费方式
		tv_time1=(TextView) findViewById(R.id.tv_time1);//生效日期
		tv_time=(TextView) findViewById(R.id.tv_time);//生效日期标题
		tv_sum=(TextView) findViewById(R.id.tv_sum);
		
		tv_money=(TextView) findViewById(R.id.tv_money);//保费（元）
		tv_mult1=(TextView) findViewById(R.id.tv_mult1);//档次（份）
		tv_mult=(TextView) findViewById(R.id.tv_mult);//档次
		
		details1_list=(ListView) findViewById(R.id.details1_list);
		
		// Relies on the list holding at least one element; the order screen sends it only when it
		// is non-empty.
		policyDetails=(List<PolicyDetail>) getIntent().getSerializableExtra("policyDetail");
		mData = new ArrayList<Map<String, Object>>(); 
		getData();

		adapter=new MyAdapter(this);
		details1_list.setAdapter(adapter);
		
		back=(Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		
		title=(TextView) findViewById(R.id.title);
		title.setText("订单详情");
	}
	
	@SuppressLint("SimpleDateFormat")
	private void getData(){
		// Every row is built from policyDetails.get(0); any further elements of the list are not
		// read.
		for (int i = 0; i < policyDetails.get(0).getEbizOrderInsuranceList().size(); i++) {
			Map<String, Object> map=new HashMap<String, Object>();
			
			//保障期限
			String term = null;
			// Flag "A" together with 105 is shown as lifelong cover; otherwise the number is
			// followed by the label looked up for the flag, e.g. an insuYear of 20 gives "20" plus
			// that label.
			if("A".equals(policyDetails.get(0).getEbizOrderInsuranceList().get(i).getInsuYearFlag())&&policyDetails.get(0).getEbizOrderInsuranceList().get(i).getInsuYear()==105){
				term="终身";
			}else{
				String InsuYearFlag=CodeApplication.getIntence().getLoadService().getCodeLable(LoadService.CODETYPE_YEARSFLAG, policyDetails.get(0).getEbizOrderInsuranceList().get(i).getInsuYearFlag());
				term=policyDetails.get(0).getEbizOrderInsuranceList().get(i).getInsuYear()+InsuYearFlag;
			}
			
			//缴费方式
			String way = null;
			 // Same rule for the payment period: "A" with 105 means a single payment, otherwise
			 // the count plus the looked-up flag label.
			 if("A".equals(policyDetails.get(0).getEbizOrderInsuranceList().get(i).getPayEndYearFlag())&&policyDetails.get(0).getEbizOrderInsuranceList().get(i).getPayEndYear()==105){
				way="一次性交清";
			}else{
				String payEndYearFlag=CodeApplication.getIntence().getLoadService().getCodeLable(LoadService.CODETYPE_YEARSFLAG, policyDetails.get(0).getEbizOrderInsuranceList().get(i).getPayEndYearFlag());
				way=policyDetails.get(0).getEbizOrderInsuranceList().get(i).getPayEndYear()+payEndYearFlag;
			}
			 
			//产品名称
			map.put("policy_detail_title", policyDetails.get(0).getEbizOrderInsuranceList().get(i).getRiskName());
			//保障期限
			map.put("term", term);
			//缴费方式
			map.put("way", way);
			//保费（元）
			map.put("money",policyDetails.get(0).getOrderAmount()+"");
			//保额/保险份数
			if(!"1".equals(policyDetails.get(0).getEbizProductDTO().getProductType())){
				map.put("mult",policyDetails.get(0).getEbizOrderInsuranceList().get(i).getAmt() +"");
			}else{
				map.put("mult",policyDetails.get(0).getEbizOrderInsuranceList().get(i).getMult()+"");
			}
			
			//生效时间
			String time1 = "";
			// A zero date leaves time1 empty, which makes getView hide both the date and its
			// title.
			if(policyDetails.get(0).getEbizOrderInsuranceList().get(i).getCvaliDate()!=0){
			time1=Time.getTime(policyDetails.get(0).getEbizOrderInsuranceList().get(i).getCvaliDate());
			}
			map.put("time1", time1);
			mData.add(map);
		}
	}
	
	public final class ViewHolder{
		public TextView policy_detail_title;//产品名称
		public TextView tv_term;//保障期限
		public TextView tv_way;//缴费方式
		public TextView tv_time1;//生效日期
		public TextView tv_time;//生效日期标题
		
		public TextView tv_money;//保费（元）
		public TextView tv_mult1;//档次（份）
		public TextView tv_mult;//档次
		
	}
	
	/**
	 * Reads mData and policyDetails from the activity, so both must be filled before setAdapter is
	 * called.
	 */
	public class MyAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		public MyAdapter(Context context) { 
			this.mInflater = LayoutInflater.from(context); 
		}
		@Override
		public int getCount() {
			// Row count equals the number of insurance items in the first order detail.
			return mData.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder=null;
			// A new row is inflated and its views looked up once; recycled rows reuse the holder
			// stored as the view's tag.
			if (convertView == null) { 
				holder=new ViewHolder();
				convertView=mInflater.inflate(R.layout.details1_item, null);
				
				holder.policy_detail_title=(TextView) convertView.findViewById(R.id.policy_detail_title);
				holder.tv_term=(TextView) convertView.findViewById(R.id.tv_term);
				holder.tv_way=(TextView) convertView.findViewById(R.id.tv_way);
				
				holder.tv_money=(TextView) convertView.findViewById(R.id.tv_money);
				holder.tv_mult=(TextView) convertView.findViewById(R.id.tv_mult);
				holder.tv_mult1=(TextView) convertView.findViewById(R.id.tv_mult1);
				holder.tv_time1=(TextView) convertView.findViewById(R.id.tv_time1);
				holder.tv_time=(TextView) convertView.findViewById(R.id.tv_time);
				
				convertView.setTag(holder);
			}else {
				holder =(ViewHolder) convertView.getTag();
			}
			
			// Every value was stored as a String in getData, so these casts hold.
			holder.policy_detail_title.setText((String) mData.get(position).get("policy_detail_title"));
			holder.tv_term.setText((String) mData.get(position).get("term"));
			holder.tv_way.setText((String) mData.get(position).get("way"));
			holder.tv_money.setText((String) mData.get(position).get("money"));
			holder.tv_mult.setText((String) mData.get(position).get("mult"));
			
			if(!"1".equals(policyDetails.get(0).getEbizProductDTO().getProductType())){
				holder.tv_mult1.setText(getResources().getString(R.string.product_mult1));
			}else{
				holder.tv_mult1.setText(getResources().getString(R.string.product_mult));
			}
			// Empty means no effective date was recorded, so the title and value are shown or
			// hidden together.
			if(!CheckRuleUtil.isEmpty((String) mData.get(position).get("time1"))){
				holder.tv_time1.setText((String) mData.get(position).get("time1"));
				// 复用的行可能之前被隐藏，需重新显示
				holder.tv_time1.setVisibility(View.VISIBLE);
				holder.tv_time.setVisibility(View.VISIBLE);
			}else{
				holder.tv_time1.setVisibility(View.GONE);			
				holder.tv_time.setVisibility(View.GONE);			
			}
			return convertView;
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onResume() {
	super.onResume();
	// Umeng session tracking, paired with the onPause call below.
	MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
	super.onPause();
	MobclickAgent.onPause(this);
	}
	
}
