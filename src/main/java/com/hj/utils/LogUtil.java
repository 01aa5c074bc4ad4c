/*
 * Thin wrappers over android.util.Log that write nothing unless BuildConfig.APP_LOG is true; calls
 * without a tag use "hj".
 */
package com.hj.utils;

import android.util.Log;

import com.hj.BuildConfig;

/**
 * @description: 日志工具，由 BuildConfig.APP_LOG 控制
 */
public class LogUtil {

    private static final String TAG = "hj";

    public static void i(String msg) {
        // String.valueOf turns a null message into the text "null", so a null msg is still logged.
        if (BuildConfig.APP_LOG) Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (BuildConfig.APP_LOG) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (BuildConfig.APP_LOG) Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.APP_LOG) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg, Throwable t) {
        if (BuildConfig.APP_LOG) Log.e(TAG, String.valueOf(msg), t);
    }
}
