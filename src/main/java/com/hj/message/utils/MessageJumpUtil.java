/*
 * Maps a message's numeric jump type to a screen route and passes the jump value to routes that
 * take one. Any unlisted type falls back to the main screen.
 */
package com.hj.message.utils;

import android.content.Context;

import com.hj.arouter.ARouteColumnUtil;
import com.hj.arouter.ARouterCourseUtil;
import com.hj.arouter.ARouterFnuserUtil;
import com.hj.arouter.ARouterInfoUtil;
import com.hj.arouter.ARouterMessageUtil;
import com.hj.arouter.ARouterUtil;
import com.hj.message.model.MessageJumpModel;

/**
 * 消息跳转页面
 */
public class MessageJumpUtil {
    /**
     * The model must not be null, because its jump type is read before any branch runs.
     */
    public static void messageJump(Context context, MessageJumpModel model) {
        switch (model.getJumpType()) {
            case 1:
                ARouterInfoUtil.startFnInfoDetail(context, model.getJumpValue());
                break;
            case 2:
                ARouteColumnUtil.startColunmnIntro(context, model.getJumpValue());
                break;
            case 3:
                ARouterCourseUtil.startCourseIntroduce(context, model.getJumpValue());
                break;
            // Code 31 is separate from 3: type 3 opens the course introduction and type 31 opens
            // the course detail, both with the same jump value.
            case 31:
                ARouterCourseUtil.startCourseDetail(context, model.getJumpValue());
                break;
            // Passes the jump value and an empty string as the third argument.
            case 99:
                ARouterUtil.startWebView(context, model.getJumpValue(), "");
                break;
            case 100:
                ARouterFnuserUtil.startFnuserDetail(context, model.getJumpValue());
                break;
            case 101:
                ARouterMessageUtil.startMessageCenter(context);
                break;
            // Types 102 to 105 open the message child screen with indices 0, 3, 2 and 4 in that
            // order, so the index does not rise with the type.
            case 102:
                ARouterMessageUtil.startMessageChild(context, 0);
                break;
            case 103:
                ARouterMessageUtil.startMessageChild(context, 3);
                break;
            case 104:
                ARouterMessageUtil.startMessageChild(context, 2);
                break;
            case 105:
                ARouterMessageUtil.startMessageChild(context, 4);
                break;
            // Every other type, including 0 and negative values, opens the main screen. A new type
            // therefore needs its own case here.
            default:
                ARouterUtil.startMain(context);
                break;
        }
    }
}
