/*
 * Shared ARouter launchers for the order, web view, login and column screens. Most overloads only
 * fill defaults and delegate: every startPayBuy and startPayReBuy call ends in the seven-argument
 * startPayBuy, and every web view share call ends in startWebViewActivity.
 */
package com.hj.arouter;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class ARouterLibUtil {

    public static void startPayBuy(Activity context, String targetUuid, String targetType, String targetTypeId){
        // The chain fills payType 0, then from "", then priceType 1 in the seven-argument
        // overload.
        startPayBuy(context, targetUuid, targetType, targetTypeId, 0);
    }

    public static void startPayBuy(Activity context, String targetUuid, String targetType, String targetTypeId, int payType){
        startPayBuy(context, targetUuid, targetType, targetTypeId, payType, "");
    }

    public static void startPayBuy(Activity context, String targetUuid, String targetType, String targetTypeId, int payType,
                                   String from){
        startPayBuy(context, targetUuid, 1, targetType, targetTypeId, payType, from);
    }

    public static void startPayBuy(Context context, String targetTypeId, int priceType){
        // Empty uuid, type and from with payType 0; only the resource id and price type come from
        // the caller.
        startPayBuy(context, "", priceType, "", targetTypeId, 0, "");
    }

    public static void startPayBuy(Context context, String targetUuid, String targetType, String targetTypeId, int priceType){
        startPayBuy(context, targetUuid, priceType, targetType, targetTypeId, 0, "");
    }

    public static void startPayReBuy(Context context, String targetUuid, String targetType, String targetTypeId, int priceType) {
        // Same as the five-argument startPayBuy except for payType 1.
        startPayBuy(context, targetUuid, priceType, targetType, targetTypeId, 1, "");
    }

    /**
     * Opens the order screen for the resource targetTypeId at priceType.
     */
    public static void startPayBuy(Context context, String targetUuid, int priceType, String targetType, String targetTypeId,
                                   int payType, String from) {
        // Same route as ARouterUtil.startPay, which also sends a key_type extra.
        ARouter.getInstance()
                .build("/pay/activity/apy/order")
                .withString("key_id", targetTypeId)
                .withInt("key_type_2", priceType)
                .navigation(context);
    }

    public static void startWebViewActivity(final Context context, final String StrTitle, final String URL, boolean isPush) {
        // Title and URL go in as the title and url extras of the web view route.
        ARouter.getInstance().build("/common/a/webView").withString("title", StrTitle).withString("url", URL).navigation(context);
    }

    public static void startGuideActivity(Activity activity, int res, int des, int desX, int desY, int gravity, int animationType){

    }

    public static void startColumnInfoDetailActivity(final Context context, final String URL) {
        // Empty title, back-press flag true and isPush false.
        startWebViewShareActivity(context,"", URL,true, false);
    }

    public static void startWebViewShareActivity(final Context context, final String StrTitle, final String URL,
                                                 boolean isonBackPressedFinish, boolean isPush) {
        startWebViewActivity(context, StrTitle, URL, isPush);
    }

    public static void startWebViewShareActivity(final Context context, final String URL) {
        // Empty title and isPush false; the four-argument overload then adds a back-press flag of
        // false.
        startWebViewShareActivity(context, "", URL, false);
    }

    public static void startWebViewShareActivity(final Context context, final String StrTitle, final String URL, boolean isPush) {
        startWebViewShareActivity(context, StrTitle, URL, false, isPush);
    }

    public static void startLogin(Context context, boolean isFinishToMain){
        ARouter.getInstance().build("/mine/activity/mine/login").navigation(context);
    }

    public static void startLogin(Context context){
        ARouter.getInstance().build("/mine/activity/mine/login").navigation(context);
    }

    public static void startColumnCourse(Context context, int position){
        ARouter.getInstance().build("/main/a/special").withInt("key_position", position).navigation(context);
    }
}
