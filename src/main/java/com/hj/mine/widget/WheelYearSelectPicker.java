/*
 * Draws a vertical wheel of years from 1900 to the current year, seven rows tall, with the
 * selected year in the middle row. Dragging shifts the selection by one year per row height moved,
 * measured from where the finger went down. Every change goes through clamp and invalidate so that
 * onDraw repaints. Setters toggle an indicator line pair, a tinted curtain, fading side rows,
 * cyclic wrapping and curved text sizing.
 */
package com.hj.mine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * 年份滚轮：上下拖动选择年份，选中的年份在中间一行。
 */
public class WheelYearSelectPicker extends View {

    private static final int VISIBLE_ROWS = 7;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mYearStart = 1900;
    /**
     * Fixed once at construction from the device calendar.
     */
    private final int mYearEnd = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * The initial selection. setSelectedYear clamps later values, but this starting value is used
     * as is.
     */
    private int mSelectedYear = 1990;
    private boolean mIndicator, mCurtain, mAtmospheric, mCyclic, mCurved;
    private int mIndicatorSize = 2;
    private int mSelectedItemTextColor = Color.BLACK;
    private int mItemTextColor = Color.GRAY;
    private int mIndicatorColor = Color.LTGRAY;
    private float mDownY;
    /**
     * The selection at ACTION_DOWN. Each move is measured against it, not against the previous
     * move.
     */
    private int mDownYear;

    public WheelYearSelectPicker(Context context) {
        this(context, null);
    }

    public WheelYearSelectPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndicator(boolean indicator) {
        mIndicator = indicator;
        invalidate();
    }

    public void setCurtain(boolean curtain) {
        mCurtain = curtain;
        invalidate();
    }

    public void setAtmospheric(boolean atmospheric) {
        mAtmospheric = atmospheric;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setCurved(boolean curved) {
        mCurved = curved;
        invalidate();
    }

    public void setIndicatorSize(int size) {
        mIndicatorSize = size;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        mSelectedItemTextColor = color;
        invalidate();
    }

    public void setItemTextColor(int color) {
        mItemTextColor = color;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    public void setSelectedYear(int year) {
        mSelectedYear = clamp(year);
        invalidate();
    }

    /**
     * The double modulo keeps negative offsets in range. In cyclic mode, 1899 gives -1 % count =
     * -1, then +count and % count gives count-1, which is the end year. One past the end wraps to
     * 1900. When not cyclic, 1850 is pinned to 1900.
     */
    private int clamp(int year) {
        int count = mYearEnd - mYearStart + 1;
        if (mCyclic) {
            return mYearStart + ((year - mYearStart) % count + count) % count;
        }
        return Math.max(mYearStart, Math.min(mYearEnd, year));
    }

    /**
     * This is zero before layout, which is why onTouchEvent checks it before dividing.
     */
    private float rowHeight() {
        return getHeight() / (float) VISIBLE_ROWS;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
            mDownYear = mSelectedYear;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && rowHeight() > 0) {
            // Dragging down increases getY, so earlier years come up. With 100 px rows, a 250 px
            // downward drag is 2.5 rows, which Math.round makes 3. Starting from 1990, the
            // selection becomes 1987.
            setSelectedYear(mDownYear - Math.round((event.getY() - mDownY) / rowHeight()));
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        if (mCurtain) {
            mPaint.setColor(mIndicatorColor);
            // setAlpha must follow setColor, because setColor resets alpha to the color's own
            // value.
            mPaint.setAlpha(40);
            canvas.drawRect(0, centerY - row / 2, getWidth(), centerY + row / 2, mPaint);
        }
        if (mIndicator) {
            mPaint.setColor(mIndicatorColor);
            // Two bars, each mIndicatorSize pixels thick, drawn just inside the top and bottom
            // edges of the middle row.
            canvas.drawRect(0, centerY - row / 2, getWidth(), centerY - row / 2 + mIndicatorSize, mPaint);
            canvas.drawRect(0, centerY + row / 2 - mIndicatorSize, getWidth(), centerY + row / 2, mPaint);
        }
        int half = VISIBLE_ROWS / 2;
        for (int i = -half; i <= half; i++) {
            int year = mSelectedYear + i;
            // When not cyclic, rows beyond either end stay blank rather than repeating a year.
            if (!mCyclic && (year < mYearStart || year > mYearEnd)) {
                continue;
            }
            // With half = 3, scale is cos(|i|·π/8). That is about 1, 0.92, 0.71 and 0.38 for rows
            // 0 to 3 away from the center.
            float scale = mCurved ? (float) Math.cos(Math.abs(i) * Math.PI / (2 * (half + 1))) : 1f;
            mPaint.setTextSize(row * 0.5f * scale);
            // setColor also resets alpha, so the fade from the previous row never carries over to
            // this one.
            mPaint.setColor(i == 0 ? mSelectedItemTextColor : mItemTextColor);
            if (mAtmospheric && i != 0) {
                // Integer math gives 255-50=205, 255-100=155 and 255-150=105 for rows 1, 2 and 3
                // away.
                mPaint.setAlpha(255 - 200 * Math.abs(i) / (half + 1));
            }
            float y = centerY + i * row;
            // In cyclic mode, clamp turns an out-of-range year into its wrapped year. Subtracting
            // half of descent plus ascent centers the text vertically on y.
            canvas.drawText(String.valueOf(clamp(year)), getWidth() / 2f, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }
}
