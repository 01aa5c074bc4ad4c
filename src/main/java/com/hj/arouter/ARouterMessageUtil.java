/*
 * Opens the message center and a per-type message list through ARouter.
 */
package com.hj.arouter;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class ARouterMessageUtil {

    /**
     * Type codes 0 to 4 for startMessageChild, which sends the chosen code as key_type.
     */
    public final static int MESSSAGE_TYPE_SUBSCRIBE = 1;
    public final static int MESSSAGE_TYPE_SERVICE = 2;
    public final static int MESSSAGE_TYPE_REPLY = 3;
    public final static int MESSSAGE_TYPE_COUPON = 4;
    public final static int MESSSAGE_TYPE_SYSTEM = 0;

    public static void startMessageCenter(Context context) {
        ARouter.getInstance().build("/message/activity/message/center").navigation(context);
    }

    public static void startMessageChild(Context context, int type) {
        ARouter.getInstance().build("/message/activity/message/child").withInt("key_type", type).navigation(context);
    }
}
