/*
 * Draws a spinner: a full ring in the background colour with a quarter arc in the progress colour
 * on top. The arc moves 10 degrees each animation frame while the view is visible. The constructor
 * sets the stroke width and default colours, and setColor replaces both colours and redraws.
 */
package com.hj.widget.rfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * 刷新中的转圈动画：底色圆环上一段旋转的进度弧
 */
public class AnimView extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float startAngle;

    public AnimView(Context context) {
        super(context);
        float stroke = dip2px(context, 3);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(stroke);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        setColor(Color.WHITE, Color.LTGRAY);
    }

    public static int dip2px(Context context, float dpValue) {
        // Multiplies dp by the screen density and rounds to the nearest pixel; for example, 3 dp
        // at density 2 gives 6.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setColor(int progressColor, int bgColor) {
        progressPaint.setColor(progressColor);
        bgPaint.setColor(bgColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets the square by half the stroke so the ring is not clipped; for example, a 40 by 60
        // view with a 6 px stroke draws in (3, 3, 37, 37).
        float half = bgPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        rect.set(half, half, size - half, size - half);
        canvas.drawArc(rect, 0, 360, false, bgPaint);
        canvas.drawArc(rect, startAngle, 90, false, progressPaint);
        // Advancing and scheduling the next frame only while VISIBLE ends the loop once the view
        // is hidden; a later redraw while visible starts it again.
        if (getVisibility() == VISIBLE) {
            startAngle = (startAngle + 10) % 360;
            postInvalidateOnAnimation();
        }
    }
}
