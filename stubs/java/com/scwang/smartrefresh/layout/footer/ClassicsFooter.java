/*
 * Stand-in for SmartRefreshLayout 1.x (no registry serves it): the text footer shown below the
 * content while pulling up, loading, and when there is no more data.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassicsFooter extends TextView {

    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    protected String mTextNothing;
    protected boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        this(context, null, 0);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        // Only the context reaches TextView here and attrs and defStyleAttr are unused, so XML
        // attributes set on the footer have no effect, unlike the library, which reads its styled
        // attributes.
        super(context);
        mTextNothing = REFRESH_FOOTER_NOTHING;
        setGravity(Gravity.CENTER);
        setTextColor(0xFF666666);
        setTextSize(14);
        int padding = (int) (18 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setState(SmartRefreshLayout.STATE_NONE);
    }

    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        setState(SmartRefreshLayout.STATE_NONE);
    }

    public void setState(int state) {
        if (mNoMoreData) {
            setText(mTextNothing);
        } else if (state == SmartRefreshLayout.STATE_RELEASE) {
            setText("释放立即加载");
        } else if (state == SmartRefreshLayout.STATE_WORKING) {
            setText("正在加载...");
        } else if (state == SmartRefreshLayout.STATE_FINISH) {
            setText("加载完成");
        } else {
            setText("上拉加载更多");
        }
    }
}
