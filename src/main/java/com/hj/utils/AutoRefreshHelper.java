/*
 * Keeps two registries of callbacks, keyed by each callback's toString(), and fires them from a
 * Handler on the thread that first builds the singleton. Adding to the plain registry schedules a
 * repeating tick whose interval comes from the stored setting (default 5000 ms). Adding to the
 * auto registry schedules a tick every 10000 ms. Each tick runs every active callback in that
 * registry, then reschedules only while the registry is non-empty. At certain clock times the
 * delay is stretched so the next tick lands just before 09:30 or 13:00, and pausing skips a
 * callback without dropping it.
 */
package com.hj.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

public class AutoRefreshHelper {
	/**
	 * Interval in ms for the plain registry; zero or negative makes sendMsg schedule nothing.
	 */
	private int market_refresh_wifi=0;
	private static final int MSG_WHAT=1;
	private static final int MSG_WHAT_AUTO_REFRESH=2;
	public static final String MARKET_REFRESH_SETTING_WIFI = "market_refresh_setting_wifi";  
	private HashMap<String,MarketRefresh> map=new HashMap<String, MarketRefresh>(); 
	private HashMap<String,MarketRefresh> autoRefreshMap=new HashMap<String, MarketRefresh>();
	private Context context;
	private static final long AUTO_REFRESH_DELAY=10000;
	private static AutoRefreshHelper autoRefreshHelper = null; 
	/**
	 * Builds the singleton once under a class lock; only the first caller's context is used.
	 */
	public static AutoRefreshHelper getInstance(Context context) {
		if(autoRefreshHelper == null) {
			synchronized (AutoRefreshHelper.class) {
				if(autoRefreshHelper == null) {
					autoRefreshHelper = new AutoRefreshHelper(context);
				}
			}
		}
		return autoRefreshHelper;
	}
	private AutoRefreshHelper(Context context) {
		// Keeps the application context so the long-lived singleton holds no reference to a
		// short-lived caller context.
		this.context=context.getApplicationContext();
		ConfigManager config = new ConfigManager(this.context);
		market_refresh_wifi = config.getIntValue(MARKET_REFRESH_SETTING_WIFI,5000);
		LogUtil.i("MarketRefreshHandler sendMsg market_refresh_wifi:"+market_refresh_wifi);
	}
	/**
	 * Cleared by launch when its registry is empty, which stops the handler from rescheduling; the
	 * next add schedules a tick again regardless of the flag.
	 */
	public boolean isRunRefresh=true;
	public boolean isRunAutoRefresh=true;
	public void setMarket_refresh_wifi(int market_refresh_wifi) {
		this.market_refresh_wifi = market_refresh_wifi;
		mHandler.removeMessages(MSG_WHAT);
		sendMsg();
	}
	private class MarketRefresh{
		/**
		 * 0 means active and invoked on each tick, 1 means paused and skipped, 2 means marked
		 * removed.
		 */
		public int state=0;
		public IHttpAutoRefresh invokeRefresh;
	}
	public interface IHttpAutoRefresh{
		public void onAutoRefresh();
	}
	
