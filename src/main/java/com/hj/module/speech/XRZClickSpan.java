/*
 * Clickable span used by SpeechUriManager for anchor labels and for whole-text taps. A type of
 * CLICK_TYPE_ALL sends the tap to the attached listener, and any other type goes to the static
 * onClick. Its colour is a resource id resolved each time it is drawn, and the underline is
 * removed.
 */
package com.hj.module.speech;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.hj.common.R;

public class XRZClickSpan extends ClickableSpan {

    public SpeechUriManager.OnSpeechNormalClickListener l;
    private XRZTransmissionObject transmissonObject;
    private Context context;

    /**
     * The value 123 is kept apart from the URI_TYPE codes 0 to 10, so a whole-text span is never
     * mistaken for a link.
     */
    public static final int CLICK_TYPE_ALL = 123;

    private int linkColor = R.color.app_textColor_red;

    public XRZClickSpan(Context context, XRZTransmissionObject transmissonObject) {
        this.transmissonObject = transmissonObject;
        this.context = context;
    }

    public void setOnSpeechNormalClickListener(SpeechUriManager.OnSpeechNormalClickListener speechClickListener) {
        this.l = speechClickListener;
    }

    private boolean isClickEnable = true;

    public boolean isClickEnable() {
        return isClickEnable;
    }

    /**
     * 描述:设置是否能点击
     *
     * @param clickEnable
     */
    public void setClickEnable(boolean clickEnable) {
        isClickEnable = clickEnable;
    }

    /**
     * 描述:设置字体链接颜色
     *
     * @param linkColor
     */
    public void setLinkColor(int linkColor) {
        this.linkColor = linkColor;
    }

    @Override
    public void onClick(View widget) {
        // A disabled span ignores taps but keeps its colour.
        if (!isClickEnable) {
            return;
        }
        if (transmissonObject.type == CLICK_TYPE_ALL) {
            if (l != null) {
                l.onSpeechTextViewClick();
            }
        } else {
            // Link spans go to the static onClick. In this class it returns false without acting,
            // and its result is not used here.
            onClick(context, transmissonObject);
        }
    }

    public static boolean onClick(Context mContext, XRZTransmissionObject transmissonObject) {
        return false;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);

        // linkColor must be a colour resource id, and it is resolved through the context on every
        // draw.
        ds.setColor(context.getResources().getColor(linkColor));
        ds.setUnderlineText(false);
    }
}
