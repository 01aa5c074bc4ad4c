/*
 * Draws the volume sub-chart of a K-line view: one bar per item, MA5, MA10 and MA20 lines of the
 * amount, a legend row and a top axis label. drawTranslated takes the previous and current item
 * with their x positions, while getMaxValue and getMinValue give the range that BaseKChartView
 * maps to pixels through getChildY. setCandleWidth should run before drawing, since bar width
 * comes from it. The constructor gives the MA paints only a text size, so they stay Paint's
 * default black until the color setters run.
 */
package com.github.zaldavex.kchartlib.chart.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.zaldavex.kchartlib.R;
import com.github.zaldavex.kchartlib.chart.BaseKChartView;
import com.github.zaldavex.kchartlib.chart.EntityImpl.DealImpl;
import com.github.zaldavex.kchartlib.chart.impl.IChartDraw;
import com.github.zaldavex.kchartlib.chart.impl.IDelegateKChartDraw;

public class DealDraw implements IChartDraw<DealImpl>,IDelegateKChartDraw {
    private Paint mRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mGreenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint ma5Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint ma10Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint ma20Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Full bar width in pixels; zero until setCandleWidth, which draws zero-width bars.
     */
    private float mCandleWidth;
    /**
     * Gap in pixels between legend entries, set to 3dp in the constructor.
     */
    private float defaultPadding=0;

    public DealDraw(BaseKChartView view) {
        Context context = view.getContext();
        mRedPaint.setColor(ContextCompat.getColor(context, R.color.chart_red));
        mGreenPaint.setColor(ContextCompat.getColor(context, R.color.chart_green));
        mTextPaint.setColor(view.getTextColor());
        mTextPaint.setTextSize(view.dp2px(8));
        ma5Paint.setTextSize(view.dp2px(8));
        ma10Paint.setTextSize(view.dp2px(8));
        ma20Paint.setTextSize(view.dp2px(8));
        defaultPadding=view.dp2px(3);
    }

    public void setCandleWidth(float candleWidth) {
        mCandleWidth = candleWidth;
    }

    @Override
    public void drawTranslated(@Nullable DealImpl lastPoint, @NonNull DealImpl curPoint, double lastX, double curX, @NonNull Canvas canvas, @NonNull BaseKChartView view, int position) {
        drawDeal((float) curX, curPoint, canvas, view);
        // A zero MA on the previous item skips that segment, so each line starts only once its
        // earlier value is nonzero.
        if (lastPoint.getMA5Amount() != 0) {
            view.drawChildLine(canvas, ma5Paint, lastX, lastPoint.getMA5Amount(), curX, curPoint.getMA5Amount());
        }
        if (lastPoint.getMA10Amount() != 0) {
            view.drawChildLine(canvas, ma10Paint, lastX, lastPoint.getMA10Amount(), curX, curPoint.getMA10Amount());
        }
        if (lastPoint.getMA20Amount() != 0) {
            view.drawChildLine(canvas, ma20Paint, lastX, lastPoint.getMA20Amount(), curX, curPoint.getMA20Amount());
        }
    }

    private void drawDeal(float curX, DealImpl curPoint, Canvas canvas, BaseKChartView view){
        // The bar spans half the width on each side of curX; with width 10 and curX 100 it runs
        // from 95 to 105.
        float r = mCandleWidth / 2;
        double volY = view.getChildY(curPoint.getAmount());
        // getChildY(0) is the baseline, matching getMinValue's 0, so each bar runs from zero up to
        // its amount.
        double y = view.getChildY(0);
        Paint paint = mRedPaint;
        // Falling items (open above close) are green; equal or rising items are red.
        if (curPoint.getOpenPrice() > curPoint.getClosePrice()) {
            paint = mGreenPaint;
        }
        canvas.drawRect(curX - r, (float) volY, curX + r, (float) y, paint);
    }

    @Override
    public void drawText(@NonNull Canvas canvas, @NonNull BaseKChartView view, int position, double x, double y) {
        // Expects the view's items to implement DealImpl, or the cast fails.
        DealImpl point = (DealImpl) view.getItem(position);
        String text = view.calcAmountUnit(point.getAmount());
        canvas.drawText(text, (float) x, (float) y, mTextPaint);
        // Each legend entry starts after the previous one's measured width plus defaultPadding;
        // the trailing space in each MA label widens the gap further.
        x+=mTextPaint.measureText(text)+defaultPadding;
        text = "MA5:"+view.calcAmountUnit(point.getMA5Amount())+" ";
        canvas.drawText(text, (float) x, (float) y, ma5Paint);
        x+=ma5Paint.measureText(text)+defaultPadding;
        text = "MA10:"+view.calcAmountUnit(point.getMA10Amount())+" ";
        canvas.drawText(text, (float) x, (float) y, ma10Paint);
        x+=ma10Paint.measureText(text)+defaultPadding;
        text = "MA20:"+view.calcAmountUnit(point.getMA20Amount())+" ";
        canvas.drawText(text, (float) x, (float) y, ma20Paint);
    }

    @Override
    public double getMaxValue(DealImpl point) {
        return point.getAmount();
    }

    @Override
    public double getMinValue(DealImpl point) {
        return 0;
    }

    public void setMa5Color(int color) {
        ma5Paint.setColor(color);
    }

    public void setMa10Color(int color) {
        ma10Paint.setColor(color);
    }

    public void setMa20Color(int color) {
        ma20Paint.setColor(color);
    }

    @Override
    public void clearDrawCache() {
    }
    @Override
    public void drawAxis(BaseKChartView view, Canvas canvas, Rect childRect, Paint paint) {
        // Writes the child area's maximum, formatted by calcAmountUnit, 3dp from the left and one
        // text height plus 3dp below the child rect's top.
        canvas.drawText(view.calcAmountUnit(view.mChildMaxValue),view.dp2px(3),childRect.top+mTextPaint.getTextSize()+ view.dp2px(3),mTextPaint);
    }
}
