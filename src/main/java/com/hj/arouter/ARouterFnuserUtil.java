/*
 * Opens adviser screens through ARouter. The detail and info routes each take an id as the key_id
 * extra, while the recommend route opens with no extras; every call starts the screen from the
 * given context.
 */
package com.hj.arouter;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class ARouterFnuserUtil {

    public static void startFnuserDetail(Context context, String customUuid) {
        ARouter.getInstance().build("/fnuser/activity/adviser/detail").withString("key_id", customUuid).navigation(context);
    }

    public static void startFnuserDetailActivity(Context context, String customUuid, String name, String img, boolean flag) {
        ARouter.getInstance().build("/fnuser/activity/adviser/detail").withString("key_id", customUuid).navigation(context);
    }

    public static void startAdviserInfo(Context context , String uuid){
        ARouter.getInstance().build("/fnuser/activity/adviser/info").withString("key_id", uuid).navigation(context);
    }

    public static void startFnuserRecommand(Context context) {
        ARouter.getInstance().build("/fnuser/activity/fnuser/recommand").navigation(context);
    }
}
