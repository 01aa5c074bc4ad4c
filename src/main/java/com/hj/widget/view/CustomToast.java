/*
 * Static helpers that build a standard Toast from text or from a string resource, which is
 * resolved through the context and passed on; nothing appears until the caller calls show().
 */
package com.hj.widget.view;

import android.content.Context;
import android.widget.Toast;

/**
 * 应用内提示，默认显示在底部
 */
public class CustomToast {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getResources().getText(resId), duration);
    }
}
