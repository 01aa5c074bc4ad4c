/*
 * Opens the settings, profile, order list and order detail screens under the mine routes through
 * ARouter. Only the order detail route carries extras: the order id as key_id and the refund flag
 * as key_type.
 */
package com.hj.arouter;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class ARouteMineUtil {

    public static void startSetting(Context context) {
        ARouter.getInstance().build("/mine/activity/mine/setting").navigation(context);
    }

    public static void startMineInfo(Context context) {
        ARouter.getInstance().build("/mine/activity/mine/info").navigation(context);
    }

    public static void startOrderList(Context context) {
        ARouter.getInstance().build("/mine/activity/mine/oderlist").navigation(context);
    }

    public static void startMineOrderDetail(Context context, String orderId, boolean isRefund) {
        ARouter.getInstance().build("/mine/activity/mine/oderdetail").withString("key_id", orderId).withBoolean("key_type", isRefund).navigation(context);
    }
}
