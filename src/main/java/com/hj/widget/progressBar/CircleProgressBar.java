/*
 * Spinner view that draws a 270° arc, optionally over a filled circle, and turns it 8° per frame
 * by requesting the next animation frame from onDraw while the view is shown.
 */
package com.hj.widget.progressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hj.common.R;

/**
 * 圆形加载圈：可选的圆形底色上一段旋转的弧
 */
public class CircleProgressBar extends View {

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean circleBackgroundEnabled = true;
    private float startAngle;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        // Stroke width is 3dp converted with the screen density, e.g. 9px at density 3.
        arcPaint.setStrokeWidth(3 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(getResources().getColor(R.color.colorPrimary));
        bgPaint.setColor(getResources().getColor(R.color.white));
    }

    public void setCircleBackgroundEnabled(boolean enabled) {
        circleBackgroundEnabled = enabled;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        if (circleBackgroundEnabled) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2f, bgPaint);
        }
        // The arc's square is the centered square shrunk by a quarter of its side on each edge:
        // for a 200x100 view size is 100 and inset 25, so the rect runs 75..125 by 25..75.
        float inset = size / 4f;
        float left = (getWidth() - size) / 2f + inset;
        float top = (getHeight() - size) / 2f + inset;
        rect.set(left, top, left + size - inset * 2, top + size - inset * 2);
        canvas.drawArc(rect, startAngle, 270, false, arcPaint);
        // Once the view is not shown no new frame is requested, so the spinning stops until the
        // view is drawn again.
        if (isShown()) {
            startAngle = (startAngle + 8) % 360;
            postInvalidateOnAnimation();
        }
    }
}
