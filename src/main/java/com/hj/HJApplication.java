package com.hj;

import android.app.Application;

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
    }
}
