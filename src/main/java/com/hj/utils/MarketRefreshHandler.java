/*
 * Keeps one shared instance that periodically calls a public no-argument onAutoRefresh method on
 * registered owner objects, using an Android Handler that runs two message loops. The main loop
 * serves owners in map at the configured interval (ConfigManager, default 5000 ms) and stops
 * posting when that interval is zero or less. The auto loop serves autoRefreshMap every 10
 * seconds. Outside trading hours getRefreshDelayTime stretches the delay until just before 9:30 or
 * 13:00. Owners are keyed by toString(), then added, paused or removed, and each handled message
 * calls every enabled owner of its loop and posts the next message.
 */
package com.hj.utils;

import android.os.Handler;
import android.os.Message;

import com.hj.HJApplication;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 行情刷新Handler
 */
public class MarketRefreshHandler {

    /**
     * Created eagerly, so the constructor's ConfigManager read needs HJApplication.instance to be
     * set before this class is first touched.
     */
    private static MarketRefreshHandler marketRefreshHandler = new MarketRefreshHandler();
    /**
     * Main-loop interval in milliseconds; a value of zero or less makes sendMsg post nothing, so
     * the main loop halts.
     */
    private int market_refresh_wifi = 0;
    /**
     * Main-loop entries keyed by owner.toString(), so two owners with the same toString() share
     * one entry.
     */
    private HashMap<String, MarketRefresh> map = new HashMap<String, MarketRefresh>();
    private HashMap<String, MarketRefresh> autoRefreshMap = new HashMap<String, MarketRefresh>();

    /**
     * 指数
     */
    public final static int MARKET_INDEXS = 0;
    /**
     * 热门行业
     */
    public final static int MARKET_HOT_INDUSTRYS = 1;
    /**
     * 领涨股票
     */
    public final static int MARKET_RISE_STOCK = 2;
    /**
     * 涨幅
     */
    public final static int MARKET_INCREASES = 3;
    /**
     * 跌幅
     */
    public final static int MARKET_DECREASES = 4;
    /**
     * 换手
     */
    public final static int MARKET_TURNOVERS = 5;
    public final static int MARKET_AMPLITUDES = 6;
    public final static int MARKET_HOME = -1;

    /**
     * Clears any queued main message before posting, so at most one is pending and each call
     * restarts the wait from now.
     */
    private void sendMsg() {
        long delayTime = getRefreshDelayTime(market_refresh_wifi);
        LogUtil.i("MarketRefreshHandler sendMsg delayTime:" + delayTime);
        if (delayTime > 0) {
            mHandler.removeMessages(MSG_WHAT);
            mHandler.sendEmptyMessageDelayed(MSG_WHAT, delayTime);
        }
    }

    /**
     * 非交易时段返回距离下一个开盘时间的毫秒数，交易时段返回默认间隔
     */
    private long getRefreshDelayTime(long defaultDelayTime) {
        // A non-positive interval is passed through unchanged, so a disabled loop is not revived
        // by the trading-hour branches.
        if (defaultDelayTime <= 0) {
            return defaultDelayTime;
        }
        Calendar ca = Calendar.getInstance();
        int hour = ca.get(Calendar.HOUR_OF_DAY);
        int minute = ca.get(Calendar.MINUTE);
        int seond = ca.get(Calendar.SECOND);
        long delayTime = 0;
        if (hour < 9) {
            // Before 9:00 it waits until one second before 9:30; at 8:15:20 that is 3600 + 1800 -
            // 900 - 20 - 1 = 4479 s, or 4,479,000 ms.
            delayTime = (9 - hour) * 60 * 60 + 30 * 60 - minute * 60 - seond - 1;
            delayTime = delayTime * 1000;
        } else if (hour == 9 && minute < 30) {
            delayTime = 30 * 60 - minute * 60 - seond - 1;
            delayTime = delayTime * 1000;
        } else if (hour == 11 && minute > 30) {
            // Midday break after 11:30 waits until one second before 13:00; at 11:40:00 that is
            // 7200 - 2400 - 0 - 1 = 4799 s, while exactly 11:30 still uses the default interval.
            delayTime = 2 * 60 * 60 - minute * 60 - seond - 1;
            delayTime = delayTime * 1000;
        } else if (hour == 12) {
            delayTime = 1 * 60 * 60 - minute * 60 - seond - 1;
            delayTime = delayTime * 1000;
        } else if (hour >= 15) {
            // From 15:00 on it waits until one second before 9:30 the next day; at 16:00:00 that
            // is 17 * 3600 + 1800 - 1 = 62999 s.
            delayTime = (9 + 24 - hour) * 60 * 60 + 30 * 60 - minute * 60 - seond - 1;
            delayTime = delayTime * 1000;
        } else {
            // Every other time of day uses the caller's interval.
            delayTime = defaultDelayTime;
        }
        return delayTime;
    }

