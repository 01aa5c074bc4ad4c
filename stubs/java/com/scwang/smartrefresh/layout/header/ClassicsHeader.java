/*
 * Stand-in for SmartRefreshLayout 1.x (no registry serves it): the text header shown above the
 * content while pulling down and refreshing.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends TextView {

    protected boolean mEnableLastTime = true;
    protected Date mLastTime;

    public ClassicsHeader(Context context) {
        this(context, null, 0);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        // Only the context reaches TextView here and attrs and defStyleAttr are unused, so XML
        // attributes set on the header have no effect, unlike the library, which reads its styled
        // attributes.
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(0xFF666666);
        setTextSize(14);
        setState(SmartRefreshLayout.STATE_NONE);
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        return this;
    }

    public void setState(int state) {
        String text;
        switch (state) {
            case SmartRefreshLayout.STATE_RELEASE:
                text = "释放立即刷新";
                break;
            case SmartRefreshLayout.STATE_WORKING:
                text = "正在刷新...";
                break;
            case SmartRefreshLayout.STATE_FINISH:
                text = "刷新完成";
                mLastTime = new Date();
                break;
            default:
                text = "下拉可以刷新";
        }
        if (mEnableLastTime && mLastTime != null) {
            text += "\n上次更新 " + new SimpleDateFormat("M-d HH:mm", Locale.CHINA).format(mLastTime);
        }
        setText(text);
    }
}
