/*
 * Opens the column intro and catalogue screens through ARouter, passing the column id as key_id.
 * The three-argument overloads add one boolean: key_from on the intro route and key_type on the
 * catalogue route.
 */
package com.hj.arouter;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class ARouteColumnUtil {

    public static void startColunmnIntro(Context context, String columnUuid) {
        ARouter.getInstance().build("/column/activity/column/intro").withString("key_id", columnUuid).navigation(context);
    }

    public static void startColunmnIntro(Context context, String columnUuid, boolean isFromCatalogue) {
        ARouter.getInstance().build("/column/activity/column/intro").withString("key_id", columnUuid).withBoolean("key_from", isFromCatalogue).navigation(context);
    }

    public static void startColunmnCatalogue(Context context, String columnUuid) {
        ARouter.getInstance().build("/column/activity/column/catalogue").withString("key_id", columnUuid).navigation(context);
    }

    public static void startColunmnCatalogue(Context context, String columnUuid, boolean isShowAnim) {
        ARouter.getInstance().build("/column/activity/column/catalogue").withString("key_id", columnUuid).withBoolean("key_type", isShowAnim).navigation(context);
    }
}
