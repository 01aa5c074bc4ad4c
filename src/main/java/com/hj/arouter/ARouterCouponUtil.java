/*
 * Opens coupon screens through ARouter, each with an id under key_id.
 */
package com.hj.arouter;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class ARouterCouponUtil {

    public static void startCouponsMine(Context context) {
        ARouter.getInstance().build("/coupon/activity/mine/coupon").navigation(context);
    }

    public static void startCouponsChoose(Activity activity, String conmmodity, int conmmodityType, int userPayType) {
        // Started for result with request code 1, so the choice returns to the activity's
        // onActivityResult; the two type codes travel as key_type_1 and key_type_2.
        ARouter.getInstance().build("/coupon/activity/coupon/choose").withString("key_id", conmmodity).withInt("key_type_1", conmmodityType).withInt("key_type_2", userPayType).navigation(activity, 1);
    }

    public static void startCouponsReceviced(Context context, String communityId, int communityType) {
        ARouter.getInstance().build("/coupon/activity/coupon/received").withString("key_id", communityId).withInt("key_type", communityType).navigation(context);
    }
}
