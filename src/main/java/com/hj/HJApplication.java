/*
 * At start-up the application stores itself in the static instance as the first step of onCreate.
 * It then initialises the toast helper, ARouter and LeakCanaryApplicationInit, in that order.
 */
package com.hj;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hj.init.application.LeakCanaryApplicationInit;
import com.hj.utils.ToastUtil;

/**
 * @description: 应用入口
 */
public class HJApplication extends Application {

    public static HJApplication instance;

    public static HJApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtil.init(this);
        ARouter.init(this);
        LeakCanaryApplicationInit.init(this);
    }
}
