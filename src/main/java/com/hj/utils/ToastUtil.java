/*
 * Shows CustomToast messages through one shared Toast, and each show call first cancels the
 * previous toast so only the newest is visible. init must be called with a Context before any show
 * method, since every toast is built from that stored Context. Most variants pin the toast to the
 * top of the screen, 220 pixels down, keeping the default horizontal offset.
 */
package com.hj.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.hj.widget.view.CustomToast;

/**
 * toast的管理工具
 */
public class ToastUtil {

    /**
     * Set only by init; until then every show method passes null to CustomToast.
     */
    private static Context mContext;

    public static void init(Context context){
        mContext = context;
    }

    /**
     * The last toast shown; cancelToast hides it but keeps the reference, so the next show cancels
     * it again.
     */
    private static Toast mToast = null;

    public static void showLongMsg(CharSequence str){
        if (mToast!=null){
            mToast.cancel();
        }
        mToast = CustomToast.makeText(mContext, str, Toast.LENGTH_LONG);
        mToast.setGravity(Gravity.TOP, mToast.getXOffset(), 220);
        mToast.show();
    }

    public static void showShortMsg(CharSequence str,int xOffset,int yOffset){
        if(mToast != null){
            mToast.cancel();
        }
        mToast = CustomToast.makeText(mContext, str, Toast.LENGTH_SHORT);
        // Unlike the other variants, this one centres the toast horizontally and uses the caller's
        // offsets.
        mToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, xOffset, yOffset);
        mToast.show();
    }

    public static void showShortMsg(CharSequence str){
        if(mToast != null){
            mToast.cancel();
        }
        mToast = CustomToast.makeText(mContext, str, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.TOP, mToast.getXOffset(), 220);
        mToast.show();
    }

    public static void showShortMsgInBottom(CharSequence str){
        if(mToast != null){
            mToast.cancel();
        }
        mToast = CustomToast.makeText(mContext, str, Toast.LENGTH_SHORT);
        // No gravity is set, so the toast keeps whatever position CustomToast gives it.
        mToast.show();
    }

    public static void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }


    public static void showLongMsg(int resId){
        if (mToast!=null){
            mToast.cancel();
        }
        mToast = CustomToast.makeText(mContext, resId, Toast.LENGTH_LONG);
        mToast.setGravity(Gravity.TOP, mToast.getXOffset(), 220);
        mToast.show();
    }

    public static void showShortMsg(int resId){
        if (mToast!=null){
            mToast.cancel();
        }
        mToast = CustomToast.makeText(mContext, resId, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.TOP, mToast.getXOffset(), 220);
        mToast.show();
    }
}
