/*
 * Runs the Umeng analytics setup once per process; a static flag turns every later call into a
 * no-op.
 */
package com.hj.init;

import android.app.Activity;

import com.hj.utils.DisplayUtil;
import com.umeng.commonsdk.UMConfigure;

/**
 * @description: 同意隐私政策、进入主页后再初始化的第三方 SDK（友盟统计；推送的注册 id 在首次请求时获取）
 */
public class AppStartInit {

    private static boolean isInit;

    public static void onInit(Activity activity) {
        if (isInit) {
            return;
        }
        // The flag is set before the SDK call, so if init throws it is not retried on a later
        // call.
        isInit = true;
        // appkey 为空时友盟读取 manifest 的 UMENG_APPKEY
        UMConfigure.init(activity.getApplicationContext(), null, DisplayUtil.getMarketChannel(activity), UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
