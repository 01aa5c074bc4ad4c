/*
 * Opens news detail and the info list screen through ARouter; the detail route gets the news id as
 * key_id.
 */
package com.hj.arouter;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class ARouterInfoUtil{

    public static void startFnInfoDetail(Context context, String newsUuid) {
        // Fills the defaults flags -1 and isPush false.
        startFnInfoDetail(context, newsUuid, -1, false);
    }

    public static void startFnInfoDetail(Context context, String newsUuid, int flags, boolean isPush) {
        ARouter.getInstance().build("/info/activity/info/detail").withString("key_id", newsUuid).navigation(context);
    }

    public static void startInfoList(Context context) {
        ARouter.getInstance().build("/main/a/info").navigation(context);
    }
}
