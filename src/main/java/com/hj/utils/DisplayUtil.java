/*
 * Static helpers for screen metrics, unit conversion, layout margins and device or app identity.
 * Pixel sizes come from the context's DisplayMetrics, device details from Build and Settings, app
 * details from PackageManager, and the push id from JPush through the application instance. The
 * package manager lookups catch NameNotFoundException and fall back to an empty string or 0.
 */
package com.hj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.hj.HJApplication;

import cn.jpush.android.api.JPushInterface;

/**
 * @description: 屏幕尺寸、设备与版本信息
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to nearest: with density 2.75,
        // 4dp gives 11.0 + 0.5 → 11 and 3dp gives 8.25 + 0.5 → 8.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static int spToPx(Context context, int sp) {
        // scaledDensity includes the user's font size setting, so the same number of sp can give
        // more pixels than the same number of dp.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    public static int getScrentWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScrentHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 竖屏下的宽：取两边中较短的一边 */
    public static int getscreenOrientationWidth(Context context) {
        // Taking the min here and the max below makes the result independent of rotation: a
        // 1080x1920 screen gives width 1080 and height 1920 in either orientation.
        return Math.min(getScrentWidth(context), getScrentHeight(context));
    }

    /** 竖屏下的高：取两边中较长的一边 */
    public static int getscreenOrientationHeight(Context context) {
        return Math.max(getScrentWidth(context), getScrentHeight(context));
    }

    public static boolean isFullScreen(Activity activity) {
        // True if either the requested orientation or the current configuration is landscape;
        // either one alone is enough.
        return activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static Activity getActivityFromContext(Context context) {
        // Walks down the wrapper chain through getBaseContext until an Activity is found; reaching
        // a context that is not a ContextWrapper ends the loop and yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void setRelativeLayoutMargin(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only views whose layout params support margins are changed; for any other view the call
        // does nothing. Setting the params back makes the view lay out again.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(left, top, right, bottom);
            view.setLayoutParams(lp);
        }
    }

    public static int getDPI(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the metrics of the activity's default display, so this needs an Activity rather
        // than any Context.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.densityDpi;
    }

    public static String getDevice() {
        return Build.MODEL;
    }

    public static String getClientName() {
        return "android";
    }

    public static String getDevicesId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getSys() {
        return Build.VERSION.SDK_INT;
    }

    /** 渠道：manifest meta-data UMENG_CHANNEL */
    public static String getMarketChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle or key leads to the empty-string fallback; a value of any
            // type is turned into a String by String.valueOf.
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(e.getMessage(), e);
        }
        return "";
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getRegistrationId() {
        return JPushInterface.getRegistrationID(HJApplication.getInstance());
    }

    /**
     * Flag 0 asks for no extra package data; NameNotFoundException is mapped to null, which
     * getVersionName and getVersionCode turn into an empty string and 0.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
