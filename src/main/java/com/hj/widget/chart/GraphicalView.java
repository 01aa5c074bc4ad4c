package com.hj.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.hj.utils.DisplayUtil;

/**
 * A view that draws a chart: onDraw hands the canvas to render. The paddings are left, top,
 * right, bottom in pixels for the chart inside the view.
 */
public class GraphicalView extends View {

    public GraphicalView(Context context) {
        super(context);
    }

    public GraphicalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GraphicalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        render(canvas);
    }

    /** Draws the chart; the view itself draws nothing else. */
    public void render(Canvas canvas) {
    }

    /** Chart padding inside the view in its normal size. */
    public int[] getBarLnDefaultSpadding() {
        int[] ltrb = new int[4];
        ltrb[0] = DisplayUtil.dip2px(getContext(), 4);
        ltrb[1] = DisplayUtil.dip2px(getContext(), 4);
        ltrb[2] = DisplayUtil.dip2px(getContext(), 4);
        ltrb[3] = DisplayUtil.dip2px(getContext(), 2);
        return ltrb;
    }

    /** Chart padding in the full-screen chart: room on the left for the volume scale ("N万手"). */
    public int[] getFullScreenKChartSpadding() {
        int[] ltrb = new int[4];
        ltrb[0] = DisplayUtil.dip2px(getContext(), 48);
        ltrb[1] = DisplayUtil.dip2px(getContext(), 4);
        ltrb[2] = DisplayUtil.dip2px(getContext(), 48);
        ltrb[3] = DisplayUtil.dip2px(getContext(), 2);
        return ltrb;
    }
}
