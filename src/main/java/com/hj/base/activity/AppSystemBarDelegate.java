/*
 * Wraps one activity: create stores it, and onCreate makes the status bar translucent and tints it
 * with colorPrimary through SystemBarTintManager.
 */
package com.hj.base.activity;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

import com.hj.common.R;
import com.hj.utils.SystemBarTintManager;

/**
 * 沉浸式状态栏：在 setContentView 之前把状态栏设为半透明，并建好着色管理器
 */
public class AppSystemBarDelegate {

    private Activity activity;
    SystemBarTintManager tintManager;

    public static AppSystemBarDelegate create(Activity activity) {
        return new AppSystemBarDelegate(activity);
    }

    private AppSystemBarDelegate(Activity activity) {
        this.activity = activity;
    }

    public void onCreate() {
        // The translucent status flag exists from API 19 (KITKAT); older versions skip it but
        // still build the tint manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.colorPrimary);
    }
}
