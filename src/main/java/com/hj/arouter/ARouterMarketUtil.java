/*
 * Opens market screens through ARouter: index detail, block list, stock detail, full-screen chart
 * and news detail. Stock routes carry the code and name as key_stockCode and key_stockName; the
 * five-argument stock detail and the chart also pass stockCodes and stockNames strings.
 */
package com.hj.arouter;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class ARouterMarketUtil {
    public static void startMarketIndexDetail(Context context, String indexUuid, String indexName){
        ARouter.getInstance().build("/market/activity/market/index/detail").withString("key_id", indexUuid).withString("key_name", indexName).navigation(context);
    }

    public static void startMarketBKList(Context context, String blockTitle){
        // The block title travels as key_type.
        ARouter.getInstance().build("/market/activity/market/bklist").withString("key_type", blockTitle).navigation(context);
    }

    public static void startStockDetail(Context context, String gpCode, String gpName){
        // Delegates with isSelf false.
        startStockDetail(context, gpCode, gpName, false);
    }

    public static void startStockDetail(Context context, String gpCode, String gpName, boolean isSelf) {
        ARouter.getInstance().build("/market/activity/stock/detail").withString("key_stockCode", gpCode).withString("key_stockName", gpName).navigation(context);
    }

    public static void startStockDetail(Context context, String gpCode, String gpName, String stockCodes, String stockNames){
        ARouter.getInstance().build("/market/activity/stock/detail").withString("key_stockCode", gpCode).withString("key_stockName", gpName)
                .withString("stockCodes", stockCodes).withString("stockNames", stockNames).navigation(context);
    }

    public static void startStockDetailInfo(Activity activity, String stockCode, String stockName, String type, String artId) {

    }

    public static void startFundTickList(Context context, String gpCode) {

    }

    public static void startStockChartScreen(Activity context, String gpCode, String gpName, int type, int autority, int indexMode, boolean showZen, String stockCodes, String stockNames){
        // Started for result with request code 200, so the outcome reaches the activity's
        // onActivityResult; type goes in as mode next to autority, indexMode and showZen.
        ARouter.getInstance().build("/market/activity/stock/chart_full")
                .withString("key_stockCode", gpCode)
                .withString("key_stockName", gpName)
                .withInt("mode", type)
                .withInt("autority", autority)
                .withInt("indexMode", indexMode)
                .withBoolean("showZen", showZen)
                .withString("stockCodes", stockCodes)
                .withString("stockNames", stockNames)
                .navigation(context, 200);
    }

    public static void startFnInfoDetail(Context context, String id, int flags, boolean isPush){
        // Same news detail route and key_id extra that ARouterInfoUtil.startFnInfoDetail opens.
        ARouter.getInstance().build("/info/activity/info/detail").withString("key_id", id).navigation(context);
    }

    public static void startStockDetailMoreEvent(Activity context, String gpCode, String gpName){

    }

    public static void startMarketBKInfo(final Context context, String blockCode){

    }
}
