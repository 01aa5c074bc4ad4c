/*
 * Opens the login screen through its ARouter route, with no extras.
 */
package com.hj.arouter;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class ARouteLoginUtil {

    public static void startLogin(Context context) {
        ARouter.getInstance().build("/mine/activity/mine/login").navigation(context);
    }
}
