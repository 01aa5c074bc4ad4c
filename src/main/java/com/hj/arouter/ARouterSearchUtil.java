/*
 * Opens the search screen through its ARouter route, with no extras.
 */
package com.hj.arouter;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class ARouterSearchUtil {
    public static void startSearch(Context context) {
        ARouter.getInstance().build("/search/activity/search/all").navigation(context);
    }
}
