/*
 * Wraps the default greenrobot EventBus to register or unregister a subscriber and to post a
 * BaseEvent either now or after a delay.
 */
package com.hj.utils;

import android.os.Handler;

import com.hj.eventbus.BaseEvent;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {
    /**
     * 注册或解注册EventBus订阅者
     *
     * @param isRegister true为注册，false为解注册
     */
    public static void register(boolean isRegister, Object object) {
        if (isRegister)
            EventBus.getDefault().register(object);
        else {
            EventBus.getDefault().unregister(object);
        }
    }

    public static void post(BaseEvent o) {
        EventBus.getDefault().post(o);
    }

    public static void postDelay(final BaseEvent o, long millis) {
        // The no-argument Handler binds to the calling thread's Looper, so postDelay must be
        // called on a thread with a Looper, and the delayed post runs there.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(o);
            }
        }, millis);
    }
}