    private static final int MSG_WHAT = 1;
    public boolean isRunRefresh = true;

    private static final int MSG_WHAT_AUTO_REFRESH = 2;
    public boolean isRunAutoRefresh = true;
    /**
     * Fixed positive interval, so sendMsgAutoRefresh always posts and only isRunAutoRefresh can
     * stop the auto loop.
     */
    private static final long AUTO_REFRESH_DELAY = 10000;

    /**
     * A Handler built without a Looper argument binds to the Looper of the thread that constructs
     * the instance, so refresh calls run on that thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message refreshes the enabled owners and posts the next one; when a run flag is
            // false the loop ends and only an add or setter call starts it again.
            if (msg.what == MSG_WHAT) {
                if (!isRunRefresh) {
                    return;
                }
                launch(map);
                sendMsg();
            } else if (msg.what == MSG_WHAT_AUTO_REFRESH) {
                if (isRunAutoRefresh) {
                    launch(autoRefreshMap);
                    sendMsgAutoRefresh();
                }
            }
        }
    };

    /**
     * Iterates a copy of the values so an onAutoRefresh call that adds or removes owners does not
     * disturb the loop; nothing runs while the network is unavailable, and one owner's exception
     * is logged without stopping the rest.
     */
    private void launch(HashMap<String, MarketRefresh> refreshMap) {
        if (NetworkHttpUtil.isNetworkAvailable(HJApplication.instance, false)) {
            for (MarketRefresh marketRefresh : new ArrayList<MarketRefresh>(refreshMap.values())) {
                if (marketRefresh.state == MarketRefresh.STATE_ENABLE) {
                    try {
                        invokeMethod(marketRefresh.invokeRefresh.owner);
                    } catch (Exception e) {
                        LogUtil.e("MarketRefreshHandler", e);
                    }
                }
            }
        }
    }

    /**
     * Unlike sendMsg it always posts, removing any queued auto message first so only one is
     * pending.
     */
    private void sendMsgAutoRefresh() {
        long delayTime = getRefreshDelayTime(AUTO_REFRESH_DELAY);
        LogUtil.i("MarketRefreshHandler sendMsgAutoRefresh delayTime:" + delayTime);
        mHandler.removeMessages(MSG_WHAT_AUTO_REFRESH);
        mHandler.sendEmptyMessageDelayed(MSG_WHAT_AUTO_REFRESH, delayTime);
    }

    private static final String Invoke_refresh_method_name = "onAutoRefresh";
    public static final String MARKET_REFRESH_SETTING_WIFI = "market_refresh_setting_wifi";

    private MarketRefreshHandler() {
        // Falls back to 5000 ms when no interval has been saved.
        market_refresh_wifi = new ConfigManager(HJApplication.instance).getIntValue(MARKET_REFRESH_SETTING_WIFI, 5000);
        LogUtil.i("MarketRefreshHandler sendMsg market_refresh_wifi:" + market_refresh_wifi);
    }

