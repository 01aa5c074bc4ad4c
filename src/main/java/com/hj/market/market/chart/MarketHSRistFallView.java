/*
 * Draws one horizontal bar split into rise, flat and fall segments whose widths are proportional
 * to the three counts, with a gap after each nonempty rise or flat segment. Below the bar it
 * writes a rise label at the left and a fall label at the right. initData stores the counts and
 * requests a redraw through postInvalidate, which may be called off the UI thread.
 */
package com.hj.market.market.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.hj.market.R;
import com.hj.utils.DisplayUtil;

import org.xclcharts.common.DrawHelper;

public class MarketHSRistFallView extends View {

    private Paint paint;

    private int riseCount;
    private int flatCount;
    private int fallCount;

    public MarketHSRistFallView(Context context) {
        super(context);
        initView();
    }

    public MarketHSRistFallView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MarketHSRistFallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        riseCount = 0;
        flatCount = 0;
        fallCount = 0;
        paint = new Paint();
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.fontsize_small));
        paint.setAntiAlias(true);//抗锯齿
        paint.setStyle(Paint.Style.FILL);
    }

    public void initData(int riseCount, int flatCount, int fallCount) {
        this.riseCount = riseCount;
        this.flatCount = flatCount;
        this.fallCount = fallCount;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // margin serves both as the stroke width of the bar and as the gap between segments.
        final float margin = DisplayUtil.dpToPx(getContext(), 5);
        final float w = getWidth() - getPaddingLeft() - getPaddingRight();
        // 段间隔总宽度：每缺少一段就少一个间隔
        final float indexOffW = (margin * 2) - (riseCount == 0 ? margin : 0) - (fallCount == 0 ? margin : 0) - (flatCount == 0 ? margin : 0);
        // Example: with content width 300px, margin 10px and counts 60, 20 and 20, two gaps leave
        // wO = 280. The segments are then 168, 56 and 56px, and together with the gaps they fill
        // exactly 300.
        final float wO = w - Math.max(indexOffW, 0);
        // Summing into a float makes the int-by-float divisions below give fractions rather than
        // truncating to zero.
        final float total = riseCount + flatCount + fallCount;
        float w0 = 0;

        w0 = wO * (riseCount / total);
        // Lines run along paddingTop with stroke width margin, so the bar extends margin/2 above
        // and below that line.
        paint.setStrokeWidth(margin);
        paint.setColor(getResources().getColor(R.color.market_hot_percent_chart_color_5));
        canvas.drawLine(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w0, getPaddingTop(), paint);
        // A gap follows the rise segment only when it is nonempty; the flat step below applies the
        // same rule.
        w0 += (riseCount > 0) ? margin : 0;

        final float w1 = wO * (flatCount / total);
        paint.setColor(getResources().getColor(R.color.market_hot_percent_chart_color_6));
        canvas.drawLine(getPaddingLeft() + w0, getPaddingTop(), getPaddingLeft() + w0 + w1, getPaddingTop(), paint);
        w0 = w0 + w1 + ((flatCount > 0) ? margin : 0);

        final float w2 = wO * (fallCount / total);
        paint.setColor(getResources().getColor(R.color.market_hot_percent_chart_color_7));
        canvas.drawLine(getPaddingLeft() + w0, getPaddingTop(), getPaddingLeft() + w0 + w2, getPaddingTop(), paint);

        final int textH = DrawHelper.getInstance().calcTextHeight(paint, "涨");
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(getResources().getColor(R.color.market_hot_percent_chart_color_5));
        // Baseline sits margin/2 plus the text height below paddingTop, which is one text height
        // under the bar's bottom edge.
        canvas.drawText("涨" + riseCount + "家", getPaddingLeft(), getPaddingTop() + (margin / 2) + textH, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setColor(getResources().getColor(R.color.market_hot_percent_chart_color_7));
        // Right-aligned at the right padding edge, so the fall label ends where the bar ends.
        canvas.drawText("跌" + fallCount + "家", getWidth() - getPaddingRight(), getPaddingTop() + (margin / 2) + textH, paint);
    }
}
