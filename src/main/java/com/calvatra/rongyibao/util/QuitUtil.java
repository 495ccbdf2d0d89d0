/*
 * Implements press-twice-to-exit for one activity: the first call shows a toast and sets a flag
 * that a Timer clears after 2000 ms, and a second call while the flag is set finishes the activity
 * and calls ProductApplication.clear().
 */
package com.calvatra.rongyibao.util;

import android.app.Activity;
import android.widget.Toast;

import com.calvatra.rongyibao.application.ProductApplication;

import java.util.Timer;
import java.util.TimerTask;

public class QuitUtil {  
   
  /**
   * Set on the caller's thread but reset on the Timer's thread.
   */
  private Boolean isExit = false;  
  private Activity mContext;  
  
  private SharedPreferencesUtil users;
  
  public QuitUtil(Activity context) {  
      this.mContext = context;  
  }  
    
  /** 
   *   2次退出 
   */  
  public void exitBy2Click() {  
      
      if (!isExit) {  
          isExit = true;  
          Toast.makeText(mContext, "再按一次退出程序", Toast.LENGTH_SHORT).show();  
          // 利用Timer在2秒后恢复退出状态  
          Timer tExit = new Timer();  
          tExit.schedule(new TimerTask() {  
              @Override  
              public void run() {  
                  isExit = false;  
              }  
          }, 2000); 
      } else {  
    	  
          mContext.finish();  
          ProductApplication.clear();
      }  
  }  
 
}
