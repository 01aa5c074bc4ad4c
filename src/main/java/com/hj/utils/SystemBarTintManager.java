/*
 * Paints the status bar area of a translucent-status window and switches status bar icons to dark
 * on MIUI and Flyme. The constructor reads the status bar height into SystemBarConfig, then, only
 * if the window has FLAG_TRANSLUCENT_STATUS, finds or adds a tagged tint view on the decor view,
 * starting hidden. The setters show, color or fade that view and do nothing when it was never
 * created. The vendor methods use reflection and report through their return value whether the
 * call went through.
 */
package com.hj.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 沉浸式状态栏着色：窗口为半透明状态栏时，在 decorView 顶部放一条与状态栏等高的着色 View。
 * 同一窗口的多个实例共用这一条 View。
 */
public class SystemBarTintManager {

    private static final String TAG_TINT_VIEW = "system_bar_tint_view";

    private final SystemBarConfig config;
    private View statusBarTintView;

    public SystemBarTintManager(Activity activity) {
        // With a null activity the height comes from system resources and no tint view is made, so
        // every tint setter becomes a no-op.
        config = new SystemBarConfig(activity == null ? Resources.getSystem() : activity.getResources());
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        boolean translucent = (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        if (translucent) {
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            // Looking up the tag first lets a second manager on the same window reuse the existing
            // view instead of stacking another one.
            statusBarTintView = decorView.findViewWithTag(TAG_TINT_VIEW);
            if (statusBarTintView == null) {
                statusBarTintView = new View(activity);
                statusBarTintView.setTag(TAG_TINT_VIEW);
                // Height equals the status bar height and gravity TOP places it at the top of the
                // decor view; if the height lookup gave 0 the view takes no space.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
                params.gravity = Gravity.TOP;
                statusBarTintView.setLayoutParams(params);
                statusBarTintView.setVisibility(View.GONE);
                decorView.addView(statusBarTintView);
            }
        }
    }

    public SystemBarConfig getConfig() {
        return config;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        if (statusBarTintView != null) {
            statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarTintResource(int res) {
        if (statusBarTintView != null) {
            statusBarTintView.setBackgroundResource(res);
        }
    }

    public void setStatusBarTintColor(int color) {
        if (statusBarTintView != null) {
            statusBarTintView.setBackgroundColor(color);
        }
    }

    public void setTintAlpha(float alpha) {
        if (statusBarTintView != null) {
            statusBarTintView.setAlpha(alpha);
        }
    }

    /**
     * MIUI 状态栏深色字体，非 MIUI 返回 false
     */
    public boolean MIUISetStatusBarLightMode(Activity activity, boolean dark) {
        if (activity == null) {
            return false;
        }
        try {
            Window window = activity.getWindow();
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags(value, mask) changes only the bits in mask: passing the flag as value
            // sets dark mode, passing 0 clears it.
            setExtraFlags.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Flyme 状态栏深色字体，非 Flyme 返回 false
     */
    public boolean FlymeSetStatusBarLightMode(Activity activity, boolean dark) {
        if (activity == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Sets or clears only the dark-icon bit and keeps the other bits, e.g. value 0b0100
            // with bit 0b0001 becomes 0b0101 for dark and stays 0b0100 otherwise.
            meizuFlags.setInt(lp, dark ? (value | bit) : (value & ~bit));
            // Changing the field on the params copy has no effect until the attributes are set
            // back on the window.
            activity.getWindow().setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static class SystemBarConfig {

        private final int statusBarHeight;

        SystemBarConfig(Resources res) {
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the dimen is not found, and the height then stays 0.
            statusBarHeight = id > 0 ? res.getDimensionPixelSize(id) : 0;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }
    }
}
