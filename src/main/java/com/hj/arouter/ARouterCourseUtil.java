/*
 * Opens the course introduction and course detail screens through ARouter; both take the course id
 * as the key_id extra.
 */
package com.hj.arouter;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class ARouterCourseUtil {
    public static void startCourseIntroduce(Context context, String courseUuid) {
        ARouter.getInstance().build("/course/activity/course/introduce").withString("key_id", courseUuid).navigation(context);
    }

    public static void startCourseDetail(Context context, String courseUuid) {
        ARouter.getInstance().build("/course/activity/course/detail").withString("key_id", courseUuid).navigation(context);
    }
}
