/*
 * Sends a home-page jump model to a screen chosen by its integer jump type, with jumpValue passed
 * on as the target id or URL.
 */
package com.hj.utils;

import android.content.Context;

import com.hj.arouter.ARouteColumnUtil;
import com.hj.arouter.ARouterCourseUtil;
import com.hj.arouter.ARouterFnuserUtil;
import com.hj.arouter.ARouterInfoUtil;
import com.hj.arouter.ARouterUtil;
import com.hj.model.MainHomeJumpModel;
import com.umeng.analytics.MobclickAgent;

public class MainIntentUtils {

    public static void startJump(Context context, MainHomeJumpModel bannerModel) {
        if (bannerModel != null) {
            // Type 1 opens info detail, 2 a column intro, 3 a course and 100 a user detail; 99
            // calls startWXProgram for "vip" and otherwise opens a web view of jumpValue. Other
            // types and a null model do nothing.
            if (bannerModel.getJumpType() == 1) {
                ARouterInfoUtil.startFnInfoDetail(context, bannerModel.getJumpValue());
            } else if (bannerModel.getJumpType() == 2) {
                ARouteColumnUtil.startColunmnIntro(context, bannerModel.getJumpValue());
            } else if (bannerModel.getJumpType() == 3) {
                //进入课程详情
                ARouterCourseUtil.startCourseIntroduce(context, bannerModel.getJumpValue());
            } else if (bannerModel.getJumpType() == 99) {
                if (bannerModel.getJumpValue().equals("vip")) {
                    //路由 vip
                    MobclickAgent.onEvent(context, "app_trans", "banner");
                    ARouterUtil.startWXProgram(context);
                } else {
                    ARouterUtil.startWebView(context, bannerModel.getJumpValue(), "");
                }
            } else if (bannerModel.getJumpType() == 100) {
                ARouterFnuserUtil.startFnuserDetail(context, bannerModel.getJumpValue());
            }
        }
    }
}
