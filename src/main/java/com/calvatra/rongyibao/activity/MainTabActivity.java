/*
 * Hosts four tab fragments (home, product centre, user centre, more) in one container and switches
 * between them with hide and show rather than replace, so each fragment keeps its state.
 * setTabSelection greys all four tab icons and labels, hides every fragment that exists, then
 * highlights the chosen tab and shows its fragment or adds it under a tag on first use. onCreate
 * recovers the tagged fragments and then always selects the home tab. The Back key arms a
 * two-second window through the static isExit and a Timer; a second press inside it ends the
 * process.
 */
package com.calvatra.rongyibao.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.application.ProductApplication;
import com.calvatra.rongyibao.fragment.FragmentHome;
import com.calvatra.rongyibao.fragment.FragmentMore;
import com.calvatra.rongyibao.fragment.FragmentProductCenter;
import com.calvatra.rongyibao.fragment.FragmentUserCenter;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class MainTabActivity extends Activity implements View.OnClickListener {

	/**
	 * Each tab field stays null until its tab is first selected; non-null means the fragment is
	 * already in the manager and only needs show or hide.
	 */
	private FragmentHome mTab01_home;
	private FragmentProductCenter mTab02_product;
	private FragmentUserCenter mTab03_user;
	private FragmentMore mTab04_more;
	private FragmentManager fragmentManager;
	
	private LinearLayout layout1,layout2,layout3,layout4;
	private ImageView img1,img2,img3,img4;
	private TextView text1,text2,text3,text4;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除工程标题栏
		this.setContentView(R.layout.activity_maintab);
  		InitView();
		fragmentManager = getFragmentManager();
		// After a recreate the fragment manager has restored the tabs already added; they are reused.
		mTab01_home = (FragmentHome) fragmentManager.findFragmentByTag("home");
		mTab02_product = (FragmentProductCenter) fragmentManager.findFragmentByTag("product");
		mTab03_user = (FragmentUserCenter) fragmentManager.findFragmentByTag("user");
		mTab04_more = (FragmentMore) fragmentManager.findFragmentByTag("more");
		// Runs after the fragments are recovered, so a restored home fragment is shown rather than
		// added a second time.
		setTabSelection(0);
		  
	}
	 private void InitView() {
			// 获取控件
			img1 = (ImageView) findViewById(R.id.tab_home);
			img2 = (ImageView) findViewById(R.id.tab_product);
			img3 = (ImageView) findViewById(R.id.tab_personal);
			img4 = (ImageView) findViewById(R.id.tab_more);
			text1=(TextView)findViewById(R.id.tabtext_home);
			text2=(TextView)findViewById(R.id.tabtext_product);
			text3=(TextView)findViewById(R.id.tabtext_personal);
			text4=(TextView)findViewById(R.id.tabtext_more);
			layout1=(LinearLayout)findViewById(R.id.layout_home);
			layout2=(LinearLayout)findViewById(R.id.layout_product);
			layout3=(LinearLayout)findViewById(R.id.layout_personal);
			layout4=(LinearLayout)findViewById(R.id.layout_more);    
			
			layout1.setOnClickListener(this);
			layout2.setOnClickListener(this);
			layout3.setOnClickListener(this);
			layout4.setOnClickListener(this);
		}
	 @Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.layout_home:
				setTabSelection(0);
				break;
			case R.id.layout_product:
				// Each tap on the product tab first clears the application's product type to "".
				ProductApplication.getIntence().setProductType("");
				setTabSelection(1);
				break;
			case R.id.layout_personal:
				setTabSelection(2);
				break;
			case R.id.layout_more:
				setTabSelection(3);
				break;
			}
		}
	 
	 
	 
	 /**
	  * Any index outside 0 to 3 still greys every tab and hides every fragment, then commits a
	  * transaction that shows nothing.
	  */
	 @SuppressLint("NewApi")
		public void setTabSelection(int index) {
			// 每次选中之前先清楚掉上次的选中状态
			resetBtn();
			// 开启一个Fragment事务

			FragmentTransaction transaction = fragmentManager.beginTransaction();
			// 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
			hideFragments(transaction);
			switch (index) {
			case 0:
				img1.setImageResource(R.drawable.home_tab_red);
				text1.setTextColor(getResources().getColor(R.color.redText));
				// The tag given to add must match the findFragmentByTag lookups in onCreate, or a
				// recreated activity would add a duplicate fragment.
				if (mTab01_home == null) {
					mTab01_home = new FragmentHome();
					transaction.add(R.id.main_fragment, mTab01_home, "home");
				} else {
					transaction.show(mTab01_home);
				}
				break;

			case 1:
				img2.setImageResource(R.drawable.product_tab_red);
				text2.setTextColor(getResources().getColor(R.color.redText));
				if (mTab02_product == null) {
					mTab02_product = new FragmentProductCenter();
					transaction.add(R.id.main_fragment, mTab02_product, "product");
				} else {
					transaction.show(mTab02_product);
				}
				break;
			case 2:
				img3.setImageResource(R.drawable.user_tab_red);
				text3.setTextColor(getResources().getColor(R.color.redText));
				if (mTab03_user == null) {
					mTab03_user = new FragmentUserCenter();
					transaction.add(R.id.main_fragment, mTab03_user, "user");
				} else {
					transaction.show(mTab03_user);
				}
				break;
			case 3:
				img4.setImageResource(R.drawable.more_tab_red);
				text4.setTextColor(getResources().getColor(R.color.redText));
				if (mTab04_more == null) {
					mTab04_more = new FragmentMore();
					transaction.add(R.id.main_fragment, mTab04_more, "more");
				} else {
					transaction.show(mTab04_more);
				}
				break;
			}
			// Hiding, showing and adding all happen in this one transaction, so the previous tab
			// disappears and the new one appears together.
			transaction.commit();
		}

		/**
		 * Puts all four tabs in the grey, unselected state; setTabSelection then re-highlights
		 * only the chosen one.
		 */
		private void resetBtn() {
			img1.setImageResource(R.drawable.home_tab);
			img2.setImageResource(R.drawable.product_tab);
			img3.setImageResource(R.drawable.user_tab);
			img4.setImageResource(R.drawable.more_tab);
			text1.setTextColor(getResources().getColor(R.color.grey_text));
			text2.setTextColor(getResources().getColor(R.color.grey_text));
			text3.setTextColor(getResources().getColor(R.color.grey_text));
			text4.setTextColor(getResources().getColor(R.color.grey_text));

		}
		/**
		 * Null fields are skipped because those tabs have never been added to the manager.
		 */
		private void hideFragments(FragmentTransaction transaction) {
			if (mTab01_home != null) {
				transaction.hide(mTab01_home);
			}
			if (mTab02_product != null) {
				transaction.hide(mTab02_product);
			}
			if (mTab03_user != null) {
				transaction.hide(mTab03_user);
			}
			if (mTab04_more != null) {
				transaction.hide(mTab04_more);
			}
		}

	  /** 
	     * 是否已按过一次返回键，等待第二次按下以退出
	     */  
	    private static Boolean isExit = false;  
	    /**按下键盘按钮是触发 
	     * KeyEvent.KEYCODE_BACK 当键盘号为返回键时 
	     * */  
	    @Override  
	    public boolean dispatchKeyEvent(KeyEvent event) {  
	  
	        // Only the key-down of Back counts, so a single press (down plus up) advances the exit
	        // state once; super.dispatchKeyEvent is never called, so the default Back handling
	        // that finishes the activity does not run.
	        if (event.getAction() == KeyEvent.ACTION_DOWN  
	                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {  
	                exitBy2Click();  
	        }  
	        // 让Back键的事件不会传递，  
	        // 到上一层导致退出  
	        return false;  
	    }  
	    /** 
	     * 点击2次退出程序 
	     * 
	     */  
	    private void exitBy2Click() {  
	        // First press sets isExit and schedules a reset after 2000 ms on the timer's own
	        // thread; presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s show the toast
	        // twice.
	        Timer tExit = null;  
	        if (isExit == false) {  
	            isExit = true; // 准备退出  
	            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();  
	            tExit = new Timer();  
	            tExit.schedule(new TimerTask() {  
	                @Override  
	                public void run() {  
	                    isExit = false; // 取消退出  
	                }  
	            }, 2000); // 2秒后取消退出状态
	  
	        } else {  
	            // Ends the whole process rather than finishing the activity, so no further
	            // activity callbacks run.
	            System.exit(0);  
	        }  
	    }

		/**
		 * The analytics pause and resume calls bracket the visible time of this screen.
		 */
		@Override
		public void onResume() {
			super.onResume();
			MobclickAgent.onResume(this);
		}

		@Override
		public void onPause() {
			super.onPause();
			MobclickAgent.onPause(this);		
		}
	    
}