    /**
     * Changes the interval only in memory and restarts the main loop at once; a value of zero or
     * less stops it.
     */
    public void setMarket_refresh_wifi(int market_refresh_wifi) {
        this.market_refresh_wifi = market_refresh_wifi;
        mHandler.removeMessages(MSG_WHAT);
        sendMsg();
    }

    public static MarketRefreshHandler getInstance() {
        return marketRefreshHandler;
    }

    /**
     * 添加onAutoRefresh监听
     */
    public void addAutoRefresh(Object owner) {
        addAutoRefresh(owner, false);
    }

    /**
     * Reuses an existing entry or creates one, resets it to enabled (so a paused owner resumes)
     * and replaces its owner reference. It then reschedules the chosen loop, which pushes that
     * loop's next refresh a full interval away.
     */
    public void addAutoRefresh(Object owner, boolean isAutoRefresh) {
        if (owner != null) {
            HashMap<String, MarketRefresh> map = isAutoRefresh ? autoRefreshMap : this.map;
            MarketRefresh marketRefresh = map.get(invokeKey(owner));
            if (marketRefresh == null) {
                marketRefresh = new MarketRefresh();
            }
            marketRefresh.isGet = true;
            marketRefresh.state = MarketRefresh.STATE_ENABLE;
            marketRefresh.invokeRefresh = new InvokeRefresh(owner);
            map.put(owner.toString(), marketRefresh);
            if (isAutoRefresh) {
                sendMsgAutoRefresh();
            } else if (!isAutoRefresh) {
                sendMsg();
            }
        }
    }

    /**
     * 暂停onAutoRefresh
     */
    public void pauseAutoRefresh(Object owner) {
        pauseAutoRefresh(owner, false);
    }

    /**
     * Pausing keeps the entry and the timer running; launch simply skips entries that are not
     * enabled.
     */
    public void pauseAutoRefresh(Object owner, boolean isAutoRefresh) {
        if (owner != null) {
            HashMap<String, MarketRefresh> map = isAutoRefresh ? autoRefreshMap : this.map;
            MarketRefresh marketRefresh = map.get(invokeKey(owner));
            if (marketRefresh != null) {
                marketRefresh.state = MarketRefresh.STATE_PAUSE;
            }
        }
    }

    /**
     * 停止onAutoRefresh时，调用
     */
    public void removeAutoRefresh(Object owner) {
        removeAutoRefresh(owner, false);
    }

    /**
     * Marks the entry destroyed and drops it; the loop keeps posting messages even when its map
     * becomes empty.
     */
    public void removeAutoRefresh(Object owner, boolean isAutoRefresh) {
        if (owner != null) {
            HashMap<String, MarketRefresh> map = isAutoRefresh ? autoRefreshMap : this.map;
            MarketRefresh marketRefresh = map.get(invokeKey(owner));
            if (marketRefresh != null) {
                marketRefresh.state = MarketRefresh.STATE_DESTROY;
                map.remove(invokeKey(owner));
            }
        }
    }

    /**
     * getMethod finds only public methods, inherited ones included, taking no arguments; a missing
     * method throws NoSuchMethodException, which launch logs.
     */
    public Object invokeMethod(Object owner) throws Exception {
        Class ownerClass = owner.getClass();
        Method method = ownerClass.getMethod(Invoke_refresh_method_name);
        return method.invoke(owner);
    }

    public String invokeKey(Object owner) {
        return owner.toString();
    }


    /**
     * Holds a strong reference to the owner for as long as the entry stays in a map.
     */
    private class InvokeRefresh {
        public Object owner;
        public String methodName = Invoke_refresh_method_name;

        public InvokeRefresh(Object owner) {
            this.owner = owner;
        }
    }

    private class MarketRefresh {
        public static final int STATE_ENABLE = 0;
        public static final int STATE_PAUSE = 1;
        public static final int STATE_DESTROY = 2;

        public int state = 0;//状态，0启用，1暂停，2消毁
        public boolean isGet = true;
        public InvokeRefresh invokeRefresh;
    }


}
