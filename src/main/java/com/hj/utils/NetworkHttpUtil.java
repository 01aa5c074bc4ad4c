/*
 * Checks whether the active network is connected, and can show a toast when it is not.
 */
package com.hj.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkHttpUtil {

    /**
     * @param showToast 无网络时是否提示
     */
    public static boolean isNetworkAvailable(Context context, boolean showToast) {
        boolean available = false;
        // A null context or a missing ConnectivityManager leaves available false, so the toast
        // still shows if showToast is true.
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            available = info != null && info.isConnected();
        }
        if (!available && showToast) {
            ToastUtil.showShortMsg("网络异常，请检查网络设置");
        }
        return available;
    }
}