	public void addAutoRefresh(IHttpAutoRefresh refresh){
		addAutoRefresh(refresh,false);
	}
	public void addAutoRefresh(IHttpAutoRefresh refresh,boolean isAutoRefresh){
		if(refresh!=null){
			HashMap<String, MarketRefresh> hashMap=isAutoRefresh?autoRefreshMap:map;
			// Re-adding an object with the same toString() reuses its entry and resets it to
			// active, which is how a paused callback resumes.
			MarketRefresh mr=hashMap.get(invokeKey(refresh));
			if(mr==null){
				mr=new MarketRefresh();
			}
			mr.state=0;
			mr.invokeRefresh=refresh;
			hashMap.put(refresh.toString(), mr);
			if(isAutoRefresh){
				sendMsgAutoRefresh();
			}else if(!isAutoRefresh){
				sendMsg();
			}
		}
	}
	public void pauseAutoRefresh(Object refresh){
		pauseAutoRefresh(refresh,false);
	}
	public void pauseAutoRefresh(Object refresh,boolean isAutoRefresh){
		if(refresh != null){
			HashMap<String, MarketRefresh> hashMap=isAutoRefresh?autoRefreshMap:map;
			MarketRefresh mr = hashMap.get(invokeKey(refresh));
			if(mr != null){
				mr.state=1;
			}
		}
	}
	public void removeAutoRefresh(Object refresh){
		removeAutoRefresh(refresh,false);
	}
	public void removeAutoRefresh(Object refresh,boolean isAutoRefresh){
		if(refresh!=null){
			HashMap<String, MarketRefresh> hashMap=isAutoRefresh?autoRefreshMap:map;
			MarketRefresh mr=hashMap.get(invokeKey(refresh));
			if(mr!=null){
				mr.state=2;
				hashMap.remove(invokeKey(refresh));
			}
		}
	}
	private void launch(){
		launch(false);
	}
	private void launch(boolean isAutoRefresh) {
		// With no network nothing runs and the run flags keep their last values, so the handler
		// keeps rescheduling and retries on the next tick.
		if (NetworkHttpUtil.isNetworkAvailable(context, false)) {
				HashMap<String, MarketRefresh> hashMap=isAutoRefresh?autoRefreshMap:map;
				if(hashMap.isEmpty()){
					if(isAutoRefresh){
						isRunAutoRefresh=false;
					}else{
						isRunRefresh=false;
					}
				}else{
				if (!hashMap.isEmpty()) {
					if(isAutoRefresh){
						isRunAutoRefresh=true;	
					}else{
						isRunRefresh=true;
						}
				}
				Iterator<String> iter = hashMap.keySet().iterator();
				while (iter.hasNext()) {
					String key = iter.next();
					MarketRefresh mr = hashMap.get(key);
					if (mr != null) {
						if (mr.state == 0 && mr.invokeRefresh != null) {
							try {
								// A throwing callback is logged and the loop goes on with the
								// rest.
								mr.invokeRefresh.onAutoRefresh();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (mr.state == 2 && mr.invokeRefresh != null) {
							removeAutoRefresh(mr.invokeRefresh);
						}
					}
				}
			}
		}
	}
	private void sendMsg(){
		long delayTime=getRefreshDelayTime(market_refresh_wifi);
		LogUtil.i("MarketRefreshHandler sendMsg delayTime:"+delayTime);
		if(delayTime>0){
			mHandler.removeMessages(MSG_WHAT);
	        mHandler.sendEmptyMessageDelayed(MSG_WHAT, delayTime);
		}
	}
	 /**
	  * Returns the default unchanged when it is zero or negative, or when the time is 09:30
	  * through 11:30:59 or 13:00 through 14:59:59; otherwise returns ms until one second before
	  * 09:30 or 13:00. Example: at 15:00:00, (33-15)*3600+1800-1 = 66599 s, ending at 09:29:59
	  * next day; at 11:45:00, 7200-2700-1 = 4499 s, ending at 12:59:59.
	  */
	 private long getRefreshDelayTime(long defaultDelayTime){
		 long delayTime = defaultDelayTime;
		 if(delayTime<=0){
			 return delayTime;
		 }
		 	Calendar ca=Calendar.getInstance();
	        int hour=ca.get(Calendar.HOUR_OF_DAY);
	        int minute=ca.get(Calendar.MINUTE);
	        int seond=ca.get(Calendar.SECOND);
	        // Example: at 08:10:00, (9-8)*3600+1800-600-0-1 = 4799 s, ending at 09:29:59.
	        if(hour<9){
	        	delayTime=9-hour;
	        	delayTime=delayTime*60*60+1800-minute*60-seond;
	        	delayTime=delayTime-1;
	        	delayTime=delayTime*1000;
	        }else if(hour==9&&minute<30){
	        	delayTime=1800-minute*60-seond;
	        	delayTime=delayTime-1;
	        	delayTime=delayTime*1000;
	        }else if(hour==11&&minute>30){
	        	delayTime=7200-minute*60-seond;
	        	delayTime=delayTime-1;
	        	delayTime=delayTime*1000;
	        }else if(hour==12){
	        	delayTime=3600-minute*60-seond;
	        	delayTime=delayTime-1;
	        	delayTime=delayTime*1000;
	        }else if(hour>=15){
	        	delayTime=33-hour;
	        	delayTime=delayTime*60*60+1800-minute*60-seond;
	        	delayTime=delayTime-1;
	        	delayTime=delayTime*1000;
	        }
		 return delayTime;
	 }
	private void sendMsgAutoRefresh(){
		long delayTime=getRefreshDelayTime(AUTO_REFRESH_DELAY);
		LogUtil.i("MarketRefreshHandler sendMsgAutoRefresh delayTime:"+delayTime);
		mHandler.removeMessages(MSG_WHAT_AUTO_REFRESH);
        // Schedules even when the computed delay is zero, unlike sendMsg, which skips non-positive
        // delays.
        mHandler.sendEmptyMessageDelayed(MSG_WHAT_AUTO_REFRESH, delayTime);
	}
	
	/**
	 * Created during construction with the no-argument constructor, so it posts to the Looper of
	 * the thread that first calls getInstance; each tick reschedules only if launch left its flag
	 * true.
	 */
	private Handler mHandler = new Handler() {
		
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
             if(msg.what==MSG_WHAT){
            	 launch();
            	 if(isRunRefresh){
            		 sendMsg();
            	 }
             }else if(msg.what==MSG_WHAT_AUTO_REFRESH){
            	 launch(true);
            	 if(isRunAutoRefresh){
            		 sendMsgAutoRefresh();
            	 }
             }
        };
    };


	/**
	 * Every registry entry uses this key, so objects with equal toString() values share one entry.
	 */
	public String invokeKey(Object refresh) {
		return refresh.toString();
	}

}
